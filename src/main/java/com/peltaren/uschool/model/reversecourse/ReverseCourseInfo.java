/*
 * Collects the choices made while reserving lessons: course, classroom, start date and selected
 * times, plus lists built from them for later steps. It is a mutable bean with no logic, so each
 * step must set its part before a later step reads it, and any field left unset stays null. Lists
 * are stored and returned by reference.
 */
package com.peltaren.uschool.model.reversecourse;

import com.zennotor.common.model.Classroom;
import com.zennotor.common.model.Course;

import java.util.List;

/** What the student has chosen so far while reserving lessons of a course. */
public class ReverseCourseInfo {
    private Course courseInfo;
    private Classroom classroom;
    /**
     * The start date is kept as text in whatever format the caller set.
     */
    private String startDate;
    /**
     * The three string lists and courseDetails are independent; nothing here keeps their lengths
     * or order in step.
     */
    private List<String> selectedTimeIds;
    private List<String> reverseCourses;
    private List<String> reverseCouseNets;
    private List<CourseDetail> courseDetails;

    public ReverseCourseInfo() {
    }

    public Course getCourseInfo() { return courseInfo; }
    public void setCourseInfo(Course courseInfo) { this.courseInfo = courseInfo; }
    public Classroom getClassroom() { return classroom; }
    public void setClassroom(Classroom classroom) { this.classroom = classroom; }
    public String getStartDate() { return startDate; }
    public void setStartDate(String startDate) { this.startDate = startDate; }
    public List<String> getSelectedTimeIds() { return selectedTimeIds; }
    public void setSelectedTimeIds(List<String> selectedTimeIds) { this.selectedTimeIds = selectedTimeIds; }
    public List<String> getReverseCourses() { return reverseCourses; }
    public void setReverseCourses(List<String> reverseCourses) { this.reverseCourses = reverseCourses; }
    public List<String> getReverseCouseNets() { return reverseCouseNets; }
    public void setReverseCouseNets(List<String> reverseCouseNets) { this.reverseCouseNets = reverseCouseNets; }
    public List<CourseDetail> getCourseDetails() { return courseDetails; }
    public void setCourseDetails(List<CourseDetail> courseDetails) { this.courseDetails = courseDetails; }
}
