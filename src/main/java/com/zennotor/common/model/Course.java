/*
 * Holds one purchased course as raw server text and converts the numeric fields only when they are
 * read: grade and stage become a GradeAndBranch, progress becomes an int, and the five durations
 * become LessonHours. The durations share the hours and toInt helpers, so a missing or non-numeric
 * value reads as 0 and does not throw. Parcelling writes every text field in a fixed order.
 * Operations are written by hand as a count followed by name and title pairs.
 */
package com.zennotor.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennotor.common.model.lesson.LessonHours;

import java.util.ArrayList;

/**
 * A course the student bought. Durations come from the server as minutes (text) and are read as
 * LessonHours; grade and stage are the raw ids.
 */
public class Course implements Parcelable {
    private String courseId;
    private String courseType;
    private String courseStatus;
    private String courseToDoEvent;
    private String classRoomId;
    private String classHour;
    private String changeableHour;
    private String grade;
    private String stage;
    private String duration;
    private String usedDuration;
    private String waitDuration;
    private String leftDuration;
    private String returnedDuration;
    private String progress;
    private String nextDate;
    private String tips;
    private String assistantPhone;
    private Subject subject;
    private Teacher teacher;
    private ArrayList<Operation> operations;

    public Course() {
    }

    public String getCourseId() { return courseId; }
    public void setCourseId(String courseId) { this.courseId = courseId; }
    public String getCourseType() { return courseType; }
    public void setCourseType(String courseType) { this.courseType = courseType; }
    public String getCourseStatus() { return courseStatus; }
    public void setCourseStatus(String courseStatus) { this.courseStatus = courseStatus; }
    public String getCourseToDoEvent() { return courseToDoEvent; }
    public void setCourseToDoEvent(String courseToDoEvent) { this.courseToDoEvent = courseToDoEvent; }
    public String getClassRoomId() { return classRoomId; }
    public void setClassRoomId(String classRoomId) { this.classRoomId = classRoomId; }
    public String getClassHour() { return classHour; }
    public void setClassHour(String classHour) { this.classHour = classHour; }
    /** The hours a change of the course moves: as set, else the hours arranged and not yet taught. */
    public String getChangeableHour() {
        // Used as stored when set. Otherwise the whole hours of getLeftDuration().getMinute() are
        // computed with integer division, so a getMinute() of 150 gives "2" and 59 gives "0".
        return changeableHour != null ? changeableHour : String.valueOf(getLeftDuration().getMinute() / 60);
    }
    public void setChangeableHour(String changeableHour) { this.changeableHour = changeableHour; }
    public String getGrade() { return grade; }
    public void setGrade(String grade) { this.grade = grade; }
    public String getStage() { return stage; }
    public void setStage(String stage) { this.stage = stage; }
    public String getNextDate() { return nextDate; }
    public void setNextDate(String nextDate) { this.nextDate = nextDate; }
    public String getTips() { return tips; }
    public void setTips(String tips) { this.tips = tips; }
    public String getAssistantPhone() { return assistantPhone; }
    public void setAssistantPhone(String assistantPhone) { this.assistantPhone = assistantPhone; }
    public Subject getSubject() { return subject; }
    public void setSubject(Subject subject) { this.subject = subject; }
    public Teacher getTeacher() { return teacher; }
    public void setTeacher(Teacher teacher) { this.teacher = teacher; }
    public ArrayList<Operation> getOperations() { return operations; }
    public void setOperations(ArrayList<Operation> operations) { this.operations = operations; }

    public GradeAndBranch getGradeModel() {
        // Builds a new GradeAndBranch on each call. Missing or non-numeric grade and stage ids
        // become 0.
        return new GradeAndBranch(toInt(grade), toInt(stage));
    }

    /**
     * Parsed on every call, so "42.9" gives 42 and null or unparsable text gives 0.
     */
    public int getProgress() { return toInt(progress); }
    public void setProgress(String progress) { this.progress = progress; }

    public LessonHours getDuration() { return hours(duration); }
    public void setDuration(String minutes) { this.duration = minutes; }
    public LessonHours getUsedDuration() { return hours(usedDuration); }
    public void setUsedDuration(String minutes) { this.usedDuration = minutes; }
    public LessonHours getWaitDuration() { return hours(waitDuration); }
    public void setWaitDuration(String minutes) { this.waitDuration = minutes; }
    public LessonHours getLeftDuration() { return hours(leftDuration); }
    public void setLeftDuration(String minutes) { this.leftDuration = minutes; }
    public LessonHours getReturnedDuration() { return hours(returnedDuration); }
    public void setReturnedDuration(String minutes) { this.returnedDuration = minutes; }

    private static LessonHours hours(String minutes) {
        // A null or unparsable minute count gives a LessonHours of 0. Each call returns a new
        // object.
        return new LessonHours(toInt(minutes));
    }

    private static int toInt(String value) {
        try {
            // Trims first so " 90 " parses. Parsing as a double accepts "90.0" and truncates
            // toward zero, so "90.7" gives 90, and a NumberFormatException falls through to 0.
            return value == null ? 0 : (int) Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads these 18 strings in the same order. Inserting a field on
        // only one side shifts every value after it.
        dest.writeString(courseId);
        dest.writeString(courseType);
        dest.writeString(courseStatus);
        dest.writeString(courseToDoEvent);
        dest.writeString(classRoomId);
        dest.writeString(classHour);
        dest.writeString(changeableHour);
        dest.writeString(grade);
        dest.writeString(stage);
        dest.writeString(duration);
        dest.writeString(usedDuration);
        dest.writeString(waitDuration);
        dest.writeString(leftDuration);
        dest.writeString(returnedDuration);
        dest.writeString(progress);
        dest.writeString(nextDate);
        dest.writeString(tips);
        dest.writeString(assistantPhone);
        dest.writeParcelable(subject, flags);
        dest.writeParcelable(teacher, flags);
        // The count is -1 for a null list and the size otherwise, so null and empty lists survive
        // the round trip as different values.
        dest.writeInt(operations == null ? -1 : operations.size());
        if (operations != null) {
            for (Operation operation : operations) {
                // Only name and title are written for each operation. Anything else an Operation
                // holds is not carried through the Parcel.
                dest.writeString(operation.getName());
                dest.writeString(operation.getTitle());
            }
        }
    }

    protected Course(Parcel in) {
        courseId = in.readString();
        courseType = in.readString();
        courseStatus = in.readString();
        courseToDoEvent = in.readString();
        classRoomId = in.readString();
        classHour = in.readString();
        changeableHour = in.readString();
        grade = in.readString();
        stage = in.readString();
        duration = in.readString();
        usedDuration = in.readString();
        waitDuration = in.readString();
        leftDuration = in.readString();
        returnedDuration = in.readString();
        progress = in.readString();
        nextDate = in.readString();
        tips = in.readString();
        assistantPhone = in.readString();
        subject = in.readParcelable(Subject.class.getClassLoader());
        teacher = in.readParcelable(Teacher.class.getClassLoader());
        int count = in.readInt();
        // A count of -1 leaves operations null. A count of 0 gives an empty list.
        if (count >= 0) {
            operations = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                // Java evaluates arguments left to right, so the first readString is the name and
                // the second is the title, matching the write order.
                operations.add(new Operation(in.readString(), in.readString()));
            }
        }
    }

    public static final Creator<Course> CREATOR = new Creator<Course>() {
        @Override
        public Course createFromParcel(Parcel source) { return new Course(source); }

        @Override
        public Course[] newArray(int size) { return new Course[size]; }
    };
}
