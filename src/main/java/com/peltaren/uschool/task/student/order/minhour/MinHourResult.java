/*
 * Carries a minimum-hour value from a response and lets it pass through Android Parcels. data
 * holds a DataBean whose single string min_hour is returned by getMinHour, or null when either is
 * missing. writeToParcel writes the HttpResult part through the superclass and then the DataBean.
 * The Parcel constructor reads them back in that same order, so the two must change together.
 */
package com.peltaren.uschool.task.student.order.minhour;

import android.os.Parcel;
import android.os.Parcelable;

import com.hq.hqlib.types.HttpResult;

public class MinHourResult extends HttpResult {

    public MinHourResult() {
    }

    /**
     * Null when the response had no data object or no min_hour in it.
     */
    public String getMinHour() {
        if (data != null && data.getMin_hour() != null) {
            return data.getMin_hour();
        }
        return null;
    }

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Parcelable {
        private String min_hour;

        public DataBean() {
        }

        /**
         * Reads the one string that writeToParcel writes, in the same position.
         */
        protected DataBean(Parcel in) {
            this.min_hour = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.min_hour);
        }

        public static final Parcelable.Creator<DataBean> CREATOR = new Parcelable.Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        public String getMin_hour() {
            return min_hour;
        }

        public void setMin_hour(String min_hour) {
            this.min_hour = min_hour;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeParcelable also records the DataBean class, so a null data is written and read back
        // as null.
        dest.writeParcelable(this.data, flags);
    }

    protected MinHourResult(Parcel in) {
        super(in);
        // DataBean's class loader is passed so readParcelable can find its CREATOR when
        // re-creating it.
        this.data = in.readParcelable(DataBean.class.getClassLoader());
    }

    /**
     * Required by Parcelable to rebuild a MinHourResult through the protected Parcel constructor.
     */
    public static final Parcelable.Creator<MinHourResult> CREATOR = new Parcelable.Creator<MinHourResult>() {
        @Override
        public MinHourResult createFromParcel(Parcel source) {
            return new MinHourResult(source);
        }

        @Override
        public MinHourResult[] newArray(int size) {
            return new MinHourResult[size];
        }
    };
}
