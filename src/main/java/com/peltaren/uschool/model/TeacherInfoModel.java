/*
 * Describes one teacher for display: identity and avatar URL, rating, price, experience, two rate
 * strings, distance, subject and stage lists, and four certification flags. It is a plain
 * Parcelable holder, and setters store values as given. writeToParcel and the Parcel constructor
 * move all sixteen fields in one fixed order, with each flag packed into a single byte.
 * CERTIFICATION_STRINGS supplies four labels that a caller can pair with the four flags.
 */
package com.peltaren.uschool.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class TeacherInfoModel implements Parcelable {


    /**
     * Four certification labels, listed in the same order as the four boolean certification fields
     * declared below.
     */
    public static final String[] CERTIFICATION_STRINGS = {"实名认证", "教师资质", "学历认证", "星辰学堂认证"};

    private String id;
    private String name;
    private String faviconUrl;
    /**
     * The int fields are 0 until set, and a Parcel round trip keeps them exactly as written.
     */
    private int starDegree;
    private int bottomPrice;
    private int teachAge;
    /**
     * Hours and both rates are strings rather than numbers, so any formatting or parsing is left
     * to the caller.
     */
    private String teachHours;
    private String continueClassRate;
    private String highReputationRate;
    private int distance;
    /**
     * Both lists may be null; a null list stays null through a Parcel round trip.
     */
    private ArrayList<String> subjects;
    private ArrayList<String> stages;
    private boolean isRealNameCertification;
    private boolean isQualificationCertification;
    private boolean isEducationCertification;
    private boolean isHqyxCertification;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFaviconUrl() {
        return faviconUrl;
    }

    public void setFaviconUrl(String faviconUrl) {
        this.faviconUrl = faviconUrl;
    }

    public int getStarDegree() {
        return starDegree;
    }

    public void setStarDegree(int starDegree) {
        this.starDegree = starDegree;
    }

    public int getBottomPrice() {
        return bottomPrice;
    }

    public void setBottomPrice(int bottomPrice) {
        this.bottomPrice = bottomPrice;
    }

    public int getTeachAge() {
        return teachAge;
    }

    public void setTeachAge(int teachAge) {
        this.teachAge = teachAge;
    }

    public String getTeachHours() {
        return teachHours;
    }

    public void setTeachHours(String teachHours) {
        this.teachHours = teachHours;
    }

    public String getContinueClassRate() {
        return continueClassRate;
    }

    public void setContinueClassRate(String continueClassRate) {
        this.continueClassRate = continueClassRate;
    }

    public String getHighReputationRate() {
        return highReputationRate;
    }

    public void setHighReputationRate(String highReputationRate) {
        this.highReputationRate = highReputationRate;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    /**
     * Returns the stored list itself, so changes made by the caller alter this model; getStages
     * behaves the same way.
     */
    public ArrayList<String> getSubjects() {
        return subjects;
    }

    public void setSubjects(ArrayList<String> subjects) {
        this.subjects = subjects;
    }

    public ArrayList<String> getStages() {
        return stages;
    }

    public void setStages(ArrayList<String> stages) {
        this.stages = stages;
    }

    public boolean isRealNameCertification() {
        return isRealNameCertification;
    }

    public void setRealNameCertification(boolean RealNameCertification) {
        isRealNameCertification = RealNameCertification;
    }

    public boolean isQualificationCertification() {
        return isQualificationCertification;
    }

    public void setQualificationCertification(boolean QualificationCertification) {
        isQualificationCertification = QualificationCertification;
    }

    public boolean isEducationCertification() {
        return isEducationCertification;
    }

    public void setEducationCertification(boolean EducationCertification) {
        isEducationCertification = EducationCertification;
    }

    public boolean isHqyxCertification() {
        return isHqyxCertification;
    }

    public void setHqyxCertification(boolean HqyxCertification) {
        isHqyxCertification = HqyxCertification;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes strings, ints and lists in declaration order; the constructor below reads the
        // same sixteen values in the same order, so a new field must be added at the same position
        // on both sides.
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.faviconUrl);
        dest.writeInt(this.starDegree);
        dest.writeInt(this.bottomPrice);
        dest.writeInt(this.teachAge);
        dest.writeString(this.teachHours);
        dest.writeString(this.continueClassRate);
        dest.writeString(this.highReputationRate);
        dest.writeInt(this.distance);
        // writeStringList records a null list as a marker, so createStringArrayList returns null
        // on the reading side.
        dest.writeStringList(this.subjects);
        dest.writeStringList(this.stages);
        // Each flag takes one byte: 1 for true, 0 for false.
        dest.writeByte(this.isRealNameCertification ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isQualificationCertification ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isEducationCertification ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isHqyxCertification ? (byte) 1 : (byte) 0);
    }

    public TeacherInfoModel() {
    }

    protected TeacherInfoModel(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.faviconUrl = in.readString();
        this.starDegree = in.readInt();
        this.bottomPrice = in.readInt();
        this.teachAge = in.readInt();
        this.teachHours = in.readString();
        this.continueClassRate = in.readString();
        this.highReputationRate = in.readString();
        this.distance = in.readInt();
        this.subjects = in.createStringArrayList();
        this.stages = in.createStringArrayList();
        // Any non-zero byte reads back as true, so the 1 or 0 written above restores the original
        // flag.
        this.isRealNameCertification = in.readByte() != 0;
        this.isQualificationCertification = in.readByte() != 0;
        this.isEducationCertification = in.readByte() != 0;
        this.isHqyxCertification = in.readByte() != 0;
    }

    /**
     * Static CREATOR that Android looks up by name to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<TeacherInfoModel> CREATOR = new Parcelable.Creator<TeacherInfoModel>() {
        @Override
        public TeacherInfoModel createFromParcel(Parcel source) {
            return new TeacherInfoModel(source);
        }

        @Override
        public TeacherInfoModel[] newArray(int size) {
            return new TeacherInfoModel[size];
        }
    };
}
