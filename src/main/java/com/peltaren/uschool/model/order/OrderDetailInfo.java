/*
 * Holds the full detail of one order as a plain mutable bean: an empty constructor plus one getter
 * and one setter per field, with no checks, defaults or derived values. Every reference field
 * starts as null and every number as zero until a caller or a reflective mapper sets it, so
 * readers must handle missing values themselves. The getters hand back the stored references, so
 * changing the returned teacher, classroom, break record or operation list changes this object
 * too.
 */
package com.peltaren.uschool.model.order;

import com.peltaren.uschool.model.CursorOperate;
import com.zennotor.common.model.AbortCourse;
import com.zennotor.common.model.Classroom;
import com.zennotor.common.model.OrderState;
import com.zennotor.common.model.Teacher;

import java.util.ArrayList;

/** The detail of an order. Prices in cents, duration in minutes, times as "yyyy-MM-dd HH:mm". */
public class OrderDetailInfo {
    private String serialNum;
    private String orderNumber;
    private String gradeId;
    private String stageId;
    /**
     * Unlike gradeId and stageId, the subject id is held as an int, so an unset value reads as 0
     * rather than null.
     */
    private int teachSubjectId;
    private String teachSubjectDes;
    /**
     * The typed state and its display text are set separately, and nothing here keeps the two in
     * step.
     */
    private OrderState orderStatus;
    private String orderStatusDesc;
    private String courseId;
    /**
     * The three course figures are doubles, so whole amounts read back with a fractional part,
     * e.g. a stored 12000 is returned as 12000.0.
     */
    private double courseTotalPrice;
    private double courseDiscountPrice;
    private double courseDuration;
    /**
     * Both times are kept as already formatted text and are never parsed here; each stays null
     * until its setter runs.
     */
    private String orderTime;
    private String payTime;
    private Teacher teacher;
    private Classroom classroom;
    /**
     * Null unless a caller sets it; nothing in this class creates one.
     */
    private AbortCourse brokenInfo;
    /**
     * setOperates stores the caller's list itself rather than a copy, and the field may be null.
     */
    private ArrayList<CursorOperate> operates;

    /**
     * The empty constructor lets code create the object first and fill it through the setters.
     */
    public OrderDetailInfo() {
    }

    public String getSerialNum() { return serialNum; }
    public void setSerialNum(String serialNum) { this.serialNum = serialNum; }
    public String getOrderNumber() { return orderNumber; }
    public void setOrderNumber(String orderNumber) { this.orderNumber = orderNumber; }
    public String getGradeId() { return gradeId; }
    public void setGradeId(String gradeId) { this.gradeId = gradeId; }
    public String getStageId() { return stageId; }
    public void setStageId(String stageId) { this.stageId = stageId; }
    public int getTeachSubjectId() { return teachSubjectId; }
    public void setTeachSubjectId(int teachSubjectId) { this.teachSubjectId = teachSubjectId; }
    public String getTeachSubjectDes() { return teachSubjectDes; }
    public void setTeachSubjectDes(String teachSubjectDes) { this.teachSubjectDes = teachSubjectDes; }
    public OrderState getOrderStatus() { return orderStatus; }
    public void setOrderStatus(OrderState orderStatus) { this.orderStatus = orderStatus; }
    public String getOrderStatusDesc() { return orderStatusDesc; }
    public void setOrderStatusDesc(String orderStatusDesc) { this.orderStatusDesc = orderStatusDesc; }
    public String getCourseId() { return courseId; }
    public void setCourseId(String courseId) { this.courseId = courseId; }
    public double getCourseTotalPrice() { return courseTotalPrice; }
    public void setCourseTotalPrice(double courseTotalPrice) { this.courseTotalPrice = courseTotalPrice; }
    public double getCourseDiscountPrice() { return courseDiscountPrice; }
    public void setCourseDiscountPrice(double courseDiscountPrice) { this.courseDiscountPrice = courseDiscountPrice; }
    public double getCourseDuration() { return courseDuration; }
    public void setCourseDuration(double courseDuration) { this.courseDuration = courseDuration; }
    public String getOrderTime() { return orderTime; }
    public void setOrderTime(String orderTime) { this.orderTime = orderTime; }
    public String getPayTime() { return payTime; }
    public void setPayTime(String payTime) { this.payTime = payTime; }
    public Teacher getTeacher() { return teacher; }
    public void setTeacher(Teacher teacher) { this.teacher = teacher; }
    public Classroom getClassroom() { return classroom; }
    public void setClassroom(Classroom classroom) { this.classroom = classroom; }
    public AbortCourse getBrokenInfo() { return brokenInfo; }
    public void setBrokenInfo(AbortCourse brokenInfo) { this.brokenInfo = brokenInfo; }
    public ArrayList<CursorOperate> getOperates() { return operates; }
    public void setOperates(ArrayList<CursorOperate> operates) { this.operates = operates; }
}
