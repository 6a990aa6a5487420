/*
 * Turns a course arrangement request into an ArrangingCourse. Scalar fields are copied as strings,
 * and the classroom, teacher and subject are built only when the reply has them. The nested bean
 * classes mirror the reply's fields, and only the conversion reads them.
 */
package com.peltaren.uschool.task.student.course.reserveDetail;

import com.hq.hqlib.types.HttpResult;
import com.zennotor.common.model.Address;
import com.zennotor.common.model.ArrangingCourse;
import com.zennotor.common.model.Classroom;
import com.zennotor.common.model.Subject;
import com.zennotor.common.model.Teacher;
import com.zennotor.common.model.enums.Gender;
import com.zennotor.common.utils.LessonUtils;

/** A course arrangement request: course {id, name, status, status_text, apply_at, lesson_count, duration (minutes), refuse_at, reason, classroom, teacher, teach_subject}. */
public class ArrangeCourseDetailResult extends HttpResult {
    private CourseBean course;

    /** The arrangement, or null when the answer has no course. */
    public ArrangingCourse convertToArrangingCourse() {
        if (course == null) {
            return null;
        }
        ArrangingCourse result = new ArrangingCourse();
        result.setId(course.id);
        result.setStatus(course.status);
        // The raw status code goes to status, while the readable status_text goes to the attribute
        // field.
        result.setAttribute(course.status_text);
        result.setApplyAt(course.apply_at);
        result.setLessonCount(course.lesson_count);
        // Passed on as a string with no unit conversion.
        result.setDuration(course.duration);
        result.setRefuseAt(course.refuse_at);
        result.setReason(course.reason);
        if (course.classroom != null) {
            // The coordinate strings are parsed by LessonUtils.parseCoordinate; Address takes
            // latitude first, then longitude, then the address text.
            result.setClassroom(new Classroom(course.classroom.id, course.classroom.name,
                    new Address(LessonUtils.parseCoordinate(course.classroom.latitude),
                            LessonUtils.parseCoordinate(course.classroom.longitude), course.classroom.address)));
        }
        if (course.teacher != null) {
            Teacher teacher = new Teacher(course.teacher.id, course.teacher.name, course.teacher.mobile,
                    course.teacher.avatar_url, Gender.valueOf(LessonUtils.toInt(course.teacher.gender)));
            teacher.setAccountId(course.teacher.accid);
            // As in the course list, the course name is stored on the teacher.
            teacher.setCourseName(course.name);
            result.setTeacher(teacher);
        }
        if (course.teach_subject != null) {
            // The subject id string is turned into an int, after the name in the constructor's
            // order.
            result.setSubject(new Subject(course.teach_subject.name, LessonUtils.toInt(course.teach_subject.id)));
        }
        return result;
    }

    /**
     * Mirrors the course object; every scalar is a string, and any nested object may be missing.
     */
    public static class CourseBean {
        public String id;
        public String name;
        public String status;
        public String status_text;
        public String apply_at;
        public String lesson_count;
        public String duration;
        public String refuse_at;
        public String reason;
        public ClassroomBean classroom;
        public TeacherBean teacher;
        public SubjectBean teach_subject;
    }

    public static class ClassroomBean {
        public String id;
        public String name;
        public String address;
        public String latitude;
        public String longitude;
    }

    /**
     * Same fields as the teacher in the course list reply, but declared separately here.
     */
    public static class TeacherBean {
        public String id;
        public String name;
        public String mobile;
        public String avatar_url;
        public String accid;
        public String gender;
    }

    public static class SubjectBean {
        public String id;
        public String name;
    }
}
