package com.peltaren.uschool.task.student.course.lesson.recently;

import com.hq.hqlib.types.HttpResult;
import com.zennotor.common.model.Classroom;
import com.zennotor.common.model.Homework;
import com.zennotor.common.model.Operation;
import com.zennotor.common.model.lesson.Lesson;
import com.zennotor.common.utils.ConvertUtils;
import com.zennotor.common.utils.LessonUtils;

import java.util.ArrayList;

/**
 * 最近课程的结果
 */
public class RecentLessonResult extends HttpResult {
    /**
     * Rows use the nested List class, which hides java.util.List inside this file, so the
     * collection type has to be written fully qualified everywhere here.
     */
    private java.util.List<List> list;

    public void setList(java.util.List<List> list) {
        this.list = list;
    }

    public java.util.List<List> getList() {
        return list;
    }

    /**
     * Builds one Lesson per row. It returns an empty list, never null, when list is null or empty,
     * and skips null rows. courseId comes from the caller because the rows carry no course id.
     */
    public java.util.List<Lesson> convertToLessons(String courseId) {
        java.util.List<Lesson> lessons = new ArrayList<Lesson>();
        if (list!=null && list.size() > 0){
            for (List item : list){
                if (item == null) continue;
                Lesson lesson = new Lesson();
                lesson.setLessonId(item.getId());
                lesson.setCourseId(courseId);
                lesson.setTeachAt(item.getTeach_at());
                lesson.setBreakAt(item.getBreak_at());
                Homework homework = new Homework();
                // Homework status is kept twice: as the enum from getEnum and as the raw server
                // string.
                homework.setCompleteStatus(Homework.CompleteStatus.getEnum(item.getHomework_status()));
                homework.setCompleteStatusDeprecated(item.getHomework_status());
                lesson.setHomework(homework);
                // 排课操作
                java.util.List<Operates> operates = item.getOperates();
                // Operations are set only when the row has an operates array. Without one, the
                // lesson keeps its default rather than receiving an empty list. Null entries
                // inside the array are dropped.
                if(null != operates) {
                    java.util.List<Operation> operationList = new ArrayList<Operation>();
                    for(Operates op : operates) {
                        if(null != op) {
                            operationList.add(new Operation(op.getName(), op.getTitle()));
                        }
                    }
                    lesson.setOperations(operationList);
                }
                // 教室
                ClassroomResult classroomResult = item.getClassroom();
                // With no classroom object, no Classroom is set on the lesson.
                if(null != classroomResult) {
                    Classroom classroom = new Classroom();
                    classroom.setId(classroomResult.getId());
                    classroom.setName(classroomResult.getName());
                    lesson.setClassroom(classroom);
                }
                // 座位号
                lesson.setSeatNo(item.getSeat());
                lesson.setSignCode(item.getSign_code());
                // 上课密码
                lesson.setDoorPassword(item.getPassword_tip());
                lesson.setStatus(item.getStatus());
                lesson.setStatusText(item.getStatus_text());
                // password_status is read through the public field. Enum.valueOf throws
                // IllegalArgumentException for a name that matches no DoorPasswordStatus constant,
                // and that aborts the conversion of every row.
                lesson.setDoorPasswordStatus(Lesson.DoorPasswordStatus.valueOf(LessonUtils.toEnumName(item.password_status)));
                lesson.setChangeCourseType(ConvertUtils.toInt(item.getAdjust_type()));
                lessons.add(lesson);
            }
        }
        return lessons;
    }
    /**
     * One entry of a row's operates array, with a name and a title.
     */
    public class Operates{
        private String name;
        private String title;
        public void setName(String name){
            this.name = name;
        }
        public String getName(){ return name; }
        public void setTitle(String title){
            this.title = title;
        }
        public String getTitle(){ return title; }
    }

    /**
     * Classroom data nested in a row, holding only an id and a name.
     */
    public class ClassroomResult{
        private String id;
        private String name;

        public void setId(String id){
            this.id = id;
        }
        public String getId(){
            return id;
        }
        public void setName(String name){
            this.name = name;
        }
        public String getName(){
            return name;
        }
    }

    /**
     * One row of the recently response. Field names are in snake_case.
     */
    public class List {
        private String adjust_type;

        private String break_at;
        private String teach_at;
        private String seat;
        private String status;
        private String status_text;
        private String course_lesson_id;
        private String password_tip;
        private String sign_code;
        private ClassroomResult classroom;
        private String homework_status;
        private java.util.List<Operates> operates;

        public String password_status;

        public String getAdjust_type() {
            return adjust_type;
        }

        public void setAdjust_type(String adjust_type) {
            this.adjust_type = adjust_type;
        }

        /**
         * The id accessors are backed by course_lesson_id, so getId returns the lesson id, not a
         * course id.
         */
        public void setId(String course_lesson_id) {
            this.course_lesson_id = course_lesson_id;
        }

        public String getId() {
            return this.course_lesson_id;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getStatus() {
            return this.status;
        }

        public String getBreak_at() {
            return this.break_at;
        }

        public void setBreak_at(String break_at) {
            this.break_at = break_at;
        }

        public void setStatus_text(String status_text) {
            this.status_text = status_text;
        }

        public String getStatus_text() {
            return this.status_text;
        }

        public void setTeach_at(String teach_at) {
            this.teach_at = teach_at;
        }

        public String getTeach_at() {
            return this.teach_at;
        }

        public void setSeat(String seat) {
            this.seat = seat;
        }

        public String getSeat() {
            return this.seat;
        }

        public String getPassword_tip() {
            return password_tip;
        }

        public void setPassword_tip(String password_tip) {
            this.password_tip = password_tip;
        }

        public void setSign_code(String sign_code) {
            this.sign_code = sign_code;
        }

        public String getSign_code() {
            return this.sign_code;
        }

        public void setClassroom(ClassroomResult classroom){
            this.classroom = classroom;
        }
        public ClassroomResult getClassroom(){
            return this.classroom;
        }
        public void setHomework_status(String homework_status){
            this.homework_status = homework_status;
        }
        public String getHomework_status(){
            return this.homework_status;
        }
        public void setOperates(java.util.List<Operates> operates){
            this.operates = operates;
        }
        public java.util.List<Operates> getOperates(){
            return this.operates;
        }
    }
}
