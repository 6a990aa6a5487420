/*
 * Carries one entry of the order list as a mutable bean whose only logic is getCreatedAt, which
 * turns the stored epoch-millisecond time into display text. Setters store values as given, and
 * the operation list is kept by reference. Prices here are longs and the duration an int, so each
 * amount is a whole number.
 */
package com.peltaren.uschool.model.order;

import com.peltaren.uschool.model.CursorOperate;
import com.zennotor.common.model.OrderState;
import com.zennotor.common.model.Teacher;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** An order of the order list. Prices in cents, duration in minutes. */
public class OrderItemModel {
    private String id;
    private String courseId;
    private String courseName;
    private OrderState status;
    private String statusText;
    /**
     * The total and the reduction are stored independently; nothing here subtracts one from the
     * other.
     */
    private long priceTotal;
    private long priceReduce;
    private int duration;
    private int grade;
    private int stage;
    /**
     * The subject id is a String while grade and stage are ints, so an unset subject id reads as
     * null but an unset grade or stage as 0.
     */
    private String teachSubjectId;
    private Teacher teacher;
    private List<CursorOperate> operates;
    private long createdAt;

    public OrderItemModel() {
    }

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getCourseId() { return courseId; }
    public void setCourseId(String courseId) { this.courseId = courseId; }
    public String getCourseName() { return courseName; }
    public void setCourseName(String courseName) { this.courseName = courseName; }
    public OrderState getStatus() { return status; }
    public void setStatus(OrderState status) { this.status = status; }
    public String getStatusText() { return statusText; }
    public void setStatusText(String statusText) { this.statusText = statusText; }
    public long getPriceTotal() { return priceTotal; }
    public void setPriceTotal(long priceTotal) { this.priceTotal = priceTotal; }
    public long getPriceReduce() { return priceReduce; }
    public void setPriceReduce(long priceReduce) { this.priceReduce = priceReduce; }
    public int getDuration() { return duration; }
    public void setDuration(int duration) { this.duration = duration; }
    public int getGrade() { return grade; }
    public void setGrade(int grade) { this.grade = grade; }
    public int getStage() { return stage; }
    public void setStage(int stage) { this.stage = stage; }
    public String getTeachSubjectId() { return teachSubjectId; }
    public void setTeachSubjectId(String teachSubjectId) { this.teachSubjectId = teachSubjectId; }
    public Teacher getTeacher() { return teacher; }
    public void setTeacher(Teacher teacher) { this.teacher = teacher; }
    public List<CursorOperate> getOperates() { return operates; }
    public void setOperates(List<CursorOperate> operates) { this.operates = operates; }

    /** Creation time as "yyyy-MM-dd HH:mm". */
    public String getCreatedAt() {
        // A time of zero or below, including the default 0 when setCreatedAt was never called,
        // gives an empty string instead of the epoch start. Otherwise a fresh formatter is built
        // on each call, which avoids sharing a SimpleDateFormat, a class that is not thread-safe;
        // Locale.CHINA fixes the locale, but the device's default time zone decides the hour
        // shown.
        return createdAt <= 0 ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(createdAt));
    }

    /** Creation time in epoch milliseconds. */
    public void setCreatedAt(long createdAt) { this.createdAt = createdAt; }
}
