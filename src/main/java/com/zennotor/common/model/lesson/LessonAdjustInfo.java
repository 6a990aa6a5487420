/*
 * Holds a lesson change request's id, application time and status text, plus a flag that separates
 * a filled request from the default empty one.
 */
package com.zennotor.common.model.lesson;

/** A pending change request of a lesson; empty until charge() marks it present. */
public class LessonAdjustInfo {
    /**
     * Starts true, and only charge() sets it to false. The setters do not touch it, so code that
     * fills the fields must also call charge().
     */
    private boolean empty = true;
    private String lessonAdjustmentId;
    private String applyTime;
    private String statusText;

    public LessonAdjustInfo() {
    }

    public void charge() { empty = false; }
    public boolean isEmpty() { return empty; }
    public String getLessonAdjustmentId() { return lessonAdjustmentId; }
    public void setLessonAdjustmentId(String lessonAdjustmentId) { this.lessonAdjustmentId = lessonAdjustmentId; }
    public String getApplyTime() { return applyTime; }
    public void setApplyTime(String applyTime) { this.applyTime = applyTime; }
    public String getStatusText() { return statusText; }
    public void setStatusText(String statusText) { this.statusText = statusText; }
}
