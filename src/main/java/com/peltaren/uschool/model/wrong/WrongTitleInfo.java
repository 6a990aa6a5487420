/*
 * Groups a wrong-answer summary with a list of per-subject entries so both can pass through a
 * Parcel together. The total is written first, then the list, and the Parcel constructor reads
 * them in that same order.
 */
package com.peltaren.uschool.model.wrong;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class WrongTitleInfo implements Parcelable {

    /**
     * Package-private, so classes in this package may set it without the setter.
     */
    WrongTotalInfo wrongTotalInfo;
    ArrayList<WrongSubjectInfo> wrongSubjectInfos;

    public WrongTotalInfo getWrongTotalInfo() {
        return wrongTotalInfo;
    }

    public void setWrongTotalInfo(WrongTotalInfo wrongTotalInfo) {
        this.wrongTotalInfo = wrongTotalInfo;
    }

    /**
     * Returns the stored list itself, so changes by the caller show up here.
     */
    public ArrayList<WrongSubjectInfo> getSubjectWrongInfo() {
        return wrongSubjectInfos;
    }

    public void setWrongSubjectInfos(ArrayList<WrongSubjectInfo> wrongSubjectInfos) {
        this.wrongSubjectInfos = wrongSubjectInfos;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.wrongTotalInfo, flags);
        // A null list is written as a -1 length, and createTypedArrayList reads that back as null,
        // so null survives the round trip.
        dest.writeTypedList(this.wrongSubjectInfos);
    }

    public WrongTitleInfo() {
    }

    protected WrongTitleInfo(Parcel in) {
        this.wrongTotalInfo = in.readParcelable(WrongTotalInfo.class.getClassLoader());
        // Needs WrongSubjectInfo.CREATOR to read exactly what WrongSubjectInfo writes for each
        // element.
        this.wrongSubjectInfos = in.createTypedArrayList(WrongSubjectInfo.CREATOR);
    }

    public static final Parcelable.Creator<WrongTitleInfo> CREATOR = new Parcelable.Creator<WrongTitleInfo>() {
        @Override
        public WrongTitleInfo createFromParcel(Parcel source) {
            return new WrongTitleInfo(source);
        }

        @Override
        public WrongTitleInfo[] newArray(int size) {
            return new WrongTitleInfo[size];
        }
    };
}
