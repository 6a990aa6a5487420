/*
 * Plain holder for one lesson move request: the ids, a status code and its text, and when it was
 * applied for. It also holds when and why it was refused, the reason for the move, the grade,
 * teacher and subject, and two full Lesson objects for the old and the new time. Grade starts as
 * Grade.UNKNOWN; every other reference field starts as null.
 */
package com.zennotor.common.model.lesson;

import com.zennotor.common.model.Teacher;
import com.zennotor.common.model.enums.Grade;

/**
 * A request to move a lesson: the original and the proposed lesson, who asked, and its state.
 * adjustStatus is the state as the student sees it, from ChangeLessonDetailHelper.getAdjustStatus.
 */
public class LessonChangeInfo {
    private String lessonId;
    private String lessonAdjustmentId;
    /**
     * An int with no constants in this class, so its meaning comes from whoever sets it; it is 0
     * before being set.
     */
    private int adjustStatus;
    private String appStatusText;
    private String applyAt;
    private Grade grade = Grade.UNKNOWN;
    private Teacher teacher;
    private String subjectName;
    /**
     * Refuse time and reason stay null unless set, so a request that was never refused leaves them
     * empty.
     */
    private String refuseTime;
    private String refuseReason;
    private String adjustReason;
    /**
     * originalLesson is the lesson before the move and adjustLesson is the proposed one. Both are
     * separate objects that may each be null until set, so views that show before and after check
     * each one.
     */
    private Lesson originalLesson;
    private Lesson adjustLesson;

    public LessonChangeInfo() {
    }

    public String getLessonId() { return lessonId; }
    public void setLessonId(String lessonId) { this.lessonId = lessonId; }
    public String getLessonAdjustmentId() { return lessonAdjustmentId; }
    public void setLessonAdjustmentId(String id) { this.lessonAdjustmentId = id; }
    public int getAdjustStatus() { return adjustStatus; }
    public void setAdjustStatus(int adjustStatus) { this.adjustStatus = adjustStatus; }
    public String getAppStatusText() { return appStatusText; }
    public void setAppStatusText(String appStatusText) { this.appStatusText = appStatusText; }
    public String getApplyAt() { return applyAt; }
    public void setApplyAt(String applyAt) { this.applyAt = applyAt; }
    public Grade getGrade() { return grade; }
    public void setGrade(Grade grade) { this.grade = grade; }
    public Teacher getTeacher() { return teacher; }
    public void setTeacher(Teacher teacher) { this.teacher = teacher; }
    public String getSubjectName() { return subjectName; }
    public void setSubjectName(String subjectName) { this.subjectName = subjectName; }
    public String getRefuseTime() { return refuseTime; }
    public void setRefuseTime(String refuseTime) { this.refuseTime = refuseTime; }
    public String getRefuseReason() { return refuseReason; }
    public void setRefuseReason(String refuseReason) { this.refuseReason = refuseReason; }
    public String getAdjustReason() { return adjustReason; }
    public void setAdjustReason(String adjustReason) { this.adjustReason = adjustReason; }
    public Lesson getOriginalLesson() { return originalLesson; }
    public void setOriginalLesson(Lesson originalLesson) { this.originalLesson = originalLesson; }
    public Lesson getAdjustLesson() { return adjustLesson; }
    public void setAdjustLesson(Lesson adjustLesson) { this.adjustLesson = adjustLesson; }
}
