/*
 * Describes one wrong question in a list: its id, an integer correctness flag, its content and
 * when it was last done, all passable through a Parcel. The four fields travel in a fixed order,
 * question_id, is_correct, content, last_did_at, which writeToParcel and the Parcel constructor
 * share.
 */
package com.peltaren.uschool.model.wrongquestion;

import android.os.Parcel;
import android.os.Parcelable;

public class StemModel implements Parcelable{
    private String question_id;
    /**
     * Stored as an int rather than a boolean; nothing in this class gives its values a meaning.
     */
    private int is_correct;
    private String content;

    public String getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(String question_id) {
        this.question_id = question_id;
    }

    public int getIs_correct() {
        return is_correct;
    }

    public void setIs_correct(int is_correct) {
        this.is_correct = is_correct;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLast_did_at() {
        return last_did_at;
    }

    public void setLast_did_at(String last_did_at) {
        this.last_did_at = last_did_at;
    }

    /**
     * Declared after the accessors but still written and read last in the parcel.
     */
    private String last_did_at;
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.question_id);
        dest.writeInt(this.is_correct);
        dest.writeString(this.content);
        dest.writeString(this.last_did_at);
    }

    public StemModel() {
    }

    protected StemModel(Parcel in) {
        this.question_id = in.readString();
        // This int read sits between two string reads; moving it would make each following read
        // take the wrong kind of value.
        this.is_correct = in.readInt();
        this.content = in.readString();
        this.last_did_at = in.readString();
    }

    public static final Parcelable.Creator<StemModel> CREATOR = new Parcelable.Creator<StemModel>() {
        @Override
        public StemModel createFromParcel(Parcel source) {
            return new StemModel(source);
        }

        @Override
        public StemModel[] newArray(int size) {
            return new StemModel[size];
        }
    };
}
