/*
 * Holds a province, city and district name with a latitude and longitude, and can be parcelled.
 * equals, hashCode and toString all work only on these five fields. toString builds a display line
 * that skips empty or already-present parts.
 */
package com.zennotor.common.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * A region (province, city, district) with its coordinates. Stored as part of User with Gson, so
 * the field names stay as they are.
 */
public class BaseAddress implements Parcelable {
    protected String province;
    protected String city;
    protected String district;
    /**
     * Both coordinates start at -1 for a new object. The Parcel constructor always overwrites them
     * with the values that were written.
     */
    protected double latitude = -1;
    protected double longitude = -1;

    public BaseAddress() {
    }

    public String getProvince() { return province; }
    public void setProvince(String province) { this.province = province; }
    public String getCity() { return city; }
    public void setCity(String city) { this.city = city; }
    public String getDistrict() { return district; }
    public void setDistrict(String district) { this.district = district; }
    public double getLatitude() { return latitude; }
    public void setLatitude(double latitude) { this.latitude = latitude; }
    public double getLongitude() { return longitude; }
    public void setLongitude(double longitude) { this.longitude = longitude; }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BaseAddress)) return false;
        BaseAddress that = (BaseAddress) o;
        // TextUtils.equals treats two null names as equal. Double.compare treats NaN as equal to
        // NaN, and 0.0 as different from -0.0.
        return TextUtils.equals(province, that.province) && TextUtils.equals(city, that.city)
                && TextUtils.equals(district, that.district)
                && Double.compare(latitude, that.latitude) == 0 && Double.compare(longitude, that.longitude) == 0;
    }

    @Override
    public int hashCode() {
        // Hashes only the three names. That is still consistent with equals, because equal objects
        // have equal names. A null part becomes the text "null".
        return (province + "|" + city + "|" + district).hashCode();
    }

    /** "province city district", a municipality's city not repeated after its province. */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (String part : new String[]{province, city, district}) {
            // A part is skipped when it is null or empty, or when it already appears anywhere in
            // the text built so far. For example, "Beijing", "Beijing", "Chaoyang" gives "Beijing
            // Chaoyang".
            if (!TextUtils.isEmpty(part) && sb.indexOf(part) < 0) {
                if (sb.length() > 0) sb.append(' ');
                sb.append(part);
            }
        }
        return sb.toString();
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here must match the reads in the Parcel constructor.
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(district);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
    }

    protected BaseAddress(Parcel in) {
        province = in.readString();
        city = in.readString();
        district = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
    }

    public static final Creator<BaseAddress> CREATOR = new Creator<BaseAddress>() {
        @Override
        public BaseAddress createFromParcel(Parcel source) { return new BaseAddress(source); }

        @Override
        public BaseAddress[] newArray(int size) { return new BaseAddress[size]; }
    };
}
