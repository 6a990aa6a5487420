/*
 * One homework entry with eight fields, all kept as strings, including the count and accuracy
 * values. It is passed between components as a Parcelable: writeToParcel and the Parcel
 * constructor handle the fields in one fixed order. HomeWorkListResult uses CREATOR to rebuild
 * each element of its list.
 */
package com.peltaren.uschool.model;

import android.os.Parcel;
import android.os.Parcelable;

public class HomeWorkModel implements Parcelable {

    private String id;
    private String name;
    private String released_at;
    /**
     * Count, finished state and accuracy are strings, so callers must parse them before any
     * comparison or arithmetic.
     */
    private String question_count;
    private String is_finished;
    private String accuracy;
    private String subject_id;
    private String stage;

    public String getSubject_id() {
        return subject_id;
    }

    public void setSubject_id(String subject_id) {
        this.subject_id = subject_id;
    }

    public String getStage() {
        return stage;
    }

    public void setStage(String stage) {
        this.stage = stage;
    }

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

    public String getReleased_at() {
        return released_at;
    }

    public void setReleased_at(String released_at) {
        this.released_at = released_at;
    }

    public String getQuestion_count() {
        return question_count;
    }

    public void setQuestion_count(String question_count) {
        this.question_count = question_count;
    }

    public String getIs_finished() {
        return is_finished;
    }

    public void setIs_finished(String is_finished) {
        this.is_finished = is_finished;
    }

    public String getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(String accuracy) {
        this.accuracy = accuracy;
    }



    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes id, name, released_at, question_count, is_finished, accuracy, subject_id and
        // stage in that order; a Parcel carries no field names, so the constructor below must read
        // in exactly this sequence.
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.released_at);
        dest.writeString(this.question_count);
        dest.writeString(this.is_finished);
        dest.writeString(this.accuracy);
        dest.writeString(this.subject_id);
        dest.writeString(this.stage);
    }

    public HomeWorkModel() {
    }

    /**
     * Reads the eight strings back in the order writeToParcel wrote them; any field that was null
     * on write is null again here.
     */
    protected HomeWorkModel(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.released_at = in.readString();
        this.question_count = in.readString();
        this.is_finished = in.readString();
        this.accuracy = in.readString();
        this.subject_id = in.readString();
        this.stage = in.readString();
    }

    /**
     * Android finds this static CREATOR by name when unparcelling, and createTypedArrayList in
     * HomeWorkListResult calls it once per list element.
     */
    public static final Parcelable.Creator<HomeWorkModel> CREATOR = new Parcelable.Creator<HomeWorkModel>() {
        @Override
        public HomeWorkModel createFromParcel(Parcel source) {
            return new HomeWorkModel(source);
        }

        @Override
        public HomeWorkModel[] newArray(int size) {
            return new HomeWorkModel[size];
        }
    };
}
