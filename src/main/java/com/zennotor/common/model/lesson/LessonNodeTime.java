/*
 * Holds one entry of a lesson's operation timeline: a title, a tag, a description, a reason with
 * its own tag, the creation time as text and a numeric type. It has no logic; every field is set
 * and read through plain accessors and starts as null or 0.
 */
package com.zennotor.common.model.lesson;

/** One step of a lesson's operation timeline. */
public class LessonNodeTime {
    private String title;
    private String tagName;
    private String description;
    private String reason;
    private String reasonTag;
    private String createdTime;
    /**
     * The numeric kind of the step; no constants for it are defined here, and it is 0 until set.
     */
    private int type;

    public LessonNodeTime() {
    }

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getTagName() { return tagName; }
    public void setTagName(String tagName) { this.tagName = tagName; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public String getReason() { return reason; }
    public void setReason(String reason) { this.reason = reason; }
    public String getReasonTag() { return reasonTag; }
    public void setReasonTag(String reasonTag) { this.reasonTag = reasonTag; }
    public String getCreatedTime() { return createdTime; }
    public void setCreatedTime(String createdTime) { this.createdTime = createdTime; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
}
