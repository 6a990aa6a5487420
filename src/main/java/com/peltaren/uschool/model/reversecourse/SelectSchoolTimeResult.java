/*
 * Carries the server's list of class time slots, each a DataBean with string fields, and converts
 * them into SelectSchoolTimeModel.TimeDetail objects for the page. It is Parcelable on top of
 * HttpResult, so the superclass's parcel data is written and read first and the slot list after
 * it.
 */
package com.peltaren.uschool.model.reversecourse;

import android.os.Parcel;
import android.os.Parcelable;

import com.hq.hqlib.types.HttpResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SelectSchoolTimeResult extends HttpResult implements Parcelable {

    private List<DataBean> data;

    public SelectSchoolTimeResult() {
    }

    /**
     * super(in) must run first to consume the HttpResult part of the parcel before the list is
     * read into a fresh ArrayList.
     */
    protected SelectSchoolTimeResult(Parcel in) {
        super(in);
        this.data = new ArrayList<>();
        in.readList(data, DataBean.class.getClassLoader());
    }

    public static final Creator<SelectSchoolTimeResult> CREATOR = new Creator<SelectSchoolTimeResult>() {
        @Override
        public SelectSchoolTimeResult createFromParcel(Parcel in) {
            return new SelectSchoolTimeResult(in);
        }

        @Override
        public SelectSchoolTimeResult[] newArray(int size) {
            return new SelectSchoolTimeResult[size];
        }
    };

    /**
     * data must be non-null. Every field is copied as is except is_valid, which becomes true only
     * for "1": "0" or any other value gives false, and a null is_valid throws.
     */
    public List<SelectSchoolTimeModel.TimeDetail> getSchoolTimeList(){
        List<SelectSchoolTimeModel.TimeDetail> schoolTimeDetail = new ArrayList<>();
        for(DataBean data:this.data){
            SelectSchoolTimeModel.TimeDetail timeDetail = new SelectSchoolTimeModel.TimeDetail();
            timeDetail.setTimeId(data.getTime_id());
            timeDetail.setWeekDay(data.getWeekday());
            timeDetail.setStartAt(data.getStart_at());
            timeDetail.setEndAt(data.getEnd_at());
            timeDetail.setValid(data.getIs_valid().equals("1"));
            schoolTimeDetail.add(timeDetail);
        }
        return schoolTimeDetail;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeList stores each DataBean through Java serialization, since DataBean is
        // Serializable and not Parcelable.
        dest.writeList(data);
    }

    /**
     * One slot as the server sends it; every field, including the flag and the weekday, is a
     * string.
     */
    public static class DataBean implements Serializable {

        private String is_valid;
        private String time_id;
        private String weekday;
        private String start_at;
        private String end_at;

        public String getIs_valid() {
            return is_valid;
        }

        public void setIs_valid(String is_valid) {
            this.is_valid = is_valid;
        }

        public String getTime_id() {
            return time_id;
        }

        public void setTime_id(String time_id) {
            this.time_id = time_id;
        }

        public String getWeekday() {
            return weekday;
        }

        public void setWeekday(String weekday) {
            this.weekday = weekday;
        }

        public String getStart_at() {
            return start_at;
        }

        public void setStart_at(String start_at) {
            this.start_at = start_at;
        }

        public String getEnd_at() {
            return end_at;
        }

        public void setEnd_at(String end_at) {
            this.end_at = end_at;
        }
    }
}
