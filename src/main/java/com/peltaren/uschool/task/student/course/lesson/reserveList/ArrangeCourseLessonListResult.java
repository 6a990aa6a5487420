package com.peltaren.uschool.task.student.course.lesson.reserveList;

import com.hq.hqlib.types.HttpResult;
import com.zennotor.common.model.lesson.Lesson;

import java.util.ArrayList;

/**
 * Result of the reserveList request: lesson rows plus a total. The total stays a string exactly as
 * received.
 */
public class ArrangeCourseLessonListResult extends HttpResult {
    private java.util.List<List> list;
    private String total;

    public void setTotal(String total){
        this.total = total;
    }
    public String getTotal(){
        return this.total;
    }

    public void setList(java.util.List<List> list) {
        this.list = list;
    }

    public java.util.List<List> getList() {
        return list;
    }
    /**
     * Returns an empty list, never null, and skips null rows. Only the id and the teach and break
     * times are copied, so no course id is set on these lessons.
     */
    public java.util.List<Lesson> convertToLessons(){
        java.util.List<Lesson> lessons = new ArrayList<Lesson>();
        if (null != list){
            for (List item : list){
                if (null == item) continue;
                Lesson lesson = new Lesson();
                lesson.setLessonId(item.getId());
                lesson.setTeachAt(item.getTeach_at());
                lesson.setBreakAt(item.getBreak_at());
                lessons.add(lesson);
            }
        }
        return lessons;
    }
    /**
     * One reserveList row. It hides java.util.List inside this file.
     */
    public class List {

        private String break_at;
        private String teach_at;
        private String id;

        public String getBreak_at() {
            return break_at;
        }

        public void setBreak_at(String break_at) {
            this.break_at = break_at;
        }

        public void setId(String id){
            this.id = id;
        }

        public String getId(){
            return this.id;
        }

        public void setTeach_at(String teach_at){
            this.teach_at = teach_at;
        }
        public String getTeach_at(){
            return this.teach_at;
        }
    }
}
