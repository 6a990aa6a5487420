/*
 * Holds one comment tag's id, name and count, all as text, and lets it pass between Android
 * components as a Parcelable. writeToParcel writes the three strings, and the Parcel constructor,
 * reached through CREATOR, reads them back.
 */
package com.zennotor.common.model.evaluate;

import android.os.Parcel;
import android.os.Parcelable;

/** A comment tag with how often it was given. */
public class EvaluateLabel implements Parcelable {
    private String id;
    private String name;
    private String count;

    public EvaluateLabel() {
    }

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getCount() { return count; }
    public void setCount(String count) { this.count = count; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order id, name, count must match the read order in the Parcel constructor,
        // because a Parcel holds values by position, not by name.
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(count);
    }

    protected EvaluateLabel(Parcel in) {
        id = in.readString();
        name = in.readString();
        count = in.readString();
    }

    /**
     * The platform calls this to rebuild instances from a Parcel and to size arrays of them.
     */
    public static final Creator<EvaluateLabel> CREATOR = new Creator<EvaluateLabel>() {
        @Override
        public EvaluateLabel createFromParcel(Parcel source) { return new EvaluateLabel(source); }

        @Override
        public EvaluateLabel[] newArray(int size) { return new EvaluateLabel[size]; }
    };
}
