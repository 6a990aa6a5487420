package com.peltaren.uschool.task.student.course.lesson.unconfirmed;

import com.hq.hqlib.types.HttpResult;
import com.zennotor.common.model.TodoEvent;
import com.zennotor.common.model.lesson.LessonHours;
import com.zennotor.common.utils.LessonUtils;

import java.util.ArrayList;

public class TodoEventResult extends HttpResult {
    private java.util.List<List> list;

    public void setList(java.util.List<List> list) {
        this.list = list;
    }

    public java.util.List<List> getList() {
        return list;
    }

    public java.util.List<TodoEvent> convertToTodoEvents() {
        java.util.List<TodoEvent> events = new ArrayList<TodoEvent>();
        if (list != null && list.size() > 0) {
            for (List item : list) {
                if (item == null) continue;
                TodoEvent event = new TodoEvent();
                event.setCourseId(LessonUtils.asString(item.getCourse_id()));
                event.setLessonId(LessonUtils.asString(item.getCourse_lesson_id()));
                // lesson_adjustment_id becomes the change-lesson id, and course_appointment_id
                // becomes the arrange-course id.
                event.setChangeLessonId(LessonUtils.asString(item.getLesson_adjustment_id()));
                event.setArrangeCourseId(LessonUtils.asString(item.getCourse_appointment_id()));
                event.setApplyLessonCount(LessonUtils.asString(item.getCourse_appoint_count()));
                // Only the duration is turned into a number: it is parsed with LessonUtils.toInt
                // and wrapped in LessonHours. The count stays a string.
                event.setApplyLessonHours(new LessonHours(LessonUtils.toInt(item.getCourse_appoint_duration())));
                event.setApplyTime(LessonUtils.asString(item.getApply_at()));
                event.setStartAt(LessonUtils.asString(item.getStart_at()));
                event.setTeachAt(LessonUtils.asString(item.getTeach_at()));
                event.setBreakAt(LessonUtils.asString(item.getBreak_at()));
                event.setType(LessonUtils.asString(item.getType()));
                events.add(event);
            }
        }
        return events;
    }

    /**
     * One row of the unconfirmed response. Every field arrives as a string.
     */
    public class List {
        private String break_at;
        private String course_appoint_count;
        private String course_appoint_duration;
        private String type;
        private String teach_at;
        private String start_at;
        private String apply_at;
        private String course_id;
        private String course_lesson_id;
        private String lesson_adjustment_id;
        private String course_appointment_id;

        public String getBreak_at() {
            return break_at;
        }

        public void setBreak_at(String break_at) {
            this.break_at = break_at;
        }

        public String getCourse_appoint_count() {
            return course_appoint_count;
        }

        public void setCourse_appoint_count(String course_appoint_count) {
            this.course_appoint_count = course_appoint_count;
        }

        public String getCourse_appoint_duration() {
            return course_appoint_duration;
        }

        public void setCourse_appoint_duration(String course_appoint_duration) {
            this.course_appoint_duration = course_appoint_duration;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getType() {
            return this.type;
        }

        public void setTeach_at(String teach_at) {
            this.teach_at = teach_at;
        }

        public String getTeach_at() {
            return this.teach_at;
        }

        public void setStart_at(String start_at) {
            this.start_at = start_at;
        }

        public String getStart_at() {
            return this.start_at;
        }

        public void setApply_at(String apply_at) {
            this.apply_at = apply_at;
        }

        public String getApply_at() {
            return this.apply_at;
        }

        public String getCourse_id() {
            return course_id;
        }

        public void setCourse_id(String course_id) {
            this.course_id = course_id;
        }

        public String getCourse_lesson_id() {
            return course_lesson_id;
        }

        public void setCourse_lesson_id(String course_lesson_id) {
            this.course_lesson_id = course_lesson_id;
        }

        public String getLesson_adjustment_id() {
            return lesson_adjustment_id;
        }

        public void setLesson_adjustment_id(String lesson_adjustment_id) {
            this.lesson_adjustment_id = lesson_adjustment_id;
        }

        public String getCourse_appointment_id() {
            return course_appointment_id;
        }

        public void setCourse_appointment_id(String course_appointment_id) {
            this.course_appointment_id = course_appointment_id;
        }
    }
}
