/*
 * Holds one gallery picture's URL with its picked flag and moves it between components as a
 * Parcelable.
 */
package com.peltaren.uschool.model.albumpickimage;

import android.os.Parcel;
import android.os.Parcelable;

/** A picture of the phone's gallery and whether it is picked. */
public class PhotoSelectModel implements Parcelable {
    private String imageUrl;
    private boolean selected;

    public PhotoSelectModel(String imageUrl, boolean selected) {
        this.imageUrl = imageUrl;
        this.selected = selected;
    }

    public String getImageUrl() { return imageUrl; }
    public boolean isSelected() { return selected; }
    /**
     * Only the picked flag can change; the URL is fixed at construction.
     */
    public void setSelected(boolean selected) { this.selected = selected; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imageUrl);
        // The flag is stored as one byte, 1 for picked and 0 otherwise; the reader treats any
        // nonzero byte as picked.
        dest.writeByte((byte) (selected ? 1 : 0));
    }

    /**
     * Reads the fields in the same order writeToParcel wrote them; reordering either side
     * scrambles the URL and the flag.
     */
    protected PhotoSelectModel(Parcel in) {
        imageUrl = in.readString();
        selected = in.readByte() != 0;
    }

    public static final Creator<PhotoSelectModel> CREATOR = new Creator<PhotoSelectModel>() {
        @Override
        public PhotoSelectModel createFromParcel(Parcel source) { return new PhotoSelectModel(source); }

        @Override
        public PhotoSelectModel[] newArray(int size) { return new PhotoSelectModel[size]; }
    };
}
