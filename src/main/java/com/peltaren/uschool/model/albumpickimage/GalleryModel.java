/*
 * Represents one album folder in an image picker: its path, its display name, the PhotoSelectModel
 * entries inside it and whether the folder is chosen. A count and a cover image are derived from
 * the entry list. The object can cross Android components as a Parcelable, with writeToParcel and
 * the Parcel constructor handling the same four fields in the same order.
 */
package com.peltaren.uschool.model.albumpickimage;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class GalleryModel implements Parcelable{

    private static final long serialVersionUID = -8368008328193437325L;
    public String folderPath;
    public String folderName;
    public ArrayList<PhotoSelectModel> images = new ArrayList<PhotoSelectModel>();
    public boolean isSeleted = false;


    @Override
    public String toString() {
        return "GalleryModel{" +
                "folderPath='" + folderPath + '\'' +
                ", folderName='" + folderName + '\'' +
                ", images=" + images +
                ", isSeleted=" + isSeleted +
                '}';
    }

    public ArrayList<PhotoSelectModel> getImages() {
        return images;
    }

    public void setImages(ArrayList<PhotoSelectModel> images) {
        this.images = images;
    }

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public String getFolderPath() {
        return folderPath;
    }

    public void setFolderPath(String folderPath) {
        this.folderPath = folderPath;
    }

    public String getFolderName() {
        return folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public boolean isSeleted() {
        return isSeleted;
    }

    public void setSeleted(boolean seleted) {
        isSeleted = seleted;
    }

    public GalleryModel(){

    }

    public int getImageCount() {
        return images.size();
    }

    /**
     * Returns the folder's cover: the URL of the first entry, or an empty string when the folder
     * holds no images. A folder of three photos returns the first photo's URL.
     */
    public String getFirstImage() {
        if (getImageCount() > 0) {
            return images.get(0).getImageUrl();
        }
        return "";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.folderPath);
        dest.writeString(this.folderName);
        // Written as a typed list so the Parcel constructor can rebuild it with
        // PhotoSelectModel.CREATOR; a null list is written as a marker and read back as null.
        dest.writeTypedList(this.images);
        // The flag travels as one byte, 1 for true and 0 for false; the reader treats any nonzero
        // byte as true.
        dest.writeByte(this.isSeleted ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them; reordering either side
     * shifts every later read.
     */
    protected GalleryModel(Parcel in) {
        this.folderPath = in.readString();
        this.folderName = in.readString();
        this.images = in.createTypedArrayList(PhotoSelectModel.CREATOR);
        this.isSeleted = in.readByte() != 0;
    }

    public static final Creator<GalleryModel> CREATOR = new Creator<GalleryModel>() {
        @Override
        public GalleryModel createFromParcel(Parcel source) {
            return new GalleryModel(source);
        }

        @Override
        public GalleryModel[] newArray(int size) {
            return new GalleryModel[size];
        }
    };
}
