package com.peltaren.uschool.activities.main.home;

import com.zennotor.common.model.GradeAndBranch;
import com.zennotor.common.model.lesson.Lesson;

/**
 * Holder for the home lesson card: enabled flag, location text, lesson details and grade details.
 * No field is checked or defaulted here.
 */
public class HomeItemInfo {
    private boolean enabled;
    private String location;
    private LessonInfo lessonInfo;
    private GradeInfo gradeInfo;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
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
     * Fields are package-private, so classes in this package can read them directly. lessonId has
     * only a setter, so it can only be read through the field.
     */
    public static class LessonInfo {
        String lessonId;
        String doorPassword;
        String classroomNumber;
        String teacherName;
        String studentName;
        String startTime;
        String endTime;
        String roomCode;
        Lesson.DoorPasswordStatus doorPasswordStatus;

        public void setLessonId(String lessonId) {
            this.lessonId = lessonId;
        }

        public String getDoorPassword() {
            return doorPassword;
        }

        public void setDoorPassword(String doorPassword) {
            this.doorPassword = doorPassword;
        }

        public String getClassroomNumber() {
            return classroomNumber;
        }

        public void setClassroomNumber(String classroomNumber) {
            this.classroomNumber = classroomNumber;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public void setTeacherName(String teacherName) {
            this.teacherName = teacherName;
        }

        public String getStudentName() {
            return studentName;
        }

        public void setStudentName(String studentName) {
            this.studentName = studentName;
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

        public String getRoomCode() {
            return roomCode;
        }

        public void setRoomCode(String roomCode) {
            this.roomCode = roomCode;
        }

        public Lesson.DoorPasswordStatus getDoorPasswordStatus() {
            return doorPasswordStatus;
        }

        public void setDoorPasswordStatus(Lesson.DoorPasswordStatus status) {
            this.doorPasswordStatus = status;
        }

    }

    /**
     * title has only a setter here, and grade is a plain int with no range check.
     */
    public static class GradeInfo {

        int grade;
        boolean hasBranch;
        /**
         * hasBranch and gradeAndBranch are set separately; nothing here keeps them consistent.
         */
        GradeAndBranch gradeAndBranch;
        String title;
        String code;

        public int getGrade() {
            return grade;
        }

        public void setGrade(int grade) {
            this.grade = grade;
        }

        /**
         * isBranch and setBranch read and write hasBranch, even though the names differ.
         */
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

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

    }
}
