/*
 * Holds the lesson-detail response and turns it into the app's Lesson model. The nested classes
 * mirror the JSON under "data" by field name. getLessonModel walks them section by section (lesson
 * info with its subject, classroom and teacher, then feedback, adjustment and operations), copying
 * each present part into the model through MessageFormatter conversions. Sections are independent,
 * so a missing one leaves only that part of the Lesson unset.
 */
package com.peltaren.uschool.task.student.course.lesson.detail;

import com.google.gson.annotations.SerializedName;
import com.hq.hqlib.types.HttpResult;
import com.zennotor.common.model.Address;
import com.zennotor.common.model.Operation;
import com.zennotor.common.model.Subject;
import com.zennotor.common.model.Teacher;
import com.zennotor.common.model.enums.Gender;
import com.zennotor.common.model.enums.Grade;
import com.zennotor.common.model.lesson.Lesson;
import com.zennotor.common.model.lesson.LessonAdjustInfo;
import com.zennotor.common.model.lesson.LessonStudentBehavior;
import com.zennotor.common.utils.format.MessageFormatter;

import java.util.ArrayList;
import java.util.List;

public class LessonDetailResult extends HttpResult {

    /**
     * Maps the response's "data" object. It may be absent, and getLessonModel handles that case.
     */
    @SerializedName("data")
    public LessonResult lesson;

    /**
     * Always returns a new Lesson, never null. When lesson is null the result is an empty Lesson.
     * When only lesson_info is null, the feedback, adjustment and operation parts can still be
     * filled.
     */
    public Lesson getLessonModel() {
        Lesson lessonModel = new Lesson();
        if (MessageFormatter.isNotNull(lesson)) {
            if (MessageFormatter.isNotNull(lesson.lesson_info)) {
                LessonInfo lessonInfo = lesson.lesson_info;
                lessonModel.setCourseId(MessageFormatter.orEmpty(lessonInfo.course_id));
                lessonModel.setStatus(MessageFormatter.orEmpty(lessonInfo.status));
                lessonModel.setStatusText(MessageFormatter.orEmpty(lessonInfo.status_text));
                lessonModel.setTeachAt(MessageFormatter.orEmpty(lessonInfo.teach_at));
                lessonModel.setBreakAt(MessageFormatter.orEmpty(lessonInfo.break_at));
                // The grade is chosen from the grade and stage pair, with both parsed from strings
                // to ints before the lookup.
                lessonModel.setGrade(Grade.getEnum(MessageFormatter.toInt(lessonInfo.grade), MessageFormatter.toInt(lessonInfo.stage)));
                lessonModel.setSeatNo(MessageFormatter.orEmpty(lessonInfo.seat));
                lessonModel.setDoorPassword(MessageFormatter.orEmpty(lessonInfo.password_tip));
                // password_status arrives as a string and is parsed to an int to pick the
                // door-password status.
                lessonModel.setDoorPasswordStatus(Lesson.DoorPasswordStatus.valueOf(MessageFormatter.toInt(lessonInfo.password_status)));

                //teach subject
                if (MessageFormatter.isNotNull(lessonInfo.teach_subject)) {
                    HRTeachSubject subject = lessonInfo.teach_subject;
                    // The Subject is built from the name first and then the numeric id, which is
                    // parsed from its string by toInt.
                    lessonModel.setSubject(new Subject(MessageFormatter.orEmpty(subject.teach_subject_name), MessageFormatter.toInt(subject.teach_subject_id)));
                }
                // classroom
                if (MessageFormatter.isNotNull(lessonInfo.classroom)) {
                    Classroom classroom = lessonInfo.classroom;
                    // Latitude and longitude arrive as strings. They are parsed to doubles to
                    // build the classroom's Address, together with its text address.
                    lessonModel.setClassroom(new com.zennotor.common.model.Classroom(MessageFormatter.orEmpty(classroom.id), MessageFormatter.orEmpty(classroom.name), new Address(MessageFormatter.toDouble(classroom.latitude), MessageFormatter.toDouble(classroom.longitude), MessageFormatter.orEmpty(classroom.address))));
                }
                // teacher
                if (MessageFormatter.isNotNull(lessonInfo.teacher)) {
                    TeacherResult teacherInfo = lessonInfo.teacher;
                    Teacher teacher = new Teacher();
                    teacher.setId(MessageFormatter.orEmpty(teacherInfo.id));
                    teacher.setName(MessageFormatter.orEmpty(teacherInfo.name));
                    // The gender is chosen from the int parsed out of the gender string.
                    teacher.setGender(Gender.valueOf(MessageFormatter.toInt(teacherInfo.gender)));
                    teacher.setImgUrl(MessageFormatter.orEmpty(teacherInfo.avatar_url));
                    teacher.setAccountId(MessageFormatter.orEmpty(teacherInfo.accid));
                    lessonModel.setTeacher(teacher);
                }
            }
            // Feedback and adjustment are gated by isPresent rather than isNotNull. A
            // LessonStudentBehavior is created and filled only when isPresent accepts the object.
            if (MessageFormatter.isPresent(lesson.feedback_info, true)) {
                FeedbackInfo feedbackInfo = lesson.feedback_info;
                LessonStudentBehavior behavior = new LessonStudentBehavior();
                behavior.charge();
                behavior.setContent(MessageFormatter.orEmpty(feedbackInfo.content));
                behavior.setLearningAttitudeScore(MessageFormatter.toInt(feedbackInfo.learning_attitude_score));
                behavior.setLearningEffectScore(MessageFormatter.toInt(feedbackInfo.learning_effect_score));
                // proficiency_score feeds the learning-result score, not a field of the same name.
                behavior.setLearningResultScore(MessageFormatter.toInt(feedbackInfo.proficiency_score));
                lessonModel.setLessonStudentBehavior(behavior);
            }
            if (MessageFormatter.isPresent(lesson.adjust_info, true)) {
                AdjustInfo adjustInfo =  lesson.adjust_info;
                LessonAdjustInfo info = new LessonAdjustInfo();
                info.charge();
                info.setApplyTime(MessageFormatter.orEmpty(adjustInfo.apply_at));
                info.setStatusText(MessageFormatter.orEmpty(adjustInfo.status_text));
                info.setLessonAdjustmentId(MessageFormatter.orEmpty(adjustInfo.lesson_adjustment_id));
                lessonModel.setLessonAdjustInfo(info);
            }
            // Null entries inside operates are skipped, so for example [A, null, B] yields two
            // Operations, A then B, in server order. operations is set only when the list passes
            // isNotEmpty.
            if (MessageFormatter.isNotEmpty(lesson.operates, true)) {
                List<Operates> operatesList = lesson.operates;
                List<Operation> operations = new ArrayList<>();
                for (int i = 0; i < operatesList.size(); ++i) {
                    if (MessageFormatter.isNotNull(operatesList.get(i))) {
                        Operates operate = operatesList.get(i);
                        Operation operation = new Operation();
                        operation.setName(MessageFormatter.orEmpty(operate.name));
                        operation.setTitle(MessageFormatter.orEmpty(operate.title));
                        operations.add(operation);
                    }
                }
                lessonModel.setOperations(operations);
            }

        }
        return lessonModel;
    }
    
    // ------------- inner class types ---------------
    public static class LessonResult {
        /**
         * These fields are private but getLessonModel still reads them, because Java lets an
         * enclosing class reach the private members of its nested classes.
         */
        private LessonInfo lesson_info;
        private FeedbackInfo feedback_info;
        public AdjustInfo adjust_info;
        public List<Operates> operates;
    }

    /**
     * Field names are the JSON keys. All values, numbers included, arrive as strings and are
     * converted in getLessonModel.
     */
    public static class LessonInfo {
        private String course_id;
        private String status;
        private String status_text;
        private String teach_at;
        private String break_at;
        private String grade;
        private String stage;
        private String seat;
        private String password_tip;
        private String password_status;
        private HRTeachSubject teach_subject;
        private Classroom classroom;
        private TeacherResult teacher;
        private String name;
    }

    public static class HRTeachSubject {
        public String teach_subject_id;
        public String teach_subject_name;
    }

    public static class Classroom {
        public String id;
        public String name;

        public String latitude;
        public String longitude;
        public String address;
    }

    public static class TeacherResult {
        public String id;
        public String name;
        public String gender;

        public String avatar_url;
        public String accid;
    }

    public static class FeedbackInfo {
        private String content;

        private String learning_attitude_score;

        private String learning_effect_score;

        private String proficiency_score;
    }

    public static class AdjustInfo {
        public String lesson_adjustment_id;
        public String apply_at;
        public String status_text;
    }

    public static class Operates {
        public String name;
        public String title;
    }
}
