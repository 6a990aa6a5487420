/*
 * Holds one page of the order list response and turns it into OrderItemModel objects for a paging
 * list. getTotal reports the overall count from total, and getListModel delegates to
 * getOrderListModel. For each HROrder, the text fields are parsed into numbers, enums and a
 * date-time. Its teacher becomes a Teacher through getTeacher, and its operates become
 * CursorOperate entries. An absent or empty orders list yields null rather than an empty list.
 */
package com.peltaren.uschool.task.student.order.list;

import com.hq.hqlib.util.HqUtils;
import com.zennotor.common.model.OrderState;
import com.zennotor.common.model.Teacher;
import com.zennotor.common.model.enums.Gender;
import com.zennotor.common.utils.format.MessageFormatter;
import com.zennotor.common.utils.ConvertUtils;
import com.zennotor.common.utils.TimeUtils;
import com.peltaren.uschool.model.CursorOperate;
import com.peltaren.uschool.model.order.OrderItemModel;
import com.peltaren.uschool.widget.multiloadlistview.ListTaskResult;

import java.util.ArrayList;
import java.util.List;

public class HROrderList extends ListTaskResult<OrderItemModel> {
    public static class HROrder {
        public static class HRTeacher {
            public String id;
            public String name;
            public String gender;
            public String accid;
            public String avatar_url;
        }

        public static class HROperate {

            public String name;                     // 字符串 操作名称
            public String title;                        //  字符串 操作展示标题

        }

        public String id;                       // 字符串 订单ID
        public String course_id;                //  字符串 课程ID
        public String status;                   // 字符串 订单状态
        public String status_text;                   // 字符串 订单状态
        public String fee;                      // 字符串 课程费用
        public String reduced_fee;              // 字符串 减免学费
        public String duration;                 // 字符串 课程总时长
        public String grade;                    //  年级
        public String stage;                    //  学段
        public String name;                     //  课程名称
        public String teach_subject_id;         // 科目ID
        public HRTeacher teacher;               // 老师信息
        public ArrayList<HROperate> operates;   // 订单列表项菜单
        public String created_at;                   // 课程创建时间
    }

    /**
     * Count of all matching orders as text, not just this page; converted by ConvertUtils.toInt in
     * getTotal.
     */
    public String total;               // 字符串 满足条件总订单

    public List<HROrder> orders;              // 订单数组

    @Override
    public int getTotal() {
        return ConvertUtils.toInt(total);
    }

    @Override
    public ArrayList<OrderItemModel> getListModel() {
        return getOrderListModel();
    }

    /**
     * Returns null, not an empty list, when orders is null or empty, so callers must check for
     * null.
     */
    public ArrayList<OrderItemModel> getOrderListModel() {
        if (orders != null && !orders.isEmpty()) {
            ArrayList<OrderItemModel> orderModels = new ArrayList<>();
            // order
            for (int i = 0; i < orders.size(); i++) {
                OrderItemModel order = new OrderItemModel();
                HROrder hrOrder = orders.get(i);
                order.setId(hrOrder.id);
                order.setCourseId(hrOrder.course_id);
                // Missing or non-numeric status becomes -1 before the OrderState lookup, whereas
                // the detail conversion uses 0.
                order.setStatus(OrderState.getEnum(HqUtils.parseInt(hrOrder.status, -1)));
                order.setStatusText(hrOrder.status_text);
                // Fees are parsed to long with 0 as fallback; the detail conversion parses the
                // same keys as decimals.
                order.setPriceTotal(HqUtils.parseLong(hrOrder.fee, 0l));
                order.setPriceReduce(HqUtils.parseLong(hrOrder.reduced_fee, 0l));
                order.setDuration(ConvertUtils.toInt(hrOrder.duration));
                order.setGrade(HqUtils.parseInt(hrOrder.grade, 0));
                order.setStage(HqUtils.parseInt(hrOrder.stage, 0));
                order.setCourseName(hrOrder.name);
                order.setTeachSubjectId(hrOrder.teach_subject_id);
                // created_at is parsed into a date-time value by TimeUtils instead of being kept
                // as text.
                order.setCreatedAt(TimeUtils.parseDateTime(hrOrder.created_at));
                // tacher
                Teacher teacher = getTeacher(hrOrder.teacher.id, hrOrder.teacher.name,
                        hrOrder.teacher.gender, hrOrder.teacher.accid, hrOrder.teacher.avatar_url);
                // The teacher is built from the five teacher fields through getTeacher.
                order.setTeacher(teacher);

                //菜单list
                if (hrOrder.operates != null && hrOrder.operates.size() > 0) {
                    // Built only when operates is non-empty; otherwise setOperates is not called
                    // and the model keeps its own default.
                    ArrayList<CursorOperate> list = new ArrayList<>();
                    for (int j = 0; j < hrOrder.operates.size(); j++) {
                        HROrder.HROperate operate = hrOrder.operates.get(j);
                        CursorOperate op = new CursorOperate();
                        op.setKey(operate.name);
                        op.setTitle(operate.title);
                        list.add(op);
                    }
                    order.setOperates(list);
                }
                orderModels.add(order);
            }

            return orderModels;
        } else {
            return null;
        }
    }

    /**
     * Copies the teacher values as they are, except gender, which is parsed to int and mapped to a
     * Gender enum.
     */
    private Teacher getTeacher(String id, String name, String gender, String accid, String avatarUrl) {
        Teacher teacherModel = new Teacher();
        teacherModel.setId(id);
        teacherModel.setName(name);
        teacherModel.setGender(Gender.getEnum(MessageFormatter.parseInt(gender)));
        teacherModel.setAccountId(accid);
        teacherModel.setImgUrl(avatarUrl);
        return teacherModel;
    }

}
