/*
 * Pairs a teacher id with the subjects that teacher offers, as a mutable bean; the subject list is
 * stored and returned by reference and stays null until set.
 */
package com.peltaren.uschool.model.teacherpage;

import com.zennotor.common.model.teacherpagemodel.SubjectModel;

import java.util.List;

/** The subjects and courses a teacher offers. */
public class TeacherCourseModel {
    private String teacherId;
    private List<SubjectModel> subjects;

    public TeacherCourseModel() {
    }

    public String getTeacherId() { return teacherId; }
    public void setTeacherId(String teacherId) { this.teacherId = teacherId; }
    public List<SubjectModel> getSubjects() { return subjects; }
    public void setSubjects(List<SubjectModel> subjects) { this.subjects = subjects; }
}
