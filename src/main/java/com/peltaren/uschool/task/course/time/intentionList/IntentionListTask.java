/*
 * Asks the server about a set of proposed lesson times for a course and classroom. It sends one
 * POST whose "body" parameter is the Gson JSON of Param, and parses the reply into
 * IntentionListResult. getTimeList turns Duration objects into TimeBean entries holding start and
 * end in string form, ready to be placed in Param.time. Param and TimeBean are also Parcelable so
 * a request can be passed between Android components. In each class the parcel writer and the
 * reading constructor must keep the same field order.
 */
package com.peltaren.uschool.task.course.time.intentionList;

import com.hq.hqlib.util.PathBuilder;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.hq.hqlib.task.TaskListener;
import com.hq.hqlib.net.RequestParam;
import com.zennotor.common.model.Duration;
import com.peltaren.uschool.net.LegacyHttpTask;

import java.util.ArrayList;
import java.util.List;

public class IntentionListTask extends LegacyHttpTask<IntentionListResult> {

    /**
     * Kept from construction and serialized only when parameters are built, so changes made to it
     * before then are sent.
     */
    private Param param;

    public IntentionListTask(Context context, TaskListener<IntentionListResult> listener , Param param) {
        super(context, listener, IntentionListResult.class);
        this.param = param;
    }

    @Override
    protected void addParam(List<RequestParam> params) {
        params.add(new RequestParam("body",getBodyJson()));
    }

    @Override protected boolean isGetMethod() {
        return false;
    }

    private String getBodyJson(){
        // Gson writes fields by their declared names, so the keys are course_id, classroom_id and
        // time, each with teach_at and break_at. Renaming those fields changes the JSON sent.
        // Static fields such as CREATOR are excluded by Gson's defaults.
        Gson gson = new Gson();
        return gson.toJson(param);
    }


    @Override
    protected String getPath() {
        return PathBuilder.build("course/time","v1.5.0", "intentionList");
    }


    /**
     * Null or empty input returns an empty list, never null.
     */
    public static List<Param.TimeBean> getTimeList(List<Duration> durations){
        ArrayList<Param.TimeBean> times = new ArrayList<>();
        if(durations==null||durations.size()==0){
            return times;
        }
        for(Duration duration:durations){
            Param.TimeBean timeBean = new Param.TimeBean();
            // Concatenating with "" stores the end and start values in string form: break_at gets
            // the end and teach_at gets the start.
            timeBean.setBreak_at(duration.getEnd()+"");
            timeBean.setTeach_at(duration.getStart()+"");
            times.add(timeBean);
        }
        return times;
    }


    /**
     * *	teach_at	上课时间戳
     * *	break_at	下课时间戳
     */
    public static class Param implements Parcelable {

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order course_id, classroom_id, time must match the Parcel constructor,
            // which reads in that same order.
            dest.writeString(this.course_id);
            dest.writeString(this.classroom_id);
            dest.writeTypedList(this.time);
        }

        public Param() {
        }

        protected Param(Parcel in) {
            this.course_id = in.readString();
            this.classroom_id = in.readString();
            // The list is rebuilt with TimeBean.CREATOR, matching writeTypedList, which writes
            // each element through TimeBean.writeToParcel.
            this.time = in.createTypedArrayList(TimeBean.CREATOR);
        }

        /**
         * Android uses this static CREATOR to rebuild Param from a Parcel.
         */
        public static final Creator<Param> CREATOR = new Creator<Param>() {
            @Override
            public Param createFromParcel(Parcel source) {
                return new Param(source);
            }

            @Override
            public Param[] newArray(int size) {
                return new Param[size];
            }
        };

        private String course_id;

        private String classroom_id;

        /**
         * The proposed slots in the order they were added; Gson sends them as the "time" array.
         */
        private List<TimeBean> time;

        /**
         * One proposed slot, holding start and end as strings under the JSON keys teach_at and
         * break_at.
         */
        public static class  TimeBean implements Parcelable {
            private String teach_at;

            private String break_at;

            public String getTeach_at() {
                return teach_at;
            }

            public void setTeach_at(String teach_at) {
                this.teach_at = teach_at;
            }

            public String getBreak_at() {
                return break_at;
            }

            public void setBreak_at(String break_at) {
                this.break_at = break_at;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // teach_at is written before break_at, the same order in which the Parcel
                // constructor reads them back.
                dest.writeString(this.teach_at);
                dest.writeString(this.break_at);
            }

            public TimeBean() {
            }

            protected TimeBean(Parcel in) {
                this.teach_at = in.readString();
                this.break_at = in.readString();
            }

            public static final Creator<TimeBean> CREATOR = new Creator<TimeBean>() {
                @Override
                public TimeBean createFromParcel(Parcel source) {
                    return new TimeBean(source);
                }

                @Override
                public TimeBean[] newArray(int size) {
                    return new TimeBean[size];
                }
            };
        }

        public String getCourse_id() {
            return course_id;
        }

        public void setCourse_id(String course_id) {
            this.course_id = course_id;
        }

        public String getClassroom_id() {
            return classroom_id;
        }

        public void setClassroom_id(String classroom_id) {
            this.classroom_id = classroom_id;
        }

        public List<TimeBean> getTime() {
            return time;
        }

        public void setTime(List<TimeBean> time) {
            this.time = time;
        }
    }

}
