/*
 * Holds one course-assistant message: title, type, content and timestamp, plus ids for the course,
 * lesson, order, appointment, lesson adjustment and homework it refers to. It is a plain bean, not
 * Parcelable, and every field is null until its setter is called. Its only logic is
 * getFormatMessageDate, which hands the raw timestamp to TimeUtils.formatMessageDate.
 * getMessageDate still returns the raw string unchanged.
 */
package com.peltaren.uschool.model.courseassistant;

import com.zennotor.common.utils.TimeUtils;

public class AssistantMessageModel {
    private String messageTitle;//消息标题
    private String messageType;//消息的类型
    private String messageContent;//消息的内容
    /**
     * Kept as the raw string; display formatting happens only on read, in getFormatMessageDate.
     */
    private String messageDate;//时间
    private String courseId;//课程id
    private String courseLessonId;//课时id
    private String orderId;//订单id
    private String courseAppointmentId;// 预约Id
    private String lessonAdjustmentId;// 调课Id
    private String lessonHomeworkId;// 课后作业Id

    public String getMessageTitle() {
        return messageTitle;
    }

    public void setMessageTitle(String messageTitle) {
        this.messageTitle = messageTitle;
    }

    public String getCourseLessonId() {
        return courseLessonId;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setCourseLessonId(String courseLessonId) {
        this.courseLessonId = courseLessonId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getMessageContent() {
        return messageContent;
    }

    public void setMessageContent(String messageContent) {
        this.messageContent = messageContent;
    }

    public String getMessageDate() {
        return messageDate;
    }

    /**
     * Formats on each call and does not cache the result. The stored messageDate is left
     * unchanged.
     */
    public String getFormatMessageDate() {
        return TimeUtils.formatMessageDate(messageDate);
    }

    public void setMessageDate(String messageDate) {
        this.messageDate = messageDate;
    }

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    /**
     * This id and the two after it are set through their own setters, independently of courseId,
     * courseLessonId and orderId.
     */
    public String getCourseAppointmentId() {
        return courseAppointmentId;
    }

    public void setCourseAppointmentId(String courseAppointmentId) {
        this.courseAppointmentId = courseAppointmentId;
    }

    public String getLessonAdjustmentId() {
        return lessonAdjustmentId;
    }

    public void setLessonAdjustmentId(String lessonAdjustmentId) {
        this.lessonAdjustmentId = lessonAdjustmentId;
    }

    public String getLessonHomeworkId() {
        return lessonHomeworkId;
    }

    public void setLessonHomeworkId(String lessonHomeworkId) {
        this.lessonHomeworkId = lessonHomeworkId;
    }
}
