/*
 * Creates a lesson order by POSTing a JSON body built from a booking Param and an optional coupon.
 * The constructor copies only teacherId, teacherCourseId, classroomId, courseTime and price out of
 * Param; the other Param fields are not read here. getBody turns the copied values into the JSON
 * text when addParam runs.
 */
package com.peltaren.uschool.task.student.order.create;

import com.hq.hqlib.util.PathBuilder;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.hq.hqlib.task.TaskListener;
import com.hq.hqlib.net.RequestParam;
import com.zennotor.common.utils.LessonUtils;
import com.peltaren.uschool.model.coupon.Coupon;
import com.peltaren.uschool.net.LegacyHttpTask;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderCreateTask extends LegacyHttpTask<OrderCreateResult> {

    private String teacherId;
    private String teacherCourseId;
    private String classroomId;
    private String courseTime;
    private String unitFee;
    /**
     * May be null; only a coupon with a non-null id adds coupon_id to the body.
     */
    private Coupon coupon;

    public OrderCreateTask(Context context, TaskListener<OrderCreateResult> listener,
                           Param param, Coupon coupon) {
        super(context, listener, OrderCreateResult.class);
        this.teacherId = param.teacherId;
        this.teacherCourseId = param.teacherCourseId;
        this.classroomId = param.classroomId;
        this.courseTime = param.courseTime;
        // The price from Param is sent as unit_fee unchanged.
        this.unitFee = param.price;
        this.coupon = coupon;
    }

    @Override
    protected void addParam(List<RequestParam> paramList) {
        paramList.add(new RequestParam("body", getBody()));
    }

    /**
     * If a put throws JSONException, the trace is printed and the JSON built so far is returned,
     * so later keys can be missing.
     */
    private String getBody() {
        JSONObject json = new JSONObject();

        try {
            json.put("teacher_id", this.teacherId);
            json.put("teacher_course_id", this.teacherCourseId);
            json.put("classroom_id", this.classroomId);
            // The course time is turned into hours by LessonUtils and multiplied by 60; for
            // example, 2 hours becomes 2 * 60 = 120 before String.valueOf turns it into text.
            json.put("duration", String.valueOf(LessonUtils.getCourseHours(this.courseTime) * 60));
            json.put("unit_fee", this.unitFee);
            // Both checks are needed: a missing coupon or one with no id leaves coupon_id out of
            // the body entirely.
            if(coupon!=null && coupon.getId()!=null){
                json.put("coupon_id",this.coupon.getId());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json.toString();
    }

    @Override
    protected boolean isGetMethod() {
        return false;
    }

    @Override
    protected String getPath() {
        return PathBuilder.build("student/order", "v1.5.0", "create");
    }

    /**
     * Booking details carried as a Parcelable; all fields are public strings and may be left null,
     * which writeString and readString carry through as null.
     */
    public static class Param implements Parcelable {

        public String teacherId;

        public String teacherCourseId;//选课id

        public String classroomId;

        /**
         * 预约课时，此处为预约的课时段
         */
        public String courseTime;

        /**
         * 老师当前的课程价格
         */
        public String price;

        public String stage;    //学段
        public String grade;
        public String subjectId;//科目id
        public String subjectName;
        public String teacherName;//讲师姓名
        public String faviconUrl;//讲师头像地址

        //上课地址的信息
        public String province;
        public String city;
        public String district;

        public Param() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.teacherId);
            dest.writeString(this.teacherName);
            dest.writeString(this.faviconUrl);
            dest.writeString(this.stage);
            dest.writeString(this.grade);
            dest.writeString(this.subjectId);
            dest.writeString(this.subjectName);
            dest.writeString(this.classroomId);
            dest.writeString(this.courseTime);
            dest.writeString(this.province);
            dest.writeString(this.city);
            dest.writeString(this.district);
            dest.writeString(this.price);
            dest.writeString(this.teacherCourseId);
        }

        protected Param(Parcel in) {
            this.teacherId = in.readString();
            this.teacherName = in.readString();
            this.faviconUrl = in.readString();
            this.stage = in.readString();
            this.grade = in.readString();
            this.subjectId = in.readString();
            this.subjectName = in.readString();
            this.classroomId = in.readString();
            this.courseTime = in.readString();
            this.province = in.readString();
            this.city = in.readString();
            this.district = in.readString();
            this.price = in.readString();
            this.teacherCourseId = in.readString();
        }

        /**
         * Rebuilds each Param through the protected Parcel constructor.
         */
        public static final Creator<Param> CREATOR = new Creator<Param>() {
            @Override
            public Param createFromParcel(Parcel in) {
                return new Param(in);
            }

            @Override
            public Param[] newArray(int size) {
                return new Param[size];
            }
        };
    }
}
