/*
 * Adds a summary and a full address to BaseAddress and writes them to the Parcel after the base
 * fields. The value 181 marks a missing coordinate because it lies outside both valid ranges.
 */
package com.zennotor.common.model;

import android.os.Parcel;

/**
 * A located place: region, a short name (summary), the full address (detail) and coordinates.
 * A missing coordinate is stored as 181 (AppPreferences) or -1 (order details): then it is invalid.
 */
public class Address extends BaseAddress {
    private String summary;
    private String detail;

    /**
     * A no-argument Address starts with both coordinates at 181, so isValid is false until real
     * ones are set. The other constructors take the coordinates as given.
     */
    public Address() {
        latitude = 181;
        longitude = 181;
    }

    public Address(double latitude, double longitude, String detail) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.detail = detail;
    }

    public Address(String summary, String detail, double latitude, double longitude) {
        this(latitude, longitude, detail);
        this.summary = summary;
    }

    public String getSummary() { return summary; }
    public void setSummary(String summary) { this.summary = summary; }
    public String getDetail() { return detail; }
    public void setDetail(String detail) { this.detail = detail; }

    /**
     * A null boxed value becomes 181, the missing marker, instead of failing on unboxing.
     */
    public void setLatitude(Double latitude) { this.latitude = latitude == null ? 181 : latitude; }
    public void setLongitude(Double longitude) { this.longitude = longitude == null ? 181 : longitude; }

    public boolean isValid() {
        // Both coordinates must be in range, and -1 is refused as well, so (-1, 50) is invalid
        // even though -1 is a legal latitude.
        return latitude >= -90 && latitude <= 90 && longitude >= -180 && longitude <= 180
                && latitude != -1 && longitude != -1;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base fields come first in the Parcel and are read first by super(in); summary and detail
        // must follow in the same order on both sides.
        super.writeToParcel(dest, flags);
        dest.writeString(summary);
        dest.writeString(detail);
    }

    protected Address(Parcel in) {
        super(in);
        summary = in.readString();
        detail = in.readString();
    }

    public static final Creator<Address> CREATOR = new Creator<Address>() {
        @Override
        public Address createFromParcel(Parcel source) { return new Address(source); }

        @Override
        public Address[] newArray(int size) { return new Address[size]; }
    };
}
