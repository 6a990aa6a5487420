/*
 * Holds one lesson-arranging request as the server's raw text fields, plus the teacher, subject,
 * classroom, several string lists and an untyped student value. Callers fill it through the
 * setters. Only the duration is interpreted, turned into LessonHours when read. The object can be
 * passed through an Android Parcel: writeToParcel and the Parcel constructor must handle the same
 * fields in the same order, because a Parcel has no field names and a change to one side shifts
 * every later read.
 */
package com.zennotor.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennotor.common.model.lesson.LessonHours;

import java.util.ArrayList;
import java.util.List;

/**
 * A request to arrange (or change) the lessons of a course. status "1" waiting, "2" done, "3"/"4"
 * refused or cancelled. duration is the requested time in minutes, read as LessonHours.
 */
public class ArrangingCourse implements Parcelable {
    private String id;
    private String status;
    private String attribute;
    private String promoter;
    private String grade;
    private String stage;
    private String applyAt;
    private String startAt;
    private String endAt;
    private String refuseAt;
    private String reason;
    private String lessonCount;
    private String duration;
    private String assistantPhone;
    private Teacher teacher;
    private Subject subject;
    private Classroom classroom;
    /**
     * The four lists may be null, and the Parcel format below keeps a null list apart from an
     * empty one.
     */
    private List<String> teachAt;
    private List<String> formatTeachAt;
    private List<String> allLessonsTimeStamps;
    private List<String> courseTableIndexes;
    /**
     * Kept as Object, so it is only written to a Parcel when it is a Parcelable or a String.
     */
    private Object student;

    public ArrangingCourse() {
    }

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
    public String getAttribute() { return attribute; }
    public void setAttribute(String attribute) { this.attribute = attribute; }
    public String getPromoter() { return promoter; }
    public void setPromoter(String promoter) { this.promoter = promoter; }
    public String getGrade() { return grade; }
    public void setGrade(String grade) { this.grade = grade; }
    public String getStage() { return stage; }
    public void setStage(String stage) { this.stage = stage; }
    public String getApplyAt() { return applyAt; }
    public void setApplyAt(String applyAt) { this.applyAt = applyAt; }
    public String getStartAt() { return startAt; }
    public void setStartAt(String startAt) { this.startAt = startAt; }
    public String getEndAt() { return endAt; }
    public void setEndAt(String endAt) { this.endAt = endAt; }
    public String getRefuseAt() { return refuseAt; }
    public void setRefuseAt(String refuseAt) { this.refuseAt = refuseAt; }
    public String getReason() { return reason; }
    public void setReason(String reason) { this.reason = reason; }
    public String getLessonCount() { return lessonCount; }
    public void setLessonCount(String lessonCount) { this.lessonCount = lessonCount; }
    public String getAssistantPhone() { return assistantPhone; }
    public void setAssistantPhone(String assistantPhone) { this.assistantPhone = assistantPhone; }
    public Teacher getTeacher() { return teacher; }
    public void setTeacher(Teacher teacher) { this.teacher = teacher; }
    public Subject getSubject() { return subject; }
    public void setSubject(Subject subject) { this.subject = subject; }
    public Classroom getClassroom() { return classroom; }
    public void setClassroom(Classroom classroom) { this.classroom = classroom; }
    public List<String> getTeachAt() { return teachAt; }
    public void setTeachAt(List<String> teachAt) { this.teachAt = teachAt; }
    public List<String> getFormatTeachAt() { return formatTeachAt; }
    public void setFormatTeachAt(List<String> formatTeachAt) { this.formatTeachAt = formatTeachAt; }
    public List<String> getAllLessonsTimeStamps() { return allLessonsTimeStamps; }
    public void setAllLessonsTimeStamps(List<String> stamps) { this.allLessonsTimeStamps = stamps; }
    public List<String> getCourseTableIndexes() { return courseTableIndexes; }
    public void setCourseTableIndexes(List<String> indexes) { this.courseTableIndexes = indexes; }
    public Object getStudent() { return student; }
    public void setStudent(Object student) { this.student = student; }

    public LessonHours getDuration() {
        int minutes = 0;
        try {
            // Truncates toward zero, so "90.5" gives 90 minutes. A null duration gives 0, and so
            // does text that is not a number, such as "abc", whose NumberFormatException is
            // swallowed.
            minutes = duration == null ? 0 : (int) Double.parseDouble(duration);
        } catch (NumberFormatException ignored) {
        }
        // A new LessonHours is built on every call from the stored text, so changing it later
        // needs setDuration.
        return new LessonHours(minutes);
    }

    public void setDuration(String minutes) { this.duration = minutes; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The 14 text fields are written in this fixed order, and the constructor reads them back
        // with readString in exactly the same order.
        for (String s : new String[]{id, status, attribute, promoter, grade, stage, applyAt, startAt, endAt,
                refuseAt, reason, lessonCount, duration, assistantPhone}) {
            dest.writeString(s);
        }
        // Each nested object is written with writeParcelable, which also records its class, so a
        // null teacher, subject or classroom comes back as null.
        dest.writeParcelable(teacher, flags);
        dest.writeParcelable(subject, flags);
        dest.writeParcelable(classroom, flags);
        writeList(dest, teachAt);
        writeList(dest, formatTeachAt);
        writeList(dest, allLessonsTimeStamps);
        writeList(dest, courseTableIndexes);
        // Any other kind of student value is written as null, so after a Parcel round trip
        // getStudent returns null for it.
        dest.writeValue(student instanceof Parcelable || student instanceof String ? student : null);
    }

    private static void writeList(Parcel dest, List<String> list) {
        // Writes a 0 or 1 flag before the list so readList can tell a null list (flag 0) from an
        // empty one (flag 1 followed by zero strings).
        dest.writeInt(list == null ? 0 : 1);
        if (list != null) dest.writeStringList(list);
    }

    private static List<String> readList(Parcel in) {
        // A flag of 0 means the writer had null, so null is returned without reading any list
        // data.
        if (in.readInt() == 0) return null;
        List<String> list = new ArrayList<>();
        // Fills the new ArrayList in place, so the list handed back is a fresh copy, not the
        // writer's instance.
        in.readStringList(list);
        return list;
    }

    /**
     * Must mirror writeToParcel step by step: 14 strings, three parcelables, four flagged lists,
     * then the student value.
     */
    protected ArrangingCourse(Parcel in) {
        id = in.readString();
        status = in.readString();
        attribute = in.readString();
        promoter = in.readString();
        grade = in.readString();
        stage = in.readString();
        applyAt = in.readString();
        startAt = in.readString();
        endAt = in.readString();
        refuseAt = in.readString();
        reason = in.readString();
        lessonCount = in.readString();
        duration = in.readString();
        assistantPhone = in.readString();
        // Uses each nested type's own class loader so readParcelable can find the class whose name
        // writeParcelable stored.
        teacher = in.readParcelable(Teacher.class.getClassLoader());
        subject = in.readParcelable(Subject.class.getClassLoader());
        classroom = in.readParcelable(Classroom.class.getClassLoader());
        teachAt = readList(in);
        formatTeachAt = readList(in);
        allLessonsTimeStamps = readList(in);
        courseTableIndexes = readList(in);
        // Reads the value written by writeValue at the end of writeToParcel, using this class's
        // loader to resolve a Parcelable student.
        student = in.readValue(ArrangingCourse.class.getClassLoader());
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild instances, and its methods
     * delegate to the Parcel constructor.
     */
    public static final Creator<ArrangingCourse> CREATOR = new Creator<ArrangingCourse>() {
        @Override
        public ArrangingCourse createFromParcel(Parcel source) { return new ArrangingCourse(source); }

        @Override
        public ArrangingCourse[] newArray(int size) { return new ArrangingCourse[size]; }
    };
}
