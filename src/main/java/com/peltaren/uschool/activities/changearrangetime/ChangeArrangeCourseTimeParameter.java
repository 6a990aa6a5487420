/*
 * Carries the inputs of the reschedule screen across Android parcels: the role, the current lesson
 * duration, the course and classroom ids, the lesson length, the time interval and the occupied
 * time list. writeToParcel and the Parcel constructor must handle the fields in the same order, or
 * values land in the wrong fields. getConflictMessage builds the occupied-slot warning for the
 * role.
 */
package com.peltaren.uschool.activities.changearrangetime;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennotor.common.model.Duration;

import java.util.ArrayList;

/**
 * 申请调课/调整上课时间传递参数
 *
 */
public class ChangeArrangeCourseTimeParameter implements Parcelable {
    
    private String          role;
    private Duration        duration;
    private String          courseId;
    private String          classroomId;
    /**
     * Both constructors assign every field, so these initial values are always overwritten.
     */
    private long            lessonDuration = 0;
    private int             timeInterval   = 10;
    private ArrayList<Duration> occupiedTimes;
    
    /**
     * Reads the fields in exactly the order writeToParcel writes them; occupiedTimes is rebuilt
     * through Duration.CREATOR.
     */
    protected ChangeArrangeCourseTimeParameter(Parcel in) {
        role = in.readString();
        duration = in.readParcelable(Duration.class.getClassLoader());
        courseId = in.readString();
        classroomId = in.readString();
        lessonDuration = in.readLong();
        timeInterval = in.readInt();
        occupiedTimes = in.createTypedArrayList(Duration.CREATOR);
    }
    
    public ChangeArrangeCourseTimeParameter(String role,
                                            Duration duration,
                                            String courseId,
                                            String classroomId,
                                            long lessonDuration,
                                            int timeInterval,
                                            ArrayList<Duration> occupiedTimes) {
        this.role = role;
        // The duration is cloned, so later edits to the caller's object do not change this
        // parameter. occupiedTimes keeps the list that was passed in.
        this.duration = duration.clone();
        this.courseId = courseId;
        this.classroomId = classroomId;
        this.lessonDuration = lessonDuration;
        this.timeInterval = timeInterval;
        this.occupiedTimes = occupiedTimes;
    }
    
    /**
     * 获取冲突消息
     */
    public String getConflictMessage() {
        String singleMessage = "";
        // Roles "1", "2" and "3" each put a role label in front of the shared warning text. Any
        // other role returns an empty string rather than a warning without a subject.
        switch (role) {
            case "1":
                singleMessage = "老师";
                break;
            case "2":
                singleMessage = "学生";
                break;
            case "3":
                singleMessage = "社区学堂";
                break;
            default:
                return "";
        }
        singleMessage += "该时间段已被占用，请重新设置上课时间";
        return singleMessage;
    }
    
    public Duration getDuration() {
        return duration;
    }
    
    public String getClassroomId() {
        return classroomId;
    }
    
    public String getCourseId() {
        return courseId;
    }
    
    public int getTimeInterval() {
        return timeInterval;
    }
    
    public long getLessonDuration() {
        return lessonDuration;
    }
    
    @Override
    public int describeContents() {
        // No special objects such as file descriptors are written, so no content flags are
        // reported.
        return 0;
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(role);
        dest.writeParcelable(duration, flags);
        dest.writeString(courseId);
        dest.writeString(classroomId);
        dest.writeLong(lessonDuration);
        dest.writeInt(timeInterval);
        dest.writeTypedList(occupiedTimes);
    }
    
    public static final Creator<ChangeArrangeCourseTimeParameter> CREATOR = new Creator<ChangeArrangeCourseTimeParameter>() {
        @Override
        public ChangeArrangeCourseTimeParameter createFromParcel(Parcel in) {
            return new ChangeArrangeCourseTimeParameter(in);
        }
        
        @Override
        public ChangeArrangeCourseTimeParameter[] newArray(int size) {
            return new ChangeArrangeCourseTimeParameter[size];
        }
    };
    
    public ArrayList<Duration> getOccupiedTimes() {
        return occupiedTimes;
    }
}
