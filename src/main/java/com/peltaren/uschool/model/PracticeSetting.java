/*
 * Bundles one practice setup, made of current subject, textbook name and id, and material name, so
 * it can be passed in a Parcel.
 */
package com.peltaren.uschool.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PracticeSetting implements Parcelable {
    private String currentSubject;
    private String textbookName;
    /**
     * The only numeric field; it is 0 on a new instance until setTextbookId is called.
     */
    private int textbookId;
    private String materialName;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order is subject, textbook name, textbook id, material name; the Parcel constructor
        // reads the same sequence, and reordering either side would shift every later value into
        // the wrong field.
        dest.writeString(this.currentSubject);
        dest.writeString(this.textbookName);
        dest.writeInt(this.textbookId);
        dest.writeString(this.materialName);
    }

    public PracticeSetting() {
    }

    protected PracticeSetting(Parcel in) {
        this.currentSubject = in.readString();
        this.textbookName = in.readString();
        this.textbookId = in.readInt();
        this.materialName = in.readString();
    }

    /**
     * Required by Parcelable; newArray only allocates an empty array of the given size.
     */
    public static final Creator<PracticeSetting> CREATOR = new Creator<PracticeSetting>() {
        @Override
        public PracticeSetting createFromParcel(Parcel source) {
            return new PracticeSetting(source);
        }

        @Override
        public PracticeSetting[] newArray(int size) {
            return new PracticeSetting[size];
        }
    };

    public String getCurrentSubject() {
        return currentSubject;
    }

    public void setCurrentSubject(String currentSubject) {
        this.currentSubject = currentSubject;
    }

    public String getTextbookName() {
        return textbookName;
    }

    public void setTextbookName(String textbookName) {
        this.textbookName = textbookName;
    }

    public int getTextbookId() {
        return textbookId;
    }

    public void setTextbookId(int textbookId) {
        this.textbookId = textbookId;
    }

    public String getMaterialName() {
        return materialName;
    }

    public void setMaterialName(String materialName) {
        this.materialName = materialName;
    }
}
