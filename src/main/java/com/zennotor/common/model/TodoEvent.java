/*
 * Describes one pending to-do on a course page, carrying its type, the ids it refers to, and the
 * requested lesson count, hours and times. Identity uses only type and the four ids. Two events
 * that differ only in times or counts are therefore equal, so sets and lists treat them as one
 * item.
 */
package com.zennotor.common.model;

import android.text.TextUtils;

import com.zennotor.common.model.lesson.LessonHours;

/**
 * A pending item on a course page: a lesson change (changeLessonId) or a course arrangement
 * (arrangeCourseId) waiting for the student.
 */
public class TodoEvent {
    /** Types that are dropped from the page once the student has opened them (arrangements). */
    public static final String[] TYPES_CHECK_ONCE = {"2"};

    /**
     * Compared as text. TYPES_CHECK_ONCE lists the values dropped once opened.
     */
    private String type;
    private String courseId;
    private String lessonId;
    private String changeLessonId;
    private String arrangeCourseId;
    private String applyLessonCount;
    /**
     * Stays null unless set.
     */
    private LessonHours applyLessonHours;
    private String applyTime;
    private String startAt;
    private String teachAt;
    private String breakAt;

    public TodoEvent() {
    }

    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getCourseId() { return courseId; }
    public void setCourseId(String courseId) { this.courseId = courseId; }
    public String getLessonId() { return lessonId; }
    public void setLessonId(String lessonId) { this.lessonId = lessonId; }
    public String getChangeLessonId() { return changeLessonId; }
    public void setChangeLessonId(String changeLessonId) { this.changeLessonId = changeLessonId; }
    public String getArrangeCourseId() { return arrangeCourseId; }
    public void setArrangeCourseId(String arrangeCourseId) { this.arrangeCourseId = arrangeCourseId; }
    public String getApplyLessonCount() { return applyLessonCount; }
    public void setApplyLessonCount(String applyLessonCount) { this.applyLessonCount = applyLessonCount; }
    public LessonHours getApplyLessonHours() { return applyLessonHours; }
    public void setApplyLessonHours(LessonHours applyLessonHours) { this.applyLessonHours = applyLessonHours; }
    public String getApplyTime() { return applyTime; }
    public void setApplyTime(String applyTime) { this.applyTime = applyTime; }
    public String getStartAt() { return startAt; }
    public void setStartAt(String startAt) { this.startAt = startAt; }
    public String getTeachAt() { return teachAt; }
    public void setTeachAt(String teachAt) { this.teachAt = teachAt; }
    public String getBreakAt() { return breakAt; }
    public void setBreakAt(String breakAt) { this.breakAt = breakAt; }

    /** The same to-do: same type for the same lesson change or arrangement. */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TodoEvent)) return false;
        TodoEvent that = (TodoEvent) o;
        // TextUtils.equals treats two nulls as equal. applyLessonCount, applyLessonHours and the
        // four time strings are ignored.
        return TextUtils.equals(type, that.type) && TextUtils.equals(courseId, that.courseId)
                && TextUtils.equals(lessonId, that.lessonId) && TextUtils.equals(changeLessonId, that.changeLessonId)
                && TextUtils.equals(arrangeCourseId, that.arrangeCourseId);
    }

    @Override
    public int hashCode() {
        // Built from the same five fields as equals, so equal events hash alike. Nulls join as the
        // text "null"; for example, type "2" and courseId "c1" give "2|c1|null|null|null".
        return (type + "|" + courseId + "|" + lessonId + "|" + changeLessonId + "|" + arrangeCourseId).hashCode();
    }
}
