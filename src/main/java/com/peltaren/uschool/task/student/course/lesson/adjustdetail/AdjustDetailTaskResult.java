/*
 * Converts the adjustment-detail response into the shared LessonChangeInfo model. HRLesson and its
 * nested classes mirror the JSON as mostly string fields, and @SerializedName covers the keys
 * whose field names differ. getLessonAdjustModel reads those strings through MessageFormatter and
 * fills in the teacher, subject, refusal, original lesson and adjusted lesson. It skips each part
 * whose source object fails isNotNull, and it derives the status for the student side from the
 * promoter and the raw status.
 */
package com.peltaren.uschool.task.student.course.lesson.adjustdetail;

import com.google.gson.annotations.SerializedName;
import com.hq.hqlib.types.HttpResult;
import com.zennotor.common.model.Address;
import com.zennotor.common.model.Classroom;
import com.zennotor.common.model.Teacher;
import com.zennotor.common.model.enums.Gender;
import com.zennotor.common.model.enums.Grade;
import com.zennotor.common.model.enums.Identity;
import com.zennotor.common.model.lesson.Lesson;
import com.zennotor.common.model.lesson.LessonChangeInfo;
import com.zennotor.common.utils.format.MessageFormatter;
import com.zennotor.common.utils.activityhelper.changelessondetail.ChangeLessonDetailHelper;

/**
 * 查看调课单详情Result
 */

public class AdjustDetailTaskResult extends HttpResult {
    /**
     * When lesson fails isNotNull, getLessonAdjustModel returns a LessonChangeInfo on which no
     * setter was called.
     */
    public HRLesson lesson;

    public LessonChangeInfo getLessonAdjustModel() {
        LessonChangeInfo lessonChangeInfo = new LessonChangeInfo();
        if (MessageFormatter.isNotNull(lesson)) {
            lessonChangeInfo.setLessonId(MessageFormatter.getString(lesson.course_lesson_id));
            lessonChangeInfo.setLessonAdjustmentId(MessageFormatter.getString(lesson.lesson_adjustment_id));
            // The adjust status depends on who views it and who started the change. The viewer is
            // fixed to STUDENT, the promoter string is read as an int and mapped by
            // Identity.valueOf, and the helper combines both with the raw status.
            lessonChangeInfo.setAdjustStatus(ChangeLessonDetailHelper.getAdjustStatus(Identity.STUDENT,
                    Identity.valueOf(MessageFormatter.getInt(lesson.promoter)),
                    MessageFormatter.getString(lesson.status)));
            lessonChangeInfo.setAppStatusText(MessageFormatter.getString(lesson.status_text));
            // Grade is looked up from the grade and stage values together, not from grade alone.
            lessonChangeInfo.setGrade(Grade.getEnum(MessageFormatter.getInt(lesson.grade), MessageFormatter.getInt(lesson.stage)));
            // Teacher
            if (MessageFormatter.isNotNull(lesson.teacher)) {
                // This block runs only when teacher is present, so setTeacher is never called with
                // an empty Teacher. Gender arrives as a string and is read as an int before
                // Gender.valueOf maps it.
                Teacher teacher = new Teacher();
                teacher.setId(MessageFormatter.getString(lesson.teacher.id));
                teacher.setName(MessageFormatter.getString(lesson.teacher.name));
                teacher.setPhoneNumber(MessageFormatter.getString(lesson.teacher.mobile));
                teacher.setGender(Gender.valueOf(MessageFormatter.getInt(lesson.teacher.gender)));
                teacher.setImgUrl(MessageFormatter.getString(lesson.teacher.avatar_url));
                teacher.setAccountId(MessageFormatter.getString(lesson.teacher.accid));
                lessonChangeInfo.setTeacher(teacher);
            }
            // Subject
            lessonChangeInfo.setSubjectName(MessageFormatter.getString(lesson.name));
            // Reject time & reason
            if (MessageFormatter.isNotNull(lesson.refuse)) {
                lessonChangeInfo.setRefuseTime(MessageFormatter.getString(lesson.refuse.refuseAt));
                // Only the reason is read with the two-argument getString, which passes an empty
                // string as its second argument.
                lessonChangeInfo.setRefuseReason(MessageFormatter.getString(lesson.refuse.reason, ""));
            }
            // OriginalLesson
            if (MessageFormatter.isNotNull(lesson.originalLesson)) {
                Lesson originalLesson = new Lesson();
                originalLesson.setTeachAt(MessageFormatter.getString(lesson.originalLesson.teachAt));
                originalLesson.setBreakAt(MessageFormatter.getString(lesson.originalLesson.break_at));
                originalLesson.setSeatNo(MessageFormatter.getString(lesson.originalLesson.seat));
                if (MessageFormatter.isNotNull(lesson.originalLesson.classroom)) {
                    Classroom classroom = new Classroom();
                    HRLesson.Classroom hrClassroom = lesson.originalLesson.classroom;
                    classroom.setId(MessageFormatter.getString(hrClassroom.id));
                    classroom.setName(MessageFormatter.getString(hrClassroom.name));
                    // The classroom address goes into detail only, leaving summary unset, and the
                    // string coordinates are converted with getDouble.
                    Address address = new Address();
                    address.setDetail(MessageFormatter.getString(hrClassroom.address));
                    address.setLongitude(MessageFormatter.getDouble(hrClassroom.longitude));
                    address.setLatitude(MessageFormatter.getDouble(hrClassroom.latitude));
                    classroom.setAddress(address);
                    originalLesson.setClassroom(classroom);
                }
                lessonChangeInfo.setOriginalLesson(originalLesson);
            }
            // AdjustLesson
            if (MessageFormatter.isNotNull(lesson.adjustLesson)) {
                // Mirrors the original-lesson block and also carries the adjustment reason and
                // apply time, so both stay unset when adjust_lesson is absent.
                Lesson adjustLesson = new Lesson();
                adjustLesson.setTeachAt(MessageFormatter.getString(lesson.adjustLesson.teachAt));
                adjustLesson.setBreakAt(MessageFormatter.getString(lesson.adjustLesson.break_at));
                adjustLesson.setSeatNo(MessageFormatter.getString(lesson.adjustLesson.seat));
                lessonChangeInfo.setAdjustReason(MessageFormatter.getString(lesson.adjustLesson.adjust_reason));
                if (MessageFormatter.isNotNull(lesson.adjustLesson.classroom)) {
                    Classroom classroom = new Classroom();
                    HRLesson.Classroom hrClassroom = lesson.adjustLesson.classroom;
                    classroom.setId(MessageFormatter.getString(hrClassroom.id));
                    classroom.setName(MessageFormatter.getString(hrClassroom.name));
                    Address address = new Address();
                    address.setDetail(MessageFormatter.getString(hrClassroom.address));
                    address.setLongitude(MessageFormatter.getDouble(hrClassroom.longitude));
                    address.setLatitude(MessageFormatter.getDouble(hrClassroom.latitude));
                    classroom.setAddress(address);
                    adjustLesson.setClassroom(classroom);
                }
                lessonChangeInfo.setAdjustLesson(adjustLesson);
                lessonChangeInfo.setApplyAt(MessageFormatter.getString(lesson.adjustLesson.applyAt));
            }
        }
        return lessonChangeInfo;
    }

    /**
     * Mirrors the lesson object of the response; its scalar fields are strings and are converted
     * only in getLessonAdjustModel.
     */
    public static class HRLesson {
        public String lesson_adjustment_id;  // 调课单id
        public String course_lesson_id;   // 课节id
        public String teach_subject_id;   // 科目id
        public String name; // 科目名
        public String grade; // 年级
        public String stage; // 阶段
        @Deprecated
        public Assistant assistant;    // 助教信息
        /**
         * Combined with promoter and the student identity to produce the adjust status.
         */
        public String status;   // 调课状态
        public String status_text;   // 状态文字
        /**
         * Read as an int and passed to Identity.valueOf.
         */
        public String promoter; // 调课发起方

        public Teacher teacher;
        @SerializedName("original_lesson")
        public OriginalLesson originalLesson;
        @SerializedName("adjust_lesson")
        public AdjustLesson adjustLesson;
        public Refuse refuse;

        public static class Teacher {
            public String id;   // 老师id
            public String name;   // 老师姓名
            public String mobile; // 老师手机号
            public String avatar_url; // 老师头像
            public String gender; // 性别
            public String accid;    // 网易云信的accid
        }

        /**
         * Same shape as AdjustLesson without the reason and apply time; each becomes its own
         * Lesson object.
         */
        public static class OriginalLesson {
            @SerializedName("teach_at")
            public String teachAt; // 上课时间
            public String break_at; // 下课时间
            public String seat; // 座位号码
            public Classroom classroom;
        }

        public static class AdjustLesson {
            @SerializedName("teach_at")
            public String teachAt; // 上课时间
            public String break_at; // 下课时间
            public String seat; // 座位号码
            public Classroom classroom;
            public String adjust_reason;    // 调课原因
            @SerializedName("apply_at")
            public String applyAt;    // 申请日期

        }

        /**
         * Copied into LessonChangeInfo only when refuse is present.
         */
        public static class Refuse {
            public String reason;   // 拒绝原因

            @SerializedName("refuse_at")
            public String refuseAt;   // 拒绝日期
        }

        /**
         * Coordinates are strings here and become doubles through getDouble; address fills only
         * Address.detail.
         */
        public static class Classroom {
            public String id;   // 教室id
            public String name; // 教室名
            public String address;  // 教室地址
            public String longitude;    // 经度
            public String latitude; // 纬度
        }

        public static class Assistant {
            public String mobile; // 班主任手机号
        }
    }
}
