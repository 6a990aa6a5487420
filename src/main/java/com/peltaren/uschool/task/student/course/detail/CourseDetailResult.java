/*
 * Holds the reply to the course-detail request and converts it into the shared Course model. The
 * result wraps one RTCourseBean, which nests subject, teacher, assistant and operation beans.
 * convertToCourse copies their fields, building Teacher, Subject and Operation objects along the
 * way. Every bean implements Parcelable, and each bean's write order and read order are kept in
 * step so the whole tree can pass through a Parcel.
 */
package com.peltaren.uschool.task.student.course.detail;

import com.hq.hqlib.util.HqUtils;
import android.os.Parcel;
import android.os.Parcelable;

import com.hq.hqlib.types.HttpResult;
import com.zennotor.common.model.Course;
import com.zennotor.common.model.Operation;
import com.zennotor.common.model.Subject;
import com.zennotor.common.model.Teacher;
import com.zennotor.common.model.enums.Gender;
import com.zennotor.common.utils.LessonUtils;

import java.util.ArrayList;
import java.util.List;

public class CourseDetailResult extends HttpResult {

    /**
     * May be null; convertToCourse then returns a Course with nothing set on it.
     */
    private CourseDetailResult.RTCourseBean course;

    /**
     * Always returns a new Course and never null. The status field goes to setCourseType and
     * status_text goes to setCourseStatus. The duration strings are passed on unchanged. Nested
     * parts are set only when present, so a missing teacher, assistant, subject or operation list
     * leaves that part of the Course at its default.
     */
    public Course convertToCourse() {
        Course course = new Course();
        if (this.course != null) {
            course.setCourseId(this.course.course_id);
            course.setCourseType(this.course.status);
            course.setCourseStatus(this.course.status_text);
            course.setProgress(this.course.progress);
            course.setGrade(this.course.grade);
            course.setStage(this.course.stage);
            course.setUsedDuration(this.course.used_duration);
            course.setDuration(this.course.duration);
            course.setTips(this.course.tips);
            course.setClassHour(this.course.class_hour);
            course.setClassRoomId(this.course.classroom_id);
            course.setReturnedDuration(this.course.returned_duration);
            course.setWaitDuration(this.course.wait_duration);
            course.setLeftDuration(this.course.left_duration);

            if (this.course.teacher != null) {
                // The gender string is parsed as an int, with 0 given as the fallback argument to
                // parseInt, before it is mapped through Gender.valueOf.
                Gender gender = Gender.valueOf(HqUtils.parseInt(this.course.teacher.gender, 0));
                // The third Teacher argument is always an empty string. This reply has no value to
                // put there.
                Teacher teacher = new Teacher(this.course.teacher.id,
                        this.course.teacher.name,
                        "",
                        this.course.teacher.avatar_url,
                        gender);
                // The teacher takes the course's name, not a subject name, so views holding only
                // the Teacher can still show which course it belongs to.
                teacher.setCourseName(this.course.name);
                teacher.setAccountId(this.course.teacher.accid);
                course.setTeacher(teacher);
            }

            if (this.course.assistant != null) {
                course.setAssistantPhone(this.course.assistant.mobile);
            }

            // The operation list is converted only when it has at least one entry. An empty list
            // leaves Course's operations unset rather than setting an empty list.
            if (this.course.getOperates() != null && this.course.getOperates().size() > 0) {
                ArrayList<Operation> ops = new ArrayList<>();
                for (RTCourseBean.RTOperatesBean operatesBean : this.course.getOperates()) {
                    // Each operate bean maps in order to Operation(name, title); with two beans,
                    // the Course gets a two-item list in the same order.
                    ops.add(new Operation(operatesBean.getName(), operatesBean.getTitle()));
                }
                course.setOperations(ops);
            }

            if (this.course.teach_subject != null) {
                // The subject id comes from the nested teach_subject bean and is converted with
                // LessonUtils.toInt. The flat teach_subject_id field is not read here.
                course.setSubject(new Subject(this.course.teach_subject.name, LessonUtils.toInt(this.course.teach_subject.id)));
            }
        }

        return course;
    }

    public RTCourseBean getCourse() {
        return course;
    }

    public void setCourse(RTCourseBean course) {
        this.course = course;
    }

    @Override
    public int describeContents() {
        // Zero means no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass fields are written first and the course second. The Parcel constructor
        // must read them in the same order, or every later value shifts.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.course, flags);
    }

    public CourseDetailResult() {
    }

    protected CourseDetailResult(Parcel in) {
        super(in);
        // RTCourseBean's class loader is passed so the nested Parcelable can be found when this
        // parcel is unpacked in another context.
        this.course = in.readParcelable(RTCourseBean.class.getClassLoader());
    }

    /**
     * Android uses this static CREATOR to rebuild results from a Parcel; it delegates to the
     * protected Parcel constructor.
     */
    public static final Creator<CourseDetailResult> CREATOR = new Creator<CourseDetailResult>() {
        @Override
        public CourseDetailResult createFromParcel(Parcel source) {
            return new CourseDetailResult(source);
        }

        @Override
        public CourseDetailResult[] newArray(int size) {
            return new CourseDetailResult[size];
        }
    };

    /**
     * Raw course data with snake_case fields, read directly by convertToCourse. class_hour and
     * classroom_id have no accessors; they are reached only through that direct access and through
     * parceling.
     */
    public static class RTCourseBean implements Parcelable {

        private String course_id;
        private String status;
        private String status_text;
        private String progress;
        private String stage;
        private String grade;
        private String name;//课程名字
        /**
         * Parceled with the other strings, but convertToCourse takes the subject id from
         * teach_subject instead.
         */
        private String teach_subject_id;
        private String duration;
        private String used_duration;
        private String wait_duration;
        private String left_duration;
        private String returned_duration;
        private String tips;
        private String class_hour;
        private String classroom_id;
        private RTSubjectBean teach_subject;
        private RTTeacherBean teacher;
        private RTAssistantBean assistant;
        /**
         * May be null. getOperates returns this list as-is, not a copy.
         */
        private List<RTOperatesBean> operates;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getStatus_text() {
            return status_text;
        }

        public void setStatus_text(String status_text) {
            this.status_text = status_text;
        }

        public String getProgress() {
            return progress;
        }

        public void setProgress(String progress) {
            this.progress = progress;
        }

        public String getStage() {
            return stage;
        }

        public void setStage(String stage) {
            this.stage = stage;
        }

        public String getGrade() {
            return grade;
        }

        public void setGrade(String grade) {
            this.grade = grade;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTeach_subject_id() {
            return teach_subject_id;
        }

        public void setTeach_subject_id(String teach_subject_id) {
            this.teach_subject_id = teach_subject_id;
        }

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public String getUsed_duration() {
            return used_duration;
        }

        public void setUsed_duration(String used_duration) {
            this.used_duration = used_duration;
        }

        public String getWait_duration() {
            return wait_duration;
        }

        public void setWait_duration(String wait_duration) {
            this.wait_duration = wait_duration;
        }

        public String getLeft_duration() {
            return left_duration;
        }

        public void setLeft_duration(String left_duration) {
            this.left_duration = left_duration;
        }

        public String getReturned_duration() {
            return returned_duration;
        }

        public void setReturned_duration(String returned_duration) {
            this.returned_duration = returned_duration;
        }

        public RTTeacherBean getTeacher() {
            return teacher;
        }

        public void setTeacher(RTTeacherBean teacher) {
            this.teacher = teacher;
        }

        public RTAssistantBean getAssistant() {
            return assistant;
        }

        public void setAssistant(RTAssistantBean assistant) {
            this.assistant = assistant;
        }

        public List<RTOperatesBean> getOperates() {
            return operates;
        }

        public void setOperates(List<RTOperatesBean> operates) {
            this.operates = operates;
        }

        public String getTips() {
            return tips;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }

        public String getCourse_id() {
            return course_id;
        }

        public void setCourse_id(String course_id) {
            this.course_id = course_id;
        }

        public RTCourseBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes sixteen strings, then three nested Parcelables, then the typed list.
         * RTCourseBean(Parcel) reads back in exactly this order, so a field added here must be
         * added at the same place there.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.course_id);
            dest.writeString(this.status);
            dest.writeString(this.status_text);
            dest.writeString(this.progress);
            dest.writeString(this.stage);
            dest.writeString(this.grade);
            dest.writeString(this.name);
            dest.writeString(this.teach_subject_id);
            dest.writeString(this.duration);
            dest.writeString(this.used_duration);
            dest.writeString(this.wait_duration);
            dest.writeString(this.left_duration);
            dest.writeString(this.returned_duration);
            dest.writeString(this.tips);
            dest.writeString(this.class_hour);
            dest.writeString(this.classroom_id);
            // writeParcelable handles null, so a missing subject, teacher or assistant comes back
            // as null on reading.
            dest.writeParcelable(this.teach_subject, flags);
            dest.writeParcelable(this.teacher, flags);
            dest.writeParcelable(this.assistant, flags);
            // A null list is written as a marker, and createTypedArrayList later turns it back
            // into null rather than an empty list.
            dest.writeTypedList(this.operates);
        }

        /**
         * The reads mirror writeToParcel one to one; reordering either side scrambles the values,
         * for example putting status_text into status.
         */
        protected RTCourseBean(Parcel in) {
            this.course_id = in.readString();
            this.status = in.readString();
            this.status_text = in.readString();
            this.progress = in.readString();
            this.stage = in.readString();
            this.grade = in.readString();
            this.name = in.readString();
            this.teach_subject_id = in.readString();
            this.duration = in.readString();
            this.used_duration = in.readString();
            this.wait_duration = in.readString();
            this.left_duration = in.readString();
            this.returned_duration = in.readString();
            this.tips = in.readString();
            this.class_hour = in.readString();
            this.classroom_id = in.readString();
            this.teach_subject = in.readParcelable(RTSubjectBean.class.getClassLoader());
            this.teacher = in.readParcelable(RTTeacherBean.class.getClassLoader());
            this.assistant = in.readParcelable(RTAssistantBean.class.getClassLoader());
            // RTOperatesBean.CREATOR rebuilds each element of the list written by writeTypedList.
            this.operates = in.createTypedArrayList(RTOperatesBean.CREATOR);
        }

        /**
         * Used by CourseDetailResult's Parcel constructor, through readParcelable, to rebuild the
         * course bean.
         */
        public static final Creator<RTCourseBean> CREATOR = new Creator<RTCourseBean>() {
            @Override
            public RTCourseBean createFromParcel(Parcel source) {
                return new RTCourseBean(source);
            }

            @Override
            public RTCourseBean[] newArray(int size) {
                return new RTCourseBean[size];
            }
        };

        /**
         * Supplies the subject name and a string id; convertToCourse turns the id into an int for
         * Subject.
         */
        public static class RTSubjectBean implements Parcelable {

            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setId(String id) {
                this.id = id;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The id is written before the name; the Parcel constructor reads them in that
                // order.
                dest.writeString(this.id);
                dest.writeString(this.name);
            }

            public RTSubjectBean() {
            }

            protected RTSubjectBean(Parcel in) {
                this.id = in.readString();
                this.name = in.readString();
            }

            public static final Creator<RTSubjectBean> CREATOR = new Creator<RTSubjectBean>() {
                @Override
                public RTSubjectBean createFromParcel(Parcel source) {
                    return new RTSubjectBean(source);
                }

                @Override
                public RTSubjectBean[] newArray(int size) {
                    return new RTSubjectBean[size];
                }
            };
        }

        /**
         * Teacher data kept as strings; convertToCourse parses gender into a Gender and copies
         * accid into the Teacher's account id.
         */
        public static class RTTeacherBean implements Parcelable {

            private String id;
            private String name;
            private String gender;
            private String avatar_url;
            private String accid;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getGender() {
                return gender;
            }

            public void setGender(String gender) {
                this.gender = gender;
            }

            public String getAvatar_url() {
                return avatar_url;
            }

            public void setAvatar_url(String avatar_url) {
                this.avatar_url = avatar_url;
            }

            public String getAccid() {
                return accid;
            }

            public void setAccid(String accid) {
                this.accid = accid;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Writes five strings in field order; RTTeacherBean(Parcel) must read them back in
                // that same order.
                dest.writeString(this.id);
                dest.writeString(this.name);
                dest.writeString(this.gender);
                dest.writeString(this.avatar_url);
                dest.writeString(this.accid);
            }

            public RTTeacherBean() {
            }

            protected RTTeacherBean(Parcel in) {
                this.id = in.readString();
                this.name = in.readString();
                this.gender = in.readString();
                this.avatar_url = in.readString();
                this.accid = in.readString();
            }

            public static final Creator<RTTeacherBean> CREATOR = new Creator<RTTeacherBean>() {
                @Override
                public RTTeacherBean createFromParcel(Parcel source) {
                    return new RTTeacherBean(source);
                }

                @Override
                public RTTeacherBean[] newArray(int size) {
                    return new RTTeacherBean[size];
                }
            };
        }

        /**
         * Carries only the assistant's mobile number, which convertToCourse copies into the
         * Course's assistant phone.
         */
        public static class RTAssistantBean implements Parcelable {

            private String mobile;

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The single string written here is the only value read back by the Parcel
                // constructor.
                dest.writeString(this.mobile);
            }

            public RTAssistantBean() {
            }

            protected RTAssistantBean(Parcel in) {
                this.mobile = in.readString();
            }

            public static final Creator<RTAssistantBean> CREATOR = new Creator<RTAssistantBean>() {
                @Override
                public RTAssistantBean createFromParcel(Parcel source) {
                    return new RTAssistantBean(source);
                }

                @Override
                public RTAssistantBean[] newArray(int size) {
                    return new RTAssistantBean[size];
                }
            };
        }

        /**
         * One operation entry; name and title become the two Operation constructor arguments, in
         * that order.
         */
        public static class RTOperatesBean implements Parcelable {

            private String name;
            private String title;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Name is written before title, matching the read order in RTOperatesBean(Parcel).
                dest.writeString(this.name);
                dest.writeString(this.title);
            }

            public RTOperatesBean() {
            }

            protected RTOperatesBean(Parcel in) {
                this.name = in.readString();
                this.title = in.readString();
            }

            /**
             * Passed to createTypedArrayList when RTCourseBean rebuilds its operates list from a
             * Parcel.
             */
            public static final Creator<RTOperatesBean> CREATOR = new Creator<RTOperatesBean>() {
                @Override
                public RTOperatesBean createFromParcel(Parcel source) {
                    return new RTOperatesBean(source);
                }

                @Override
                public RTOperatesBean[] newArray(int size) {
                    return new RTOperatesBean[size];
                }
            };
        }
    }
}
