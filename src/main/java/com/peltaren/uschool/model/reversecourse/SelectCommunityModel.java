/*
 * Holds one selectable community entry: its name, address, distance, id, icon URLs, coordinates
 * and valid/selected flags. It can travel between Android components as a Parcelable. The Parcel
 * constructor and writeToParcel must read and write the fields in the same order, and CREATOR is
 * what the platform uses to rebuild instances. Icon URLs can be set either as a list or as one
 * pipe-separated string.
 */
package com.peltaren.uschool.model.reversecourse;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 选择社区Model
 */

public class SelectCommunityModel implements Parcelable {
    public static final Creator<SelectCommunityModel> CREATOR = new Creator<SelectCommunityModel>() {
        @Override
        public SelectCommunityModel createFromParcel(Parcel in) {
            return new SelectCommunityModel(in);
        }

        @Override
        public SelectCommunityModel[] newArray(int size) {
            return new SelectCommunityModel[size];
        }
    };
    /**
     * String fields default to empty strings and iconUrls to an empty list; longitude and latitude
     * start null.
     */
    private String name = "";
    private String address = "";
    private ArrayList<String> iconUrls = new ArrayList<>();
    private String distance = "";
    private String id = "";
    private boolean isValid;
    private boolean isSelected;
    private String longitude;
    private String latitude;

    public SelectCommunityModel() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. The two booleans come back from
     * single bytes, where any nonzero value is true.
     */
    protected SelectCommunityModel(Parcel in) {
        name = in.readString();
        address = in.readString();
        iconUrls = in.createStringArrayList();
        distance = in.readString();
        id = in.readString();
        isValid = in.readByte() != 0;
        isSelected = in.readByte() != 0;
        longitude=in.readString();
        latitude=in.readString();
    }

    public void setIconUrls(ArrayList<String> iconUrls) {
        this.iconUrls = iconUrls;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public static Creator<SelectCommunityModel> getCREATOR() {
        return CREATOR;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isValid() {
        return isValid;
    }

    public void setValid(boolean valid) {
        isValid = valid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public ArrayList<String> getIconUrls() {
        return iconUrls;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Splits on a literal bar, since the regex character is escaped, so "a|b|c" gives [a, b, c].
     * String.split drops trailing empty parts. The current list is cleared in place, so a list
     * passed earlier to the other setter is emptied too.
     */
    public void setIconUrls(String iconUrls) {
        String [] url = iconUrls.split("\\|");
        this.iconUrls.clear();
        for (String str:url){
            this.iconUrls.add(str);
        }
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(address);
        dest.writeStringList(iconUrls);
        dest.writeString(distance);
        dest.writeString(id);
        // Booleans are stored as one byte each, 1 or 0, matching readByte in the Parcel
        // constructor.
        dest.writeByte((byte) (isValid ? 1 : 0));
        dest.writeByte((byte) (isSelected ? 1 : 0));
        dest.writeString(longitude);
        dest.writeString(latitude);
    }
}
