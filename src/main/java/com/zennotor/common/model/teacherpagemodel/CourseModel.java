/*
 * Holds one course a teacher offers: its id, a stage id, the grade with branch data and the price.
 * It has only plain accessors and no logic.
 */
package com.zennotor.common.model.teacherpagemodel;

import com.zennotor.common.model.GradeAndBranch;

/** A course a teacher offers for one grade. */
public class CourseModel {
    private String teacherCourseId;
    private String stageId;
    private GradeAndBranch grade;
    /**
     * The price is text, so any arithmetic or formatting needs parsing first, and a null or blank
     * value must be handled.
     */
    private String price;

    public CourseModel() {
    }

    public String getTeacherCourseId() { return teacherCourseId; }
    public void setTeacherCourseId(String teacherCourseId) { this.teacherCourseId = teacherCourseId; }
    public String getStageId() { return stageId; }
    public void setStageId(String stageId) { this.stageId = stageId; }
    public GradeAndBranch getGrade() { return grade; }
    public void setGrade(GradeAndBranch grade) { this.grade = grade; }
    public String getPrice() { return price; }
    public void setPrice(String price) { this.price = price; }
}
