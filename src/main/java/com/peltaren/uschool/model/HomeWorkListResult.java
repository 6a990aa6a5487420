/*
 * A homework list response that extends HttpResult with a total and a list of HomeWorkModel, and
 * can be passed through a Parcel.
 */
package com.peltaren.uschool.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.hq.hqlib.types.HttpResult;

import java.util.List;

public class HomeWorkListResult extends HttpResult {
    /**
     * Kept as a string exactly as received, not as a number.
     */
    private String total;

    private List<HomeWorkModel> homework_list;

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public List<HomeWorkModel> getHomework_list() {
        return homework_list;
    }

    public void setHomework_list(List<HomeWorkModel> homework_list) {
        this.homework_list = homework_list;
    }

    public HomeWorkListResult() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent's fields go first, then the list, then the total; the Parcel constructor
        // reads in this same order, so any change must be made on both sides.
        super.writeToParcel(dest, flags);
        dest.writeTypedList(homework_list);
        dest.writeString(this.total);
    }

    protected HomeWorkListResult(Parcel in) {
        super(in);
        // Rebuilds each entry through HomeWorkModel.CREATOR; a list written as null comes back as
        // null.
        this.homework_list = in.createTypedArrayList(HomeWorkModel.CREATOR);
        this.total = in.readString();
    }

    public static final Parcelable.Creator<HomeWorkListResult> CREATOR = new Parcelable.Creator<HomeWorkListResult>() {
        @Override
        public HomeWorkListResult createFromParcel(Parcel source) {
            return new HomeWorkListResult(source);
        }

        @Override
        public HomeWorkListResult[] newArray(int size) {
            return new HomeWorkListResult[size];
        }
    };
}
