/*
 * Parses a page of a course's lessons and converts it into Lesson models. The entries are inner
 * classes that mirror the JSON keys. convertToLessons copies each non-null entry, with its
 * classroom, operations and homework status, into a Lesson. It stamps each Lesson with the course
 * id the caller passes, since entries carry no course id.
 */
package com.peltaren.uschool.task.student.course.lesson.list;

import com.hq.hqlib.types.HttpResult;
import com.zennotor.common.model.Classroom;
import com.zennotor.common.model.Homework;
import com.zennotor.common.model.Operation;
import com.zennotor.common.model.lesson.Lesson;
import com.zennotor.common.utils.ConvertUtils;
import com.zennotor.common.utils.LessonUtils;

import java.util.ArrayList;

public class LessonListResult extends HttpResult {

    /**
     * The total is kept as the server's string and is never parsed here.
     */
    private String total;    
    /**
     * Written as java.util.List because the inner class List below shadows the simple name List
     * throughout this class.
     */
    private java.util.List<List> list;

    public void setTotal(String totalCount) {
        total = totalCount;
    }   
    
    public String getTotal(){
        return total;
    }
    
    public void setList(java.util.List<List> listLesson) {
		list = listLesson;    	
    }
    
    public java.util.List<List> getList() {
    	return list;
    }
    
    /**
     * One lesson entry. Because the class is non-static, each instance is tied to an enclosing
     * LessonListResult. setId and getId read and write course_lesson_id.
     */
    public class List {
		private String course_lesson_id;
        private String status;
        private String status_text;
        private String teach_at;
        private String break_at;
        private ClassroomResult classroom;
        private String seat;        
        private String sign_code;
        private String password_tip;
        private String homework_status;
        /**
         * adjust_type and password_status are public while the other fields are private.
         * convertToLessons reads all of them directly either way.
         */
        public String adjust_type;
        private java.util.List<Operates> operates;
        public String password_status;
        
        public String getAdjust_type() {
            return adjust_type;
        }
        
        public void setAdjust_type(String adjust_type) {
            this.adjust_type = adjust_type;
        }
        
        public void setId(String id) {
            course_lesson_id = id;
        }
        public String getId() {
            return course_lesson_id;
        }
        
        public void setStatus(String status) {
            this.status = status;
        }
        public String getStatus() {
            return status;
        }
        
        public void setStatus_text(String statusText) {
            status_text = statusText;
        }
        public String getStatus_text() {
            return status_text;
        }
        
        public void setTeach_at(String teachAt) {
            teach_at = teachAt;
        }
        public String getTeach_at() {
            return teach_at;
        }
        
        public String getBreak_at() {
            return break_at;
        }
        public void setBreak_at(String time) {
            break_at = time;
        }
        
        public void setSeat(String seatNo) {
            seat = seatNo;
        }
        public String getSeat() {
            return seat;
        }
        
        public String getPassword_tip() {
            return password_tip;
        }
        public void setPassword_tip(String tip) {
            password_tip = tip;
        }
        
        public void setSign_code(String code) {
            sign_code = code;
        }
        public String getSign_code() {
            return sign_code;
        }
        
        public void setClassroom(ClassroomResult classroom) {
            this.classroom = classroom;
        }
        public ClassroomResult getClassroom() {
            return classroom;
        }
        
        public void setHomework_status(String status) {
            homework_status = status;
        }
        
        public String getHomework_status() {
            return homework_status;
        }
        
        public void setOperates(java.util.List<Operates> operations) {
            operates = operations;
        }
        public java.util.List<Operates> getOperates() {
            return operates;
        }
    }    
    /**
     * Only id and name are kept, and convertToLessons copies just these into a Classroom.
     */
    public class ClassroomResult {
        private String id;
        private String name;

        public void setId(String classroomId) {
             id = classroomId;
        }
        public String getId() {
            return id;
        }
        public void setName(String classroomName) {
            name = classroomName;
        }
        public String getName() {
            return name;
        }
    }
    
    public class Operates {
        private String name;
        private String title;
        
        public void setName(String name) {
            this.name = name;
        }    
        public String getName() {
            return name;
        }
        
        public void setTitle(String title) {
            this.title = title;
        }    
        public String getTitle() {
            return title;
        }
    }

    /**
     * Returns a new list, which is empty but not null when list is null or empty. Null entries are
     * skipped, so three entries with one null give two Lessons, in their original order.
     */
    public java.util.List<Lesson> convertToLessons(String courseId) {

        java.util.List<Lesson> lessons = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (List entry : list) {
                if (entry != null) {
                    Lesson lesson = new Lesson();
                    lesson.setLessonId(entry.course_lesson_id);
                    lesson.setCourseId(courseId);
                    lesson.setTeachAt(entry.teach_at);
                    lesson.setBreakAt(entry.break_at);
                    Homework homework = new Homework();
                    // The homework status is stored twice: once as the enum looked up from the
                    // string, and once as the raw string itself.
                    homework.setCompleteStatus(Homework.CompleteStatus.getEnum(entry.homework_status));
                    homework.setCompleteStatusDeprecated(entry.homework_status);
                    lesson.setHomework(homework);
                    // Operations are set only when the entry has an operates list, and null items
                    // in that list are dropped.
                    if (entry.getOperates() != null) {
                        java.util.List<Operates> operatesList = entry.getOperates();
                        java.util.List<Operation> operations = new ArrayList<Operation>();
                        for (Operates operate : operatesList) {
                            if (operate != null) {
                                operations.add(new Operation(operate.name, operate.title));
                            }
                        }
                        lesson.setOperations(operations);
                    }
                    // When the entry has no classroom, the Lesson's classroom is left unset rather
                    // than filled with an empty one.
                    if(entry.classroom != null){
                        Classroom classroom = new Classroom();
                        classroom.setId(entry.classroom.getId());
                        classroom.setName(entry.classroom.name);
                        lesson.setClassroom(classroom);
                    }
                    lesson.setSeatNo(entry.getSeat());
                    lesson.setSignCode(entry.sign_code);
                    lesson.setDoorPassword(entry.password_tip);
                    // password_status and adjust_type are string fields. They are parsed to ints,
                    // by LessonUtils and by ConvertUtils respectively, before being stored.
                    lesson.setDoorPasswordStatus(Lesson.DoorPasswordStatus.valueOf(LessonUtils.toInt(entry.password_status)));
                    lesson.setStatus(entry.status);
                    lesson.setStatusText(entry.status_text);
                    lesson.setChangeCourseType(ConvertUtils.toInt(entry.adjust_type));
                    lessons.add(lesson);
                }
            }
        }
        return lessons;
    }
}
