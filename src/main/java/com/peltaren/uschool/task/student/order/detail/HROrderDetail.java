/*
 * Holds the order-detail response and turns it into an OrderDetailInfo for the app. The nested
 * holders keep the raw response values in public String fields. transformToOrderDetailModel
 * returns null when no order came back. Otherwise getOrderDetailModel copies the order fields and
 * builds a Teacher, a Classroom with its Address, an AbortCourse and a CursorOperate list. Each of
 * these is created even when its section is absent, so the result carries empty objects rather
 * than nulls. Numeric text is parsed with fallbacks: 0 for ids, status and money, -1.0 for
 * coordinates.
 */
package com.peltaren.uschool.task.student.order.detail;

import android.support.annotation.NonNull;

import com.hq.hqlib.util.DateUtils;
import com.hq.hqlib.util.HqUtils;
import com.hq.hqlib.types.HttpResult;
import com.zennotor.common.model.AbortCourse;
import com.zennotor.common.model.Address;
import com.zennotor.common.model.Classroom;
import com.zennotor.common.model.OrderState;
import com.zennotor.common.model.Teacher;
import com.zennotor.common.utils.format.MessageFormatter;
import com.peltaren.uschool.model.CursorOperate;
import com.peltaren.uschool.model.order.OrderDetailInfo;

import java.util.ArrayList;

/**
 * Description： 订单详情返回数据
 */

public class HROrderDetail extends HttpResult {
    /**
     * The order section of the response; getOrderDetailModel reads its text fields and parses the
     * numeric ones.
     */
    public static class HROrder {

        public String name;                     // 课程名称
        public String serial_num;              // 订单号
        public String attribute;                 // 订单状态描述
        public HRTeacher teacher;              // 老师信息
        public HRClassRoom classroom;          // 课堂信息
        public HRCanceledCourses returned_info;           // 剩余课程
        public String status;                   // 订单状态
        public String status_text;                   // 订单状态
        public String pay_type;                 // 支付类型
        public String pay_type_text;                 // 支付类型
        public String grade;                 // 年级
        public String stage;                 // 学段
        public String teach_subject_id;                 // 科目
        public String course_id;                 // 课程ID
        public String fee;                      // 课程费用
        public String reduced_fee;               // 减免学费
        public String duration;                      // 课程总时长
        public String created_at;          // 订单创建时间
        public String pay_at;              // 订单支付时间
        public HRAssistant assistant;          // 责任人信息
        /**
         * Private, yet read by the enclosing class in getOrderDetailModel, which Java allows for
         * nested classes; each entry becomes one CursorOperate.
         */
        private ArrayList<HROperate> operates; // 订单列表项菜单

    }

    public static class HRTeacher {
        public String id;
        public String name;
        public String gender;
        public String accid;
        public String avatar_url;
    }

    public static class HRClassRoom {
        public String id;
        public String name;
        public String address;
        /**
         * Coordinates arrive as text and are parsed to double with -1.0 when missing or
         * unparseable.
         */
        public String latitude;
        public String longitude;

    }

    public static class HROperate {

        public String name;                         /** 字符串 操作名称 **/
        public String title;                         /** 字符串 操作展示标题 **/

    }

    /**
     * Used and returned durations and the returned fee, all as text, parsed to int with 0 as
     * fallback into an AbortCourse.
     */
    public static class HRCanceledCourses {
        public String used_duration;
        public String returned_duration;
        public String returned_fee;
    }

    public static class HRAssistant {

        public String mobile;                         /** 字符串 助教电话 **/

    }

    /**
     * Null when the response had no order; transformToOrderDetailModel checks this before
     * converting.
     */
    private HROrder order;

    public OrderDetailInfo transformToOrderDetailModel() {
        if (order != null) {
            return getOrderDetailModel();
        } else {
            return null;
        }
    }

    /**
     * Always returns a new object; the repeated order null checks mean every section falls back to
     * an empty instance rather than leaving the setter unset.
     */
    @NonNull
    private OrderDetailInfo getOrderDetailModel() {
        OrderDetailInfo orderDetail = new OrderDetailInfo();

        // orderInfo
        if (order != null) {
            orderDetail.setSerialNum(order.serial_num);
            orderDetail.setGradeId(order.grade);
            orderDetail.setStageId(order.stage);
            // Non-numeric or missing subject ids become 0.
            orderDetail.setTeachSubjectId(MessageFormatter.parseInt(order.teach_subject_id, 0));
            orderDetail.setTeachSubjectDes(order.name);
            // status is parsed to int with 0 as fallback, then mapped to an OrderState through
            // getEnum.
            orderDetail.setOrderStatus(OrderState.getEnum(MessageFormatter.parseInt(order.status, 0)));
            orderDetail.setOrderStatusDesc(order.attribute);
            orderDetail.setCourseId(order.course_id);
            orderDetail.setCourseTotalPrice(MessageFormatter.parseDecimal(order.fee, 0));
            orderDetail.setCourseDiscountPrice(MessageFormatter.parseDecimal(order.reduced_fee, 0));
            // Unlike fee and reduced_fee, no explicit fallback is passed, so the result on bad
            // input is whatever parseDecimal's default is.
            orderDetail.setCourseDuration(MessageFormatter.parseDecimal(order.duration));
            // serial_num is stored twice, as serial number and as order number.
            orderDetail.setOrderNumber(order.serial_num);
            // Creation and payment times are reformatted by DateUtils to the "yyyy-MM-dd HH:mm"
            // pattern.
            orderDetail.setOrderTime(
                    DateUtils.formatDate(order.created_at, "yyyy-MM-dd HH:mm"));
            orderDetail.setPayTime(DateUtils.formatDate(order.pay_at, "yyyy-MM-dd HH:mm"));
        }

        // teacher
        Teacher teacher = new Teacher();
        if (order != null && order.teacher != null) {
            teacher.setId(order.teacher.id);
            teacher.setName(order.teacher.name);
            teacher.setImgUrl(order.teacher.avatar_url);
            teacher.setAccountId(order.teacher.accid);
            // The assistant's phone is attached to the teacher, so it is kept only when a teacher
            // section exists too.
            if (order.assistant != null) {
                teacher.setAssistantMobile(order.assistant.mobile);
            }
        }
        orderDetail.setTeacher(teacher);

        // classRoom
        Classroom classroom = new Classroom();
        if (order != null && order.classroom != null) {
            classroom.setId(order.classroom.id);
            classroom.setName(order.classroom.name);
            Address address = new Address();
            address.setDetail(order.classroom.address);
            address.setLongitude(HqUtils.parseDouble(order.classroom.longitude, -1.0));
            address.setLatitude(HqUtils.parseDouble(order.classroom.latitude, -1.0));
            classroom.setAddress(address);
        }
        orderDetail.setClassroom(classroom);

        AbortCourse abortCourse = new AbortCourse();
        if (order != null && order.returned_info != null) {
            abortCourse.setUsedDuration(MessageFormatter.parseInt(order.returned_info.used_duration, 0));
            abortCourse.setRemainDuration(MessageFormatter.parseInt(order.returned_info.returned_duration, 0));
            // The returned fee is parsed as int here, while fee and reduced_fee above use
            // parseDecimal.
            abortCourse.setRemainMoney(MessageFormatter.parseInt(order.returned_info.returned_fee, 0));
        }
        orderDetail.setBrokenInfo(abortCourse);

        // Always set on the model, empty when the order has no operates.
        ArrayList<CursorOperate> list = new ArrayList<>();
        if (order != null && order.operates != null && order.operates.size() > 0) {
            for (int i = 0; i < order.operates.size(); i++) {
                CursorOperate operate = new CursorOperate();
                operate.setKey(order.operates.get(i).name);
                operate.setTitle(order.operates.get(i).title);
                list.add(operate);
            }
        }
        orderDetail.setOperates(list);

        return orderDetail;
    }
}
