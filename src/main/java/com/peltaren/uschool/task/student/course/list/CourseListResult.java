/*
 * Turns a page of the student's courses into Course objects, one per non-null item, in order.
 * Scalar fields are copied as strings. The teacher, subject and operations are built only when the
 * item has them, so a Course may lack any of them. The raw total and list stay available through
 * getters for paging.
 */
package com.peltaren.uschool.task.student.course.list;

import com.hq.hqlib.types.HttpResult;
import com.zennotor.common.model.Course;
import com.zennotor.common.model.Operation;
import com.zennotor.common.model.Subject;
import com.zennotor.common.model.Teacher;
import com.zennotor.common.model.enums.Gender;
import com.zennotor.common.utils.LessonUtils;

import java.util.ArrayList;
import java.util.List;

/** A page of the student's courses: total, list [course]. Durations in minutes, next_date in epoch ms. */
public class CourseListResult extends HttpResult {
    private String total;
    private List<Item> list;

    /**
     * Raw string from the reply, or null if it was missing.
     */
    public String getTotal() { return total; }
    /**
     * Raw parsed items, null when the reply had no list; getCourse gives an empty list instead.
     */
    public List<Item> getList() { return list; }

    /**
     * Builds the courses fresh on each call; a reply with no list gives an empty list, not null.
     */
    public List<Course> getCourse() {
        List<Course> courses = new ArrayList<>();
        if (list == null) {
            return courses;
        }
        for (Item item : list) {
            if (item == null) continue;
            Course course = new Course();
            course.setCourseId(item.id);
            course.setCourseType(item.type);
            course.setCourseStatus(item.status_text);
            course.setCourseToDoEvent(item.todo_text);
            course.setClassRoomId(item.classroom_id);
            course.setClassHour(item.class_hour);
            course.setGrade(item.grade);
            course.setStage(item.stage);
            // The duration fields are passed on as strings, with no unit conversion.
            course.setDuration(item.duration);
            course.setUsedDuration(item.used_duration);
            course.setWaitDuration(item.wait_duration);
            course.setLeftDuration(item.left_duration);
            course.setReturnedDuration(item.returned_duration);
            course.setProgress(item.progress);
            course.setNextDate(item.next_date);
            course.setTips(item.tips);
            if (item.teacher != null) {
                Teacher teacher = new Teacher(item.teacher.id, item.teacher.name, item.teacher.mobile,
                        item.teacher.avatar_url, Gender.valueOf(LessonUtils.toInt(item.teacher.gender)));
                teacher.setAccountId(item.teacher.accid);
                // The course name is stored on the teacher, not on the Course.
                teacher.setCourseName(item.name);
                course.setTeacher(teacher);
            }
            if (item.teach_subject != null) {
                // The subject id string is turned into an int for the Subject constructor, which
                // takes the name first.
                course.setSubject(new Subject(item.teach_subject.name, LessonUtils.toInt(item.teach_subject.id)));
            }
            if (item.operates != null) {
                // Each Operation gets the entry's name and title, in the reply's order; a missing
                // operates list leaves the Course's operations unset.
                ArrayList<Operation> operations = new ArrayList<>();
                for (Operate operate : item.operates) {
                    operations.add(new Operation(operate.name, operate.title));
                }
                course.setOperations(operations);
            }
            courses.add(course);
        }
        return courses;
    }

    public static class Item {
        public String id;
        public String name;
        public String type;
        public String status_text;
        public String todo_text;
        public String classroom_id;
        public String class_hour;
        public String grade;
        public String stage;
        public String duration;
        public String used_duration;
        public String wait_duration;
        public String left_duration;
        public String returned_duration;
        public String progress;
        public String next_date;
        public String tips;
        public TeacherBean teacher;
        public IdName teach_subject;
        public List<Operate> operates;
    }

    public static class TeacherBean {
        public String id;
        public String name;
        public String mobile;
        public String avatar_url;
        public String accid;
        public String gender;
    }

    public static class IdName {
        public String id;
        public String name;
    }

    public static class Operate {
        public String name;
        public String title;
    }
}
