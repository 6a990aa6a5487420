/*
 * Holds a user's profile and moves it as JSON through Gson or between Android components as a
 * Parcelable. Gson writes every non-static field, including the private address and school.
 * fromJson never returns null. isLogin reads only the session from SettingsManager, not this
 * object. isBaseProfileComplete also reads the stored grade and branch. writeToParcel and the
 * Parcel constructor must keep the same field order.
 */
package com.peltaren.uschool.model.user;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.zennotor.common.model.BaseAddress;
import com.zennotor.common.model.GradeAndBranch;
import com.zennotor.common.model.enums.Gender;
import com.zennotor.common.model.enums.PayWay;
import com.peltaren.uschool.manager.SettingsManager;
import com.peltaren.uschool.utils.AppPreferences;

public class User implements Parcelable {
    public String phone = "";
    public String name = "";
    public String imageId;
    public String imageUrl;
    /**
     * Starts as UNKNOWN, but a parcel can restore it as null.
     */
    public Gender gender = Gender.UNKNOWN;
    public String birthday = "";
    public PayWay payWay = PayWay.ALI;
    public boolean isSetStage;
    private BaseAddress address;
    private String school;
    public String parentName;
    public String parentPhone;
    public String createAt;

    public String toJson() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    /**
     * True only when the stored session is non-empty, whatever this object holds.
     */
    public static boolean isLogin() {
        return !TextUtils.isEmpty(SettingsManager.getInstance().getSession());
    }

    /**
     * 基本信息是否完善,包括姓名、地址和年级科目
     */
    public boolean isBaseProfileComplete(Context context) {
        // Name, district and a legal stored grade/branch must all be present; a null address or
        // null gb gives false, and the null checks short-circuit so neither is dereferenced.
        GradeAndBranch gb = AppPreferences.getGradeAndBranch(context);
        return (!TextUtils.isEmpty(name))
                && address != null && !TextUtils.isEmpty(address.getDistrict())
                && (gb != null
                && gb.isLegal());
    }

    /**
     * Falls back to an empty User when Gson returns null, so callers never see null.
     */
    public static User fromJson(String json) {
        Gson gson = new Gson();
        User user = gson.fromJson(json, User.class);
        return user == null ? new User() : user;
    }


    public User() {
    }

    public BaseAddress getAddress() {
        return address;
    }


    public void setAddress(BaseAddress address) {
        this.address = address;
    }

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.phone);
        dest.writeString(this.name);
        dest.writeString(this.imageId);
        dest.writeString(this.imageUrl);
        // Enums travel as ordinals, with -1 standing for null; reordering Gender or PayWay
        // constants changes what earlier parcels decode to.
        dest.writeInt(this.gender == null ? -1 : this.gender.ordinal());
        dest.writeString(this.birthday);
        dest.writeInt(this.payWay == null ? -1 : this.payWay.ordinal());
        dest.writeByte(this.isSetStage ? (byte) 1 : (byte) 0);
        // The address is written as a nested Parcelable and read back with BaseAddress's class
        // loader.
        dest.writeParcelable(this.address, flags);
        dest.writeString(this.school);
        dest.writeString(this.parentName);
        dest.writeString(this.parentPhone);
        dest.writeString(this.createAt);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; a mismatch shifts every later
     * value.
     */
    protected User(Parcel in) {
        this.phone = in.readString();
        this.name = in.readString();
        this.imageId = in.readString();
        this.imageUrl = in.readString();
        int tmpGender = in.readInt();
        // -1 maps back to null; any other value indexes values(), so an out-of-range ordinal
        // throws.
        this.gender = tmpGender == -1 ? null : Gender.values()[tmpGender];
        this.birthday = in.readString();
        int tmpPayWay = in.readInt();
        this.payWay = tmpPayWay == -1 ? null : PayWay.values()[tmpPayWay];
        // Any non-zero byte reads as true; writeToParcel writes only 1 or 0.
        this.isSetStage = in.readByte() != 0;
        this.address = in.readParcelable(BaseAddress.class.getClassLoader());
        this.school = in.readString();
        this.parentName = in.readString();
        this.parentPhone = in.readString();
        this.createAt = in.readString();
    }

    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel source) {
            return new User(source);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };
}
