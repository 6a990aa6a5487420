/*
 * Server reply to an image upload, adding the image id and image url to the HttpResult fields. It
 * is Parcelable so it can be put in an Intent or Bundle. writeToParcel and the Parcel constructor
 * must use the same order: base fields first, then image_id, then image_url.
 */
package com.peltaren.uschool.task.common.image.upload;

import android.os.Parcel;
import android.os.Parcelable;

import com.hq.hqlib.types.HttpResult;

/**
 * HTTP返回值
 */
public class UploadImageResult extends HttpResult {

    public String image_id; // 图片唯一标识
    public String image_url; // 图片地址

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass fields are written first to match super(in) in the reading constructor.
        super.writeToParcel(dest, flags);
        dest.writeString(this.image_id);
        dest.writeString(this.image_url);
    }

    public UploadImageResult() {
    }

    protected UploadImageResult(Parcel in) {
        super(in);
        this.image_id = in.readString();
        this.image_url = in.readString();
    }

    /**
     * Android's Parcelable contract requires this static CREATOR to rebuild instances and arrays
     * from a Parcel.
     */
    public static final Parcelable.Creator<UploadImageResult> CREATOR = new Parcelable.Creator<UploadImageResult>() {
        @Override
        public UploadImageResult createFromParcel(Parcel source) {
            return new UploadImageResult(source);
        }

        @Override
        public UploadImageResult[] newArray(int size) {
            return new UploadImageResult[size];
        }
    };
}
