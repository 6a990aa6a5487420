/*
 * Wraps an HTTP result holding a list of star levels, each with a star and a price kept as
 * strings, and lets each Star travel as a Parcelable.
 */
package com.peltaren.uschool.model.findteacher;

import android.os.Parcel;
import android.os.Parcelable;

import com.hq.hqlib.types.HttpResult;

import java.util.ArrayList;

/** The lowest lesson price per teacher star level: list [{star, price}], price in cents. */
public class TeacherStarResult extends HttpResult {
    private ArrayList<Star> list;

    public ArrayList<Star> getStarList() {
        // A missing list yields a fresh empty list, so callers can iterate without a null check;
        // adding to that list does not store it in the result.
        return list == null ? new ArrayList<Star>() : list;
    }

    public static class Star implements Parcelable {
        public String star;
        public String price;

        public Star() {
        }

        @Override
        public int describeContents() { return 0; }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(star);
            dest.writeString(price);
        }

        protected Star(Parcel in) {
            star = in.readString();
            price = in.readString();
        }

        public static final Creator<Star> CREATOR = new Creator<Star>() {
            @Override
            public Star createFromParcel(Parcel source) { return new Star(source); }

            @Override
            public Star[] newArray(int size) { return new Star[size]; }
        };
    }
}
