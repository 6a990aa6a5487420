/*
 * Holds a teacher's profile, contact numbers, IM account, course name and rating text, filled
 * through setters or the five-argument constructor. It is parcelled field by field in a fixed
 * order. Gender travels as an ordinal, with -1 standing in for null.
 */
package com.zennotor.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennotor.common.model.enums.Gender;

/** A teacher of a course or lesson. accountId is the IM account, imgUrl the avatar. */
public class Teacher implements Parcelable {
    private String id;
    private String name;
    private String phoneNumber;
    private String imgUrl;
    /**
     * Defaults to UNKNOWN, but the constructor and setter accept null, which the parcel code
     * handles.
     */
    private Gender gender = Gender.UNKNOWN;
    private String accountId;
    private String courseName;
    private String star;
    private String assistantMobile;

    public Teacher() {
    }

    public Teacher(String id, String name, String phoneNumber, String imgUrl, Gender gender) {
        this.id = id;
        this.name = name;
        this.phoneNumber = phoneNumber;
        this.imgUrl = imgUrl;
        this.gender = gender;
    }

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getPhoneNumber() { return phoneNumber; }
    public void setPhoneNumber(String phoneNumber) { this.phoneNumber = phoneNumber; }
    public String getImgUrl() { return imgUrl; }
    public void setImgUrl(String imgUrl) { this.imgUrl = imgUrl; }
    public Gender getGender() { return gender; }
    public void setGender(Gender gender) { this.gender = gender; }
    public String getAccountId() { return accountId; }
    public void setAccountId(String accountId) { this.accountId = accountId; }
    public String getCourseName() { return courseName; }
    public void setCourseName(String courseName) { this.courseName = courseName; }
    public String getStar() { return star; }
    public void setStar(String star) { this.star = star; }
    public String getAssistantMobile() { return assistantMobile; }
    public void setAssistantMobile(String assistantMobile) { this.assistantMobile = assistantMobile; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads these nine values back in this same order.
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(phoneNumber);
        dest.writeString(imgUrl);
        // Writes the ordinal, not genderId; for example, FEMALE writes 2, and null writes -1.
        dest.writeInt(gender == null ? -1 : gender.ordinal());
        dest.writeString(accountId);
        dest.writeString(courseName);
        dest.writeString(star);
        dest.writeString(assistantMobile);
    }

    protected Teacher(Parcel in) {
        id = in.readString();
        name = in.readString();
        phoneNumber = in.readString();
        imgUrl = in.readString();
        int genderOrdinal = in.readInt();
        // Indexes values() by the ordinal, so sender and receiver must share the same Gender
        // declaration order. Any -1 comes back as null, not UNKNOWN.
        gender = genderOrdinal == -1 ? null : Gender.values()[genderOrdinal];
        accountId = in.readString();
        courseName = in.readString();
        star = in.readString();
        assistantMobile = in.readString();
    }

    public static final Creator<Teacher> CREATOR = new Creator<Teacher>() {
        @Override
        public Teacher createFromParcel(Parcel source) { return new Teacher(source); }

        @Override
        public Teacher[] newArray(int size) { return new Teacher[size]; }
    };
}
