/*
 * Holds four int counters for a wrong-answer summary: unfinished, new today, finished today and
 * total. Each starts at 0. The class passes between components as a Parcelable with no nesting.
 * writeToParcel writes the counters in a fixed order, and the Parcel constructor must read them in
 * that same order.
 */
package com.peltaren.uschool.model.wrong;

import android.os.Parcel;
import android.os.Parcelable;

public class WrongTotalInfo implements Parcelable {

    /**
     * Package-private fields, readable and writable directly by classes in this package.
     */
    int unfinishedCount;
    int todayNew;
    int todayFinished;
    int totalWrong;

    public int getUnfinishedCount() {
        return unfinishedCount;
    }

    public void setUnfinishedCount(int unfinishedCount) {
        this.unfinishedCount = unfinishedCount;
    }

    public int getTodayNew() {
        return todayNew;
    }

    public void setTodayNew(int todayNew) {
        this.todayNew = todayNew;
    }

    public int getTodayFinished() {
        return todayFinished;
    }

    public void setTodayFinished(int todayFinished) {
        this.todayFinished = todayFinished;
    }

    public int getTotalWrong() {
        return totalWrong;
    }

    public void setTotalWrong(int totalWrong) {
        this.totalWrong = totalWrong;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // All four values are plain ints with no checks, so negative counts pass through
        // unchanged.
        dest.writeInt(this.unfinishedCount);
        dest.writeInt(this.todayNew);
        dest.writeInt(this.todayFinished);
        dest.writeInt(this.totalWrong);
    }

    public WrongTotalInfo() {
    }

    /**
     * Reads in write order: unfinished, todayNew, todayFinished, total; swapping two reads would
     * silently swap those counters.
     */
    protected WrongTotalInfo(Parcel in) {
        this.unfinishedCount = in.readInt();
        this.todayNew = in.readInt();
        this.todayFinished = in.readInt();
        this.totalWrong = in.readInt();
    }

    /**
     * Used by readParcelable in WrongTitleInfo to rebuild the nested summary.
     */
    public static final Parcelable.Creator<WrongTotalInfo> CREATOR = new Parcelable.Creator<WrongTotalInfo>() {
        @Override
        public WrongTotalInfo createFromParcel(Parcel source) {
            return new WrongTotalInfo(source);
        }

        @Override
        public WrongTotalInfo[] newArray(int size) {
            return new WrongTotalInfo[size];
        }
    };
}
