/*
 * Holds the login response fields and derives a grade-and-branch model and a city model from the
 * nested setting block. The helpers read setting directly, so callers need a non-null setting,
 * except when isSetStage short-circuits on is_set_stage.
 */
package com.peltaren.uschool.task.student.login;

import com.hq.hqlib.util.HqUtils;
import com.hq.hqlib.types.HttpResult;
import com.zennotor.common.model.CityModel;
import com.zennotor.common.model.GradeAndBranch;

public class LoginResult extends HttpResult {
    public String is_set_stage;
    public String sessionid;
    public IMInfo im_info;
    public Setting setting;
    public String uid;
    public String phone;

    /**
     * True only when the flag equals "1" and stage and grade both parse above zero; -1 is the
     * default passed to parseInt, so it fails the check.
     */
    public boolean isSetStage() {
        return "1".equals(is_set_stage)
            && HqUtils.parseInt(setting.stage, -1) > 0 && HqUtils.parseInt(setting.grade, -1) > 0;
    }

    public GradeAndBranch getGradeMode() {
        return new GradeAndBranch(
            HqUtils.parseInt(setting.grade, -1),
            HqUtils.parseInt(setting.stage, -1),
            HqUtils.parseInt(setting.major_type, -1));
    }

    public CityModel getCityModel() {
        return new CityModel(setting.city, setting.province);
    }

    public class IMInfo {
        public String accid;
        public String token;
    }

    public static class Setting {
        public String stage;
        public String grade;
        public String major_type;
        public String province;
        public String city;
    }
}
