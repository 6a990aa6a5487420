/*
 * A feedback kind made of an id and a type name, passed between components as a Parcelable.
 */
package com.peltaren.uschool.model.feedback;

import android.os.Parcel;
import android.os.Parcelable;

/** A kind of feedback the user can pick (JSON id, type_name). */
public class FeedbackType implements Parcelable {
    private String id;
    /**
     * No setters exist; the Parcel constructor is the only code here that assigns these fields.
     */
    private String type_name;

    public String getId() { return id; }
    public String getTypeName() { return type_name; }

    public FeedbackType() {
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(type_name);
    }

    /**
     * Reads id then type_name, the order in which writeToParcel writes them.
     */
    protected FeedbackType(Parcel in) {
        id = in.readString();
        type_name = in.readString();
    }

    public static final Creator<FeedbackType> CREATOR = new Creator<FeedbackType>() {
        @Override
        public FeedbackType createFromParcel(Parcel source) { return new FeedbackType(source); }

        @Override
        public FeedbackType[] newArray(int size) { return new FeedbackType[size]; }
    };
}
