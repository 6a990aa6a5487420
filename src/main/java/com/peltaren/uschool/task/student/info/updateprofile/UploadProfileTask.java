/*
 * Sends a student's profile update. The constructor stores the user and the chosen grade and
 * branch. addParam turns them into nested holder objects, serializes those with Gson into one JSON
 * string, and adds it as the single "body" parameter. getPath and isGetMethod tell the
 * LegacyHttpTask base where and how to send the request. Stage, grade, branch, province and city
 * each appear twice in the JSON: once inside profile and once in the top-level setting object.
 */
package com.peltaren.uschool.task.student.info.updateprofile;

import com.hq.hqlib.util.PathBuilder;
import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.hq.hqlib.task.TaskListener;
import com.hq.hqlib.net.RequestParam;
import com.hq.hqlib.types.HttpResult;
import com.zennotor.common.model.GradeAndBranch;
import com.peltaren.uschool.model.user.User;
import com.peltaren.uschool.net.LegacyHttpTask;

import java.util.List;

public class UploadProfileTask extends LegacyHttpTask<HttpResult> {

    User user;
    GradeAndBranch gradeAndBranch;

    public UploadProfileTask(Context context, TaskListener<HttpResult> listener, User user, GradeAndBranch gradeAndBranch) {
        super(context, listener, HttpResult.class);
        this.user = user;
        this.gradeAndBranch = gradeAndBranch;
    }

    @Override
    protected void addParam(List<RequestParam> params) {
        // All request content travels in this one parameter, shaped like
        // {"profile":{...,"setting":{...},"address":{...}},"setting":{...}}. Gson leaves out null
        // fields by default, so a user with no district yields an address object without a
        // "district" key.
        HPParam param = convertToTaskParam(user);
        String body = new Gson().toJson(param);
        params.add(new RequestParam("body", body));
    }

    @Override
    protected boolean isGetMethod() {
        // Returning false keeps the base task from sending this as a GET request.
        return false;
    }

    @Override
    protected String getPath() {
        return PathBuilder.build("student/info", "v1.6.0", "updateProfile");
    }

    // Builds the request body from the user's profile and the selected grade and branch.
    private HPParam convertToTaskParam(User user) {
        // Reads user.gender, user.getAddress(), and the grade and branch of gradeAndBranch without
        // null checks, so each must be non-null or the conversion throws NullPointerException.
        HPProfile profile = new HPProfile();
        profile.name = user.name;
        profile.image_id = user.imageId;
        profile.gender = String.valueOf(user.gender.genderId) ;
        profile.parent_name = user.parentName;
        profile.parent_phone = user.parentPhone;
        profile.birthday = user.birthday;
        profile.school = user.getSchool();

        HPAddress address = new HPAddress();
        address.province = user.getAddress().getProvince();
        address.city = user.getAddress().getCity();
        address.district = user.getAddress().getDistrict();
        profile.address = address;

        HPGradeSetting setting = new HPGradeSetting();
        // Every holder field is a String, so the "" + concatenation turns each id into its text
        // form; for example, a stageId of 3 becomes "3".
        setting.stage = "" + gradeAndBranch.getGrade().stageId;
        setting.grade = "" + gradeAndBranch.getGrade().gradeId;
        setting.majorType = "" + gradeAndBranch.getBranch().branchId;
        profile.setting = setting;

        HPStudySetting studySetting = new HPStudySetting();
        studySetting.stage = "" + gradeAndBranch.getGrade().stageId;
        studySetting.grade = "" + gradeAndBranch.getGrade().gradeId;
        studySetting.major_type = "" + gradeAndBranch.getBranch().branchId;
        // Province and city are copied again into the study setting, so both JSON objects carry
        // the same region.
        studySetting.province = user.getAddress().getProvince();
        studySetting.city = user.getAddress().getCity();

        HPParam param = new HPParam();
        param.profile = profile;
        param.setting = studySetting;
        return param;
    }

    class HPProfile {

        public String name;

        @SerializedName("image_id")
        public String image_id;

        public String gender;

        @SerializedName("parent_name")
        public String parent_name;

        @SerializedName("parent_phone")
        public String parent_phone;

        public String birthday;

        public String school;

        public HPGradeSetting setting;

        public HPAddress address;

    }

    class HPAddress {

        @SerializedName("province")
        public String province;

        @SerializedName("city")
        public String city;

        @SerializedName("district")
        public String district;

    }

    class HPGradeSetting {

        @SerializedName("stage")
        public String stage;

        @SerializedName("grade")
        public String grade;

        /**
         * This is the one field whose JSON key differs from its Java name. It is written as
         * "major_type", the same key HPStudySetting.major_type produces.
         */
        @SerializedName("major_type")
        public String majorType;

    }

    /**
     * Top-level JSON object. Gson reads these package-private fields by reflection and writes them
     * under the keys "profile" and "setting".
     */
    class HPParam {
        HPProfile profile;
        HPStudySetting setting;
    }


    class HPStudySetting {
        public String stage;
        public String grade;
        public String major_type;
        public String province;
        public String city;
    }
}
