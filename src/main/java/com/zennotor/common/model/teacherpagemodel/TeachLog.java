/*
 * Immutable record of one teacher log entry: the student's name, the grade, the creation time as
 * text, the log text and the teaching point.
 */
package com.zennotor.common.model.teacherpagemodel;

import com.zennotor.common.model.enums.Grade;

/** A teacher's log entry about a student's lesson. */
public class TeachLog {
    private final String studentName;
    private final Grade grade;
    private final String createLogTime;
    private final String teachLog;
    private final String teachPoint;

    /**
     * Unlike in Lesson, the grade has no UNKNOWN default here, so a null argument stays null and
     * callers check it before use.
     */
    public TeachLog(String studentName, Grade grade, String createLogTime, String teachLog, String teachPoint) {
        this.studentName = studentName;
        this.grade = grade;
        this.createLogTime = createLogTime;
        this.teachLog = teachLog;
        this.teachPoint = teachPoint;
    }

    public String getStudentName() { return studentName; }
    public Grade getGrade() { return grade; }
    public String getCreateLogTime() { return createLogTime; }
    public String getTeachLog() { return teachLog; }
    public String getTeachPoint() { return teachPoint; }
}
