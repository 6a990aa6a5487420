/*
 * A knowledge point title paired with an int percent, both set once at construction and passed
 * between components as a Parcelable.
 */
package com.peltaren.uschool.model.homeworkreoprt;

import android.os.Parcel;
import android.os.Parcelable;

/** A knowledge point of a report with the student's mastery in percent. */
public class KnowledgeCard implements Parcelable {
    private String title;
    /**
     * A percent, so 75 means three quarters mastered; the value is stored as given.
     */
    private int progress;

    public KnowledgeCard(String title, int progress) {
        this.title = title;
        this.progress = progress;
    }

    public String getTitle() { return title; }
    public int getProgress() { return progress; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeInt(progress);
    }

    /**
     * Reads title then progress, mirroring writeToParcel; both sides must change together.
     */
    protected KnowledgeCard(Parcel in) {
        title = in.readString();
        progress = in.readInt();
    }

    public static final Creator<KnowledgeCard> CREATOR = new Creator<KnowledgeCard>() {
        @Override
        public KnowledgeCard createFromParcel(Parcel source) { return new KnowledgeCard(source); }

        @Override
        public KnowledgeCard[] newArray(int size) { return new KnowledgeCard[size]; }
    };
}
