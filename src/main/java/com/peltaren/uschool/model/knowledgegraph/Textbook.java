/*
 * A textbook entry with id and name plus three int counters for total test points, high-frequency
 * test points and their score. It is passed as a Parcelable.
 */
package com.peltaren.uschool.model.knowledgegraph;

import android.os.Parcel;
import android.os.Parcelable;

public class Textbook implements Parcelable {

    private String id;
    private String name;
    private int totalTestPointCount;
    private int highFrequencyTestPointCount;
    private int highFrequencyTestPointScore;

    /**
     * Sets only id and name. The three counters stay 0 until their setters are called.
     */
    public Textbook(String id, String name) {
        this.id = id;
        this.name = name;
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

    public int getTotalTestPointCount() {
        return totalTestPointCount;
    }

    public void setTotalTestPointCount(int totalTestPointCount) {
        this.totalTestPointCount = totalTestPointCount;
    }

    public int getHighFrequencyTestPointCount() {
        return highFrequencyTestPointCount;
    }

    public void setHighFrequencyTestPointCount(int highFrequencyTestPointCount) {
        this.highFrequencyTestPointCount = highFrequencyTestPointCount;
    }

    public int getHighFrequencyTestPointScore() {
        return highFrequencyTestPointScore;
    }

    public void setHighFrequencyTestPointScore(int highFrequencyTestPointScore) {
        this.highFrequencyTestPointScore = highFrequencyTestPointScore;
    }

    /**
     * Leaves id and name null and the counters at 0.
     */
    public Textbook() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes id, name, then the three counters. The Parcel constructor reads them back in this
        // exact order.
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeInt(this.totalTestPointCount);
        dest.writeInt(this.highFrequencyTestPointCount);
        dest.writeInt(this.highFrequencyTestPointScore);
    }

    /**
     * Mirrors writeToParcel. Reordering either side would put values into the wrong counters.
     */
    protected Textbook(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.totalTestPointCount = in.readInt();
        this.highFrequencyTestPointCount = in.readInt();
        this.highFrequencyTestPointScore = in.readInt();
    }

    public static final Creator<Textbook> CREATOR = new Creator<Textbook>() {
        @Override
        public Textbook createFromParcel(Parcel source) {
            return new Textbook(source);
        }

        @Override
        public Textbook[] newArray(int size) {
            return new Textbook[size];
        }
    };
}
