/*
 * Holds one lesson card as plain fields that are set one by one, with small nested types for the
 * teacher, classroom, subject and action buttons. It has no parsing, conversion or Parcel support,
 * and every value is returned exactly as set. Each button carries the lesson, course and
 * adjustment ids that its action needs, so a handler can work from the button alone.
 */
package com.zennotor.common.model;

import java.util.List;

/** A lesson card of the syllabus calendar, with the action buttons the server offers for it. */
public class CurrentLesson {
    /** The lesson teacher. */
    public static class Teacher {
        private String id;
        private String name;

        public String getId() { return id; }
        public void setId(String id) { this.id = id; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
    }

    /** The lesson classroom. */
    public static class ClassRoom {
        private String id;
        private String name;

        public String getId() { return id; }
        public void setId(String id) { this.id = id; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
    }

    /** The subject taught. */
    public static class TeachSubject {
        private String id;
        private String name;

        public String getId() { return id; }
        public void setId(String id) { this.id = id; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
    }

    /** An action button; status selects the action. */
    public static class LessonButtonType {
        private String status;
        private String text;
        private String lessonId;
        private String courseId;
        private String lessonAdjustmentId;

        public String getStatus() { return status; }
        public void setStatus(String status) { this.status = status; }
        public String getText() { return text; }
        public void setText(String text) { this.text = text; }
        public String getLessonId() { return lessonId; }
        public void setLessonId(String lessonId) { this.lessonId = lessonId; }
        public String getCourseId() { return courseId; }
        public void setCourseId(String courseId) { this.courseId = courseId; }
        public String getLessonAdjustmentId() { return lessonAdjustmentId; }
        public void setLessonAdjustmentId(String lessonAdjustmentId) { this.lessonAdjustmentId = lessonAdjustmentId; }
    }

    private String id;
    private String status;
    private String statusText;
    private String teachAt;
    private String breakAt;
    private String homeworkStatus;
    private String seat;
    private String password;
    /**
     * The only numeric field on the card, while status and the other codes stay as text.
     */
    private int passwordStatus;
    private Teacher teacher;
    private ClassRoom classroom;
    /**
     * Stored as a ready GradeAndBranch object, unlike Course, which builds one on demand from its
     * raw grade and stage ids.
     */
    private GradeAndBranch gradeModel;
    private TeachSubject teachSubject;
    /**
     * May be null when it was never set. Nothing here replaces null with an empty list.
     */
    private List<LessonButtonType> lessonButtonTypeList;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
    public String getStatusText() { return statusText; }
    public void setStatusText(String statusText) { this.statusText = statusText; }
    public String getTeachAt() { return teachAt; }
    public void setTeachAt(String teachAt) { this.teachAt = teachAt; }
    public String getBreakAt() { return breakAt; }
    public void setBreakAt(String breakAt) { this.breakAt = breakAt; }
    public String getHomeworkStatus() { return homeworkStatus; }
    public void setHomeworkStatus(String homeworkStatus) { this.homeworkStatus = homeworkStatus; }
    public String getSeat() { return seat; }
    public void setSeat(String seat) { this.seat = seat; }
    public String getPassword() { return password; }
    public void setPassword(String password) { this.password = password; }
    public int getPasswordStatus() { return passwordStatus; }
    public void setPasswordStatus(int passwordStatus) { this.passwordStatus = passwordStatus; }
    public Teacher getTeacher() { return teacher; }
    public void setTeacher(Teacher teacher) { this.teacher = teacher; }
    public ClassRoom getClassroom() { return classroom; }
    public void setClassroom(ClassRoom classroom) { this.classroom = classroom; }
    public GradeAndBranch getGradeModel() { return gradeModel; }
    public void setGradeModel(GradeAndBranch gradeModel) { this.gradeModel = gradeModel; }
    public TeachSubject getTeachSubject() { return teachSubject; }
    public void setTeachSubject(TeachSubject teachSubject) { this.teachSubject = teachSubject; }
    public List<LessonButtonType> getLessonButtonTypeList() { return lessonButtonTypeList; }
    public void setLessonButtonTypeList(List<LessonButtonType> lessonButtonTypeList) { this.lessonButtonTypeList = lessonButtonTypeList; }
}
