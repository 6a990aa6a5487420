/*
 * Holds a profile response, copies it into app models and can be passed through an Android Parcel.
 * convertToUser writes the profile onto a User that the caller supplies. convertToGradeAndBranch
 * reads the nested setting block and falls back to a default if that fails. writeToParcel flattens
 * profile, address and setting into three string arrays, and the Parcel constructor, reached
 * through CREATOR, reads them back in the same order and at the same indexes.
 */
package com.peltaren.uschool.task.student.info.profile;

import com.hq.hqlib.util.HqUtils;
import android.os.Parcel;
import android.os.Parcelable;

import com.hq.hqlib.types.HttpResult;
import com.zennotor.common.model.BaseAddress;
import com.zennotor.common.model.GradeAndBranch;
import com.zennotor.common.model.enums.Gender;
import com.zennotor.common.utils.format.MessageFormatter;
import com.peltaren.uschool.model.user.User;

/**
 * 获取用户基本信息
 */
public class HRUserInfo extends HttpResult {

    HRProfile profile;

    /**
     * Changes and returns the given user rather than a new one. profile must be non-null, since
     * only the address copy sits inside a try.
     */
    public User convertToUser(User user) {

        user.name=profile.name;
        user.imageId=profile.image_id;
        user.imageUrl=profile.image_url;
        // gender is parsed with 0 as the fallback argument, and Gender.valueOf then maps the
        // resulting number.
        user.gender= Gender.valueOf(HqUtils.parseInt(profile.gender, 0));
        user.parentName=profile.parent_name;
        user.parentPhone=profile.parent_phone;
        user.createAt=profile.created_at;
        user.birthday=profile.birthday;
        user.setSchool(profile.school);

        // An address is always set, even when profile.address is null. It is then empty, or partly
        // filled if a later setter throws.
        BaseAddress address = new BaseAddress();
        try {
            address.setProvince(MessageFormatter.format(profile.address.province));
            address.setCity(MessageFormatter.format(profile.address.city));
            address.setDistrict(MessageFormatter.format(profile.address.district));
        } catch (Exception e) {
            e.printStackTrace();
        }
        user.setAddress(address);


        return user;
    }

    public GradeAndBranch convertToGradeAndBranch(){
        // (1,1) is returned when setting is null or a parse throws. Otherwise the three-argument
        // form takes grade, stage and major_type.
        GradeAndBranch gradeAndBranch=new GradeAndBranch(1,1);
        try {
            gradeAndBranch=new GradeAndBranch(MessageFormatter.parseInt(profile.setting.grade),MessageFormatter.parseInt (profile.setting.stage),MessageFormatter.parseInt(profile.setting.major_type));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return  gradeAndBranch;
    }
    public class HRProfile {
        public String name;

        /**
         * "-1" holds only until something overwrites it. The Parcel constructor always replaces it
         * with the written string, which may be null.
         */
        public String image_id = "-1";

        public String image_url;

        public String gender;

        public String parent_name;

        public String parent_phone;

        public String created_at;

        public String school;

        public HRAddress address;

        public String birthday;
        public HRSetting setting;
    }

    public class HRAddress {
        public String province;
        public String city;
        public String district;
    }
    public class HRSetting {
        public String grade;
        public String stage;
        public String major_type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parent state goes first, matching super(in) in the Parcel constructor, and the three
        // arrays after it must keep this order.
        super.writeToParcel(dest, flags);
        // A null profile writes null for all three arrays, so nothing is rebuilt on read. These
        // indexes (name 0 through birthday 8) must match the reads in the Parcel constructor.
        dest.writeStringArray(this.profile == null ? null : new String[]{this.profile.name, this.profile.image_id, this.profile.image_url, this.profile.gender, this.profile.parent_name, this.profile.parent_phone, this.profile.created_at, this.profile.school, this.profile.birthday});
        dest.writeStringArray(this.profile == null || this.profile.address == null ? null : new String[]{this.profile.address.province, this.profile.address.city, this.profile.address.district});
        dest.writeStringArray(this.profile == null || this.profile.setting == null ? null : new String[]{this.profile.setting.grade, this.profile.setting.stage, this.profile.setting.major_type});
    }

    public HRUserInfo() {
    }

    protected HRUserInfo(Parcel in) {
        super(in);
        String[] profileFields = in.createStringArray();
        String[] addressFields = in.createStringArray();
        String[] settingFields = in.createStringArray();
        // address and setting are restored only under a non-null profile. This matches the writer,
        // which nulls both arrays when profile is null.
        if (profileFields != null) {
            this.profile = new HRProfile();
            this.profile.name = profileFields[0];
            this.profile.image_id = profileFields[1];
            this.profile.image_url = profileFields[2];
            this.profile.gender = profileFields[3];
            this.profile.parent_name = profileFields[4];
            this.profile.parent_phone = profileFields[5];
            this.profile.created_at = profileFields[6];
            this.profile.school = profileFields[7];
            this.profile.birthday = profileFields[8];
            if (addressFields != null) {
                this.profile.address = new HRAddress();
                this.profile.address.province = addressFields[0];
                this.profile.address.city = addressFields[1];
                this.profile.address.district = addressFields[2];
            }
            if (settingFields != null) {
                this.profile.setting = new HRSetting();
                this.profile.setting.grade = settingFields[0];
                this.profile.setting.stage = settingFields[1];
                this.profile.setting.major_type = settingFields[2];
            }
        }
    }

    /**
     * Android uses this CREATOR to rebuild instances from a Parcel through the protected
     * constructor.
     */
    public static final Creator<HRUserInfo> CREATOR = new Creator<HRUserInfo>() {
        @Override
        public HRUserInfo createFromParcel(Parcel source) {
            return new HRUserInfo(source);
        }

        @Override
        public HRUserInfo[] newArray(int size) {
            return new HRUserInfo[size];
        }
    };
}
