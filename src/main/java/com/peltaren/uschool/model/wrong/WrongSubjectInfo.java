/*
 * Carries one subject's wrong-question counts between Android components as a Parcelable. The
 * fields are written to a Parcel in a fixed order, and the protected constructor reads them back
 * through CREATOR. They are set once in a constructor and only read afterwards.
 */
package com.peltaren.uschool.model.wrong;

import android.os.Parcel;
import android.os.Parcelable;

/** The wrong questions of one subject: all of them and those not yet reviewed. */
public class WrongSubjectInfo implements Parcelable {
    private int subjectId;
    private String subjectName;
    private String imageUrl;
    private int totalWrong;
    private int unfinished;

    public WrongSubjectInfo(int subjectId, String subjectName, String imageUrl, int totalWrong, int unfinished) {
        this.subjectId = subjectId;
        this.subjectName = subjectName;
        this.imageUrl = imageUrl;
        this.totalWrong = totalWrong;
        this.unfinished = unfinished;
    }

    public int getSubjectId() { return subjectId; }
    public String getSubjectName() { return subjectName; }
    public String getImageUrl() { return imageUrl; }
    public int getTotalWrong() { return totalWrong; }
    public int getUnfinished() { return unfinished; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(subjectId);
        dest.writeString(subjectName);
        dest.writeString(imageUrl);
        dest.writeInt(totalWrong);
        dest.writeInt(unfinished);
    }

    /**
     * Reads in exactly the order writeToParcel writes, as used by CREATOR to rebuild the object.
     */
    protected WrongSubjectInfo(Parcel in) {
        subjectId = in.readInt();
        subjectName = in.readString();
        imageUrl = in.readString();
        totalWrong = in.readInt();
        unfinished = in.readInt();
    }

    /**
     * Android requires this static field to recreate instances from a Parcel; newArray sizes typed
     * arrays for parcelled lists.
     */
    public static final Creator<WrongSubjectInfo> CREATOR = new Creator<WrongSubjectInfo>() {
        @Override
        public WrongSubjectInfo createFromParcel(Parcel source) { return new WrongSubjectInfo(source); }

        @Override
        public WrongSubjectInfo[] newArray(int size) { return new WrongSubjectInfo[size]; }
    };
}
