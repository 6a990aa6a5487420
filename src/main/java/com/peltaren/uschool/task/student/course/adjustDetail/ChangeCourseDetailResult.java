/*
 * Holds the adjust-course detail response as plain nested holder classes and maps it onto the
 * shared ArrangingCourse model. convertToCourse is the single entry point: it derives a display
 * attribute from the status code, builds a common Teacher, Classroom and Subject from the raw
 * strings, and flattens the lesson times into a list. Each nested section is copied only when it
 * is present, so any absent part leaves the matching ArrangingCourse fields unset.
 */
package com.peltaren.uschool.task.student.course.adjustDetail;

import com.hq.hqlib.util.HqUtils;
import com.hq.hqlib.types.HttpResult;
import com.zennotor.common.model.Address;
import com.zennotor.common.model.ArrangingCourse;
import com.zennotor.common.model.Subject;
import com.zennotor.common.model.enums.Gender;
import com.zennotor.common.utils.LessonUtils;

import java.util.ArrayList;
import java.util.List;

public class ChangeCourseDetailResult extends HttpResult {

    /**
     * Null until the response is parsed or setCourse is called. While it is null, convertToCourse
     * returns null.
     */
    private Course course;

    public void setCourse(Course course) {
        this.course = course;
    }

    public Course getCourse() {
        return course;
    }

    /**
     * Builds a new ArrangingCourse on every call, so changes to one result do not reach the next
     * one.
     */
    public ArrangingCourse convertToCourse() {
        if (course == null) {
            return null;
        }
        ArrangingCourse result = new ArrangingCourse();
        result.setId(course.id);
        result.setPromoter(course.promoter);
        // The attribute stays empty for a null status or any code other than "1", "2" or "3".
        String attr = "";
        if (course.status != null) {
            if (course.status.equals("3")) {
                attr = "老师已拒绝";
            } else if (course.status.equals("2")) {
                attr = "调课成功";
            } else if (course.status.equals("1")) {
                // Status "1" is split by who started the change. Promoter "2" gives the
                // in-progress label, and any other promoter gives the awaiting-teacher label.
                // promoter must not be null when status is "1".
                attr = course.promoter.equals("2") ? "调课中" : "待老师确认";
            }
        }
        result.setAttribute(attr);
        result.setStatus(course.status);
        result.setStage(course.stage);
        result.setGrade(course.grade);
        if (course.teacher != null) {
            // The gender string is parsed as an int with 0 as the fallback value, then mapped
            // through Gender.valueOf.
            Gender gender = Gender.valueOf(HqUtils.parseInt(course.teacher.getGender(), 0));
            // The fully qualified name is needed because the nested Teacher class shadows the
            // common model's simple name inside this file.
            com.zennotor.common.model.Teacher teacher = new com.zennotor.common.model.Teacher(course.teacher.id,
                    course.teacher.getName(),
                    course.teacher.mobile,
                    course.teacher.avatar_url,
                    gender);
            // The account id is set separately because the model's constructor does not take it.
            teacher.setAccountId(course.teacher.accid);
            result.setTeacher(teacher);
        }
        // Apply time, lesson count and the start and end times are passed through as the raw
        // strings from the response.
        if (course.adjust_course != null) {
            result.setApplyAt(course.adjust_course.apply_at);
            result.setLessonCount(course.adjust_course.lesson_count);
            result.setStartAt(course.adjust_course.start_at);
            result.setEndAt(course.adjust_course.end_at);
            if (course.adjust_course.classroom != null) {
                // Fully qualified for the same shadowing reason as Teacher. The latitude and
                // longitude strings are turned into coordinates by LessonUtils.parseCoordinate
                // before the Address is built.
                result.setClassroom(new com.zennotor.common.model.Classroom(
                        course.adjust_course.classroom.getId(),
                        course.adjust_course.classroom.name,
                        new Address(
                                LessonUtils.parseCoordinate(course.adjust_course.classroom.latitude),
                                LessonUtils.parseCoordinate(course.adjust_course.classroom.longitude),
                                course.adjust_course.classroom.address)));
            }
            // Keeps the response order of the time entries. An empty list gives an empty teachAt
            // list, while a null list leaves teachAt unset.
            if (course.adjust_course.time != null) {
                List<String> teachAts = new ArrayList<>();
                for (Time time : course.adjust_course.time) {
                    teachAts.add(time.teach_at);
                }
                result.setTeachAt(teachAts);
            }
        }
        if (course.teach_subject != null) {
            // Only the subject id is parsed with LessonUtils.parseId, and the name is passed
            // unchanged.
            result.setSubject(new Subject(
                    course.teach_subject.name,
                    LessonUtils.parseId(course.teach_subject.id)
            ));
        }
        if (course.assistant != null) {
            result.setAssistantPhone(course.assistant.mobile);
        }
        // Refusal time and reason are copied only when the response carries a refuse section.
        if (course.refuse != null) {
            result.setRefuseAt(course.refuse.refuse_at);
            result.setReason(course.refuse.reason);
        }
        return result;
    }

    /**
     * Raw course section of the response, with every scalar kept as a string. convertToCourse
     * reads these private fields directly, which Java allows from the enclosing class.
     */
    public class Course {

        private String id;
        private String promoter;
        private String attribute;
        private String stage;
        private String grade;
        private String status;
        private Teach_subject teach_subject;
        private Adjust_course adjust_course;
        private Assistant assistant;
        private Refuse refuse;
        /**
         * Read by convertToCourse only through its id, name, accid, mobile, gender and avatar_url
         * fields.
         */
        private Teacher teacher;

        public void setId(String id) {
            this.id = id;
        }

        public Teacher getTeacher() {
            return teacher;
        }

        public void setTeacher(Teacher teacher) {
            this.teacher = teacher;
        }

        public String getId() {
            return id;
        }

        public void setPromoter(String promoter) {
            this.promoter = promoter;
        }

        public String getPromoter() {
            return promoter;
        }

        public void setAttribute(String attribute) {
            this.attribute = attribute;
        }

        public String getAttribute() {
            return attribute;
        }

        public void setStage(String stage) {
            this.stage = stage;
        }

        public String getStage() {
            return stage;
        }

        public void setGrade(String grade) {
            this.grade = grade;
        }

        public String getGrade() {
            return grade;
        }

        public Refuse getRefuse() {
            return refuse;
        }

        public void setRefuse(Refuse refuse) {
            this.refuse = refuse;
        }

        public void setTeach_subject(Teach_subject teach_subject) {
            this.teach_subject = teach_subject;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public Teach_subject getTeach_subject() {
            return teach_subject;
        }

        public void setAssistant(Assistant assistant) {
            this.assistant = assistant;
        }

        public Assistant getAssistant() {
            return assistant;
        }

        public void setAdjust_course(Adjust_course adjust_course) {
            this.adjust_course = adjust_course;
        }

        public Adjust_course getAdjust_course() {
            return adjust_course;
        }
    }

    /**
     * Raw teacher data. gender holds a numeric code as a string and is parsed only during
     * conversion.
     */
    public class Teacher {
        private String id;
        private String name;
        private String accid;
        private String mobile;
        private String gender;
        private String avatar_url;

        public String getAccid() {
            return accid;
        }

        public void setAccid(String accid) {
            this.accid = accid;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getMobile() {
            return mobile;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getGender() {
            return gender;
        }

        public void setAvatar_url(String avatar_url) {
            this.avatar_url = avatar_url;
        }

        public String getAvatar_url() {
            return avatar_url;
        }

    }

    public class Teach_subject {
        private String id;
        private String name;

        public void setId(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Adjustment details. The times are kept as strings and passed on to the model unchanged.
     */
    public class Adjust_course {

        private String apply_at;
        private String lesson_count;
        private String start_at;
        private String end_at;
        private Classroom classroom;
        /**
         * Each entry contributes one teach_at string to the model's teachAt list.
         */
        private List<Time> time;

        public void setApply_at(String apply_at) {
            this.apply_at = apply_at;
        }

        public String getApply_at() {
            return apply_at;
        }

        public void setLesson_count(String lesson_count) {
            this.lesson_count = lesson_count;
        }

        public String getLesson_count() {
            return lesson_count;
        }

        public void setStart_at(String start_at) {
            this.start_at = start_at;
        }

        public String getStart_at() {
            return start_at;
        }

        public void setEnd_at(String end_at) {
            this.end_at = end_at;
        }

        public String getEnd_at() {
            return end_at;
        }

        public void setClassroom(Classroom classroom) {
            this.classroom = classroom;
        }

        public Classroom getClassroom() {
            return classroom;
        }

        public void setTime(List<Time> time) {
            this.time = time;
        }

        public List<Time> getTime() {
            return time;
        }
    }

    /**
     * Classroom coordinates are kept as strings here and parsed only when the common Classroom is
     * built.
     */
    public class Classroom {

        private String id;
        private String name;
        private String address;
        private String longitude;
        private String latitude;

        public void setId(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getAddress() {
            return address;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getLatitude() {
            return latitude;
        }


    }

    public class Time {

        private String teach_at;

        public void setTeach_at(String teach_at) {
            this.teach_at = teach_at;
        }

        public String getTeach_at() {
            return teach_at;
        }
    }

    /**
     * Only the mobile number is carried over, as the model's assistant phone.
     */
    public class Assistant {

        private String mobile;

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getMobile() {
            return mobile;
        }
    }

    /**
     * Present only for a course with refusal details. Both fields are copied to the model
     * together.
     */
    public class Refuse {

        private String refuse_at;
        private String reason;

        public void setRefuse_at(String refuse_at) {
            this.refuse_at = refuse_at;
        }

        public String getRefuse_at() {
            return refuse_at;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public String getReason() {
            return reason;
        }
    }
}
