/*
 * Groups the values for the home lesson card into plain mutable objects. The outer holder keeps
 * the card's enabled flag and tip, and points to one nested LessonInfo for lesson details and one
 * nested GradeInfo for grade details. HomePresenter passes a non-null holder to its view, and
 * HomeRecyclerAdapter keeps one for binding its header row. Setters store exactly what they
 * receive, so a field that is never set stays null, false or 0.
 */
package com.peltaren.uschool.activities.main.home;

import com.zennotor.common.model.GradeAndBranch;
import com.zennotor.common.model.lesson.Lesson;

/**
 * Holder for the home lesson card: enabled flag, tip text, lesson details and grade details.
 * No field is checked or defaulted here.
 */
public class HomeItemInfo {
    /**
     * Card-level flag kept apart from the nested objects, so it can be set even when lessonInfo or
     * gradeInfo is null.
     */
    private boolean enabled;
    private String tip;
    /**
     * Both nested holders start as null and must be assigned through their setters before a reader
     * dereferences them.
     */
    private LessonInfo lessonInfo;
    private GradeInfo gradeInfo;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public LessonInfo getLessonInfo() {
        return lessonInfo;
    }

    public void setLessonInfo(LessonInfo lessonInfo) {
        this.lessonInfo = lessonInfo;
    }

    public GradeInfo getGradeInfo() {
        return gradeInfo;
    }

    public void setGradeInfo(GradeInfo gradeInfo) {
        this.gradeInfo = gradeInfo;
    }

    /**
     * Lesson details held as display strings: times, classroom, seat and door password are not
     * parsed or checked here.
     */
    public static class LessonInfo {
        /**
         * The fields have package access, so classes in this package can read them directly, as
         * lessonId can only be read that way.
         */
        String lessonId;
        String lessonName;
        String teacherName;
        String startTime;
        String endTime;
        String classroomName;
        String seat;
        String doorPassword;
        /**
         * Status type comes from the shared Lesson model, so the card uses the same values as the
         * lesson data it is built from.
         */
        Lesson.DoorPasswordStatus doorPasswordStatus;

        public void setLessonId(String lessonId) {
            this.lessonId = lessonId;
        }

        public String getLessonName() {
            return lessonName;
        }

        public void setLessonName(String lessonName) {
            this.lessonName = lessonName;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public void setTeacherName(String teacherName) {
            this.teacherName = teacherName;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getClassroomName() {
            return classroomName;
        }

        public void setClassroomName(String classroomName) {
            this.classroomName = classroomName;
        }

        public String getSeat() {
            return seat;
        }

        public void setSeat(String seat) {
            this.seat = seat;
        }

        public String getDoorPassword() {
            return doorPassword;
        }

        public void setDoorPassword(String doorPassword) {
            this.doorPassword = doorPassword;
        }

        public Lesson.DoorPasswordStatus getDoorPasswordStatus() {
            return doorPasswordStatus;
        }

        public void setDoorPasswordStatus(Lesson.DoorPasswordStatus status) {
            this.doorPasswordStatus = status;
        }

    }

    /**
     * subjectId has only a setter here, and count is a plain int with no range check.
     */
    public static class GradeInfo {

        int count;
        /**
         * Exposed through isBranch and setBranch, not through hasBranch-style accessor names.
         */
        boolean hasBranch;
        /**
         * Shared model object stored by reference, so later changes to it show through
         * getGradeAndBranch.
         */
        GradeAndBranch gradeAndBranch;
        String subjectId;
        String subjectName;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public boolean isBranch() {
            return hasBranch;
        }

        public void setBranch(boolean branch) {
            hasBranch = branch;
        }

        public GradeAndBranch getGradeAndBranch() {
            return gradeAndBranch;
        }

        public void setGradeAndBranch(GradeAndBranch gradeAndBranch) {
            this.gradeAndBranch = gradeAndBranch;
        }

        public void setSubjectId(String subjectId) {
            this.subjectId = subjectId;
        }

        public String getSubjectName() {
            return subjectName;
        }

        public void setSubjectName(String subjectName) {
            this.subjectName = subjectName;
        }

    }
}
