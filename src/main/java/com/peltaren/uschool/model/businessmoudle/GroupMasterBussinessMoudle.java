/*
 * Implements Parcelable with no fields: writeToParcel writes nothing and the Parcel constructor
 * reads nothing, so an instance read back is the same as a new empty one.
 */
package com.peltaren.uschool.model.businessmoudle;

import android.os.Parcel;
import android.os.Parcelable;

/** The group master part of a GroupBusinessModel. */
public class GroupMasterBussinessMoudle implements Parcelable {
    public GroupMasterBussinessMoudle() {
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    protected GroupMasterBussinessMoudle(Parcel in) {

    }

    /**
     * The Creator that Parcelable requires; it builds instances and arrays when a Parcel is read.
     */
    public static final Creator<GroupMasterBussinessMoudle> CREATOR = new Creator<GroupMasterBussinessMoudle>() {
        @Override
        public GroupMasterBussinessMoudle createFromParcel(Parcel source) { return new GroupMasterBussinessMoudle(source); }

        @Override
        public GroupMasterBussinessMoudle[] newArray(int size) { return new GroupMasterBussinessMoudle[size]; }
    };
}
