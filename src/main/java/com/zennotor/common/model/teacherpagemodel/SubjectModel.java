/*
 * Groups a teacher's course offers under one subject id and name.
 */
package com.zennotor.common.model.teacherpagemodel;

import java.util.List;

/** A subject a teacher teaches, with its courses. */
public class SubjectModel {
    private String subjectId;
    private String subjectName;
    /**
     * May be null when no list was set; nothing here replaces it with an empty list, so callers
     * check before iterating.
     */
    private List<CourseModel> courses;

    public SubjectModel() {
    }

    public String getSubjectId() { return subjectId; }
    public void setSubjectId(String subjectId) { this.subjectId = subjectId; }
    public String getSubjectName() { return subjectName; }
    public void setSubjectName(String subjectName) { this.subjectName = subjectName; }
    public List<CourseModel> getCourses() { return courses; }
    public void setCourses(List<CourseModel> courses) { this.courses = courses; }
}
