/*
 * Tracks one picture through upload: the local path, the path of its compressed copy, the id
 * returned after upload and the upload state. The class is Parcelable so pictures can cross
 * screens, with the state carried as its enum ordinal.
 */
package com.peltaren.uschool.model.showimage;

import android.os.Parcel;
import android.os.Parcelable;

/** A picture picked for upload: local path, compressed copy, uploaded id and upload state. */
public class PictureModel implements Parcelable {
    public enum PictureUploadState {
        WAIT, SUCCESS, FAIL
    }

    private int id;
    private String imagePath;
    private String zipImagePath;
    private String imageAlId;
    /**
     * New models start in WAIT; setState may also store null, which the parcel code keeps as null.
     */
    private PictureUploadState state = PictureUploadState.WAIT;

    public PictureModel() {
    }

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getImagePath() { return imagePath; }
    public void setImagePath(String imagePath) { this.imagePath = imagePath; }
    public String getZipImagePath() { return zipImagePath; }
    public void setZipImagePath(String zipImagePath) { this.zipImagePath = zipImagePath; }
    public String getImageAlId() { return imageAlId; }
    public void setImageAlId(String imageAlId) { this.imageAlId = imageAlId; }
    public PictureUploadState getState() { return state; }
    public void setState(PictureUploadState state) { this.state = state; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(imagePath);
        dest.writeString(zipImagePath);
        dest.writeString(imageAlId);
        // The state is written as its ordinal, with -1 standing for null, e.g. SUCCESS is written
        // as 1; the order of the enum constants must therefore stay fixed for parcels to read back
        // correctly.
        dest.writeInt(state == null ? -1 : state.ordinal());
    }

    protected PictureModel(Parcel in) {
        id = in.readInt();
        imagePath = in.readString();
        zipImagePath = in.readString();
        imageAlId = in.readString();
        int stateOrdinal = in.readInt();
        // -1 maps back to null and any other value indexes values(), e.g. 2 gives FAIL; a value
        // outside 0 to 2 throws ArrayIndexOutOfBoundsException.
        state = stateOrdinal == -1 ? null : PictureUploadState.values()[stateOrdinal];
    }

    public static final Creator<PictureModel> CREATOR = new Creator<PictureModel>() {
        @Override
        public PictureModel createFromParcel(Parcel source) { return new PictureModel(source); }

        @Override
        public PictureModel[] newArray(int size) { return new PictureModel[size]; }
    };
}
