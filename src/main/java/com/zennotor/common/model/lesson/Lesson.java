/*
 * Holds one lesson as the app uses it: ids, time range, status, seat and door access, grade,
 * subject, teacher and classroom, and the linked homework, operations, timeline, change request,
 * feedback and pictures. Most fields are plain values that start null or 0. A few start non-null
 * so callers can read them before any setter runs: doorPasswordStatus starts as NONE and grade as
 * Grade.UNKNOWN. The change request and the feedback start as empty objects whose isEmpty() stays
 * true until charge() is called.
 */
package com.zennotor.common.model.lesson;

import com.zennotor.common.model.Classroom;
import com.zennotor.common.model.Homework;
import com.zennotor.common.model.Operation;
import com.zennotor.common.model.Subject;
import com.zennotor.common.model.Teacher;
import com.zennotor.common.model.enums.Grade;

import java.util.List;

/** One lesson of a course. teachAt/breakAt are epoch seconds as text. */
public class Lesson {
    /** State of the classroom door password (password_status 0, 1, 2). */
    public enum DoorPasswordStatus {
        /**
         * Each constant carries the numeric status it is mapped from.
         */
        NONE(0), VALID(1), INVALID(2);

        public final int statusId;

        DoorPasswordStatus(int statusId) {
            this.statusId = statusId;
        }

        /**
         * Finds the constant by number with a linear scan, and any unknown number falls back to
         * NONE: valueOf(2) returns INVALID, while valueOf(5) returns NONE. This overloads the
         * generated valueOf(String), so the argument type decides which one runs.
         */
        public static DoorPasswordStatus valueOf(int statusId) {
            for (DoorPasswordStatus status : values()) {
                if (status.statusId == statusId) {
                    return status;
                }
            }
            return NONE;
        }
    }

    private String lessonId;
    private String courseId;
    /**
     * Kept as text, so a null or blank value must be checked before parsing it for any date math.
     */
    private String teachAt;
    private String breakAt;
    private String status;
    private String statusText;
    private String seatNo;
    private String signCode;
    private String doorPassword;
    /**
     * Starts as NONE, so the getter returns null only if a caller passes null to the setter.
     */
    private DoorPasswordStatus doorPasswordStatus = DoorPasswordStatus.NONE;
    /**
     * A plain int with no constants defined here; it is 0 until set.
     */
    private int changeCourseType;
    /**
     * UNKNOWN until a grade is set, so callers can use it without a null check.
     */
    private Grade grade = Grade.UNKNOWN;
    private Subject subject;
    private Teacher teacher;
    private Classroom classroom;
    private Homework homework;
    private List<Operation> operations;
    private List<LessonNodeTime> lessonNodeTimes;
    /**
     * Created up front rather than left null; an unset change request is recognised by isEmpty(),
     * not by a null check.
     */
    private LessonAdjustInfo lessonAdjustInfo = new LessonAdjustInfo();
    /**
     * Same pattern for the teacher's feedback: isEmpty() tells whether any feedback was filled in.
     */
    private LessonStudentBehavior lessonStudentBehavior = new LessonStudentBehavior();
    /**
     * These three stay null until set, unlike the two objects above, so callers must null-check
     * them.
     */
    private LessonPlan lessonPlan;
    private BlackboardWriting blackboardWriting;
    private ImportantPoint importantPoint;

    public Lesson() {
    }

    public String getLessonId() { return lessonId; }
    public void setLessonId(String lessonId) { this.lessonId = lessonId; }
    public String getCourseId() { return courseId; }
    public void setCourseId(String courseId) { this.courseId = courseId; }
    public String getTeachAt() { return teachAt; }
    public void setTeachAt(String teachAt) { this.teachAt = teachAt; }
    public String getBreakAt() { return breakAt; }
    public void setBreakAt(String breakAt) { this.breakAt = breakAt; }
    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
    public String getStatusText() { return statusText; }
    public void setStatusText(String statusText) { this.statusText = statusText; }
    public String getSeatNo() { return seatNo; }
    public void setSeatNo(String seatNo) { this.seatNo = seatNo; }
    public String getSignCode() { return signCode; }
    public void setSignCode(String signCode) { this.signCode = signCode; }
    public String getDoorPassword() { return doorPassword; }
    public void setDoorPassword(String doorPassword) { this.doorPassword = doorPassword; }
    public DoorPasswordStatus getDoorPasswordStatus() { return doorPasswordStatus; }
    public void setDoorPasswordStatus(DoorPasswordStatus status) { this.doorPasswordStatus = status; }
    public int getChangeCourseType() { return changeCourseType; }
    public void setChangeCourseType(int changeCourseType) { this.changeCourseType = changeCourseType; }
    public Grade getGrade() { return grade; }
    public void setGrade(Grade grade) { this.grade = grade; }
    public Subject getSubject() { return subject; }
    public void setSubject(Subject subject) { this.subject = subject; }
    public Teacher getTeacher() { return teacher; }
    public void setTeacher(Teacher teacher) { this.teacher = teacher; }
    public Classroom getClassroom() { return classroom; }
    public void setClassroom(Classroom classroom) { this.classroom = classroom; }
    public Homework getHomework() { return homework; }
    public void setHomework(Homework homework) { this.homework = homework; }
    public List<Operation> getOperations() { return operations; }
    public void setOperations(List<Operation> operations) { this.operations = operations; }
    public List<LessonNodeTime> getLessonNodeTimes() { return lessonNodeTimes; }
    public void setLessonNodeTimes(List<LessonNodeTime> times) { this.lessonNodeTimes = times; }
    public LessonAdjustInfo getLessonAdjustInfo() { return lessonAdjustInfo; }
    public void setLessonAdjustInfo(LessonAdjustInfo info) { this.lessonAdjustInfo = info; }
    public LessonStudentBehavior getLessonStudentBehavior() { return lessonStudentBehavior; }
    public void setLessonStudentBehavior(LessonStudentBehavior behavior) { this.lessonStudentBehavior = behavior; }
    public LessonPlan getLessonPlan() { return lessonPlan; }
    public void setLessonPlan(LessonPlan lessonPlan) { this.lessonPlan = lessonPlan; }
    public BlackboardWriting getBlackboardWriting() { return blackboardWriting; }
    public void setBlackboardWriting(BlackboardWriting writing) { this.blackboardWriting = writing; }
    public ImportantPoint getImportantPoint() { return importantPoint; }
    public void setImportantPoint(ImportantPoint importantPoint) { this.importantPoint = importantPoint; }
}
