/*
 * Holds one page of the star-teacher list and converts it into `StarTeacher` models. `list`
 * carries the raw entries, and `total` and `type` are kept as returned. `convertTeacherInfoModel`
 * maps each non-null entry: `id` goes through `ConvertUtils.nullToEmpty`, most text fields go
 * through `dealStringTransform`, the name gets a title suffix, the price is cut down to whole
 * units, and subject commas become spaces. `star` and `stage` are copied unchanged, so they can
 * still be null.
 */
package com.peltaren.uschool.task.student.teacher.teacher;

import android.text.TextUtils;

import com.hq.hqlib.types.HttpResult;
import com.zennotor.common.model.GradeAndBranch;
import com.zennotor.common.utils.ConvertUtils;
import com.peltaren.uschool.model.starteacher.StarTeacher;

import java.util.ArrayList;
import java.util.List;

/**
 * 明星老师
 */
public class StarTeacherResult extends HttpResult {

    /**
     * One raw teacher entry from the result, with every field as a string.
     */
    private class Teacher {
        public String id;
        public String name;
        public String avatar_url;
        public String star;
        public String price_min;
        public String teach_years;
        public String duration;
        public String teach_subjects;
        public String stage;
    }

    public String type = "";
    public List<Teacher> list;
    public String total;

    public ArrayList<StarTeacher> convertTeacherInfoModel() {
        ArrayList<StarTeacher> teachers = new ArrayList<>();
        // A null or empty `list` gives a fresh empty list, never null.
        if (this.list == null || this.list.isEmpty()) {
            return teachers;
        }

        for (int i = 0; i < list.size(); i++) {
            // Null entries are dropped, so the output can be shorter than `list`.
            if (list.get(i) == null) continue;
            StarTeacher teacher = new StarTeacher();
            teacher.setId(ConvertUtils.nullToEmpty(list.get(i).id));// 老师id
            // A missing name still gets the suffix, giving just "老师".
            teacher.setName(dealStringTransform(list.get(i).name) + "老师");// 老师名
            teacher.setAvatarUrl(dealStringTransform(list.get(i).avatar_url));// 头像
            teacher.setStar(list.get(i).star);// 星级
            // Integer division drops the remainder, so "9990" becomes "99".
            teacher.setPrice(ConvertUtils.toInt(list.get(i).price_min) / 100 + "");// 价格  将分为单位的价格变为元为单位
            teacher.setTeachYears(dealStringTransform(list.get(i).teach_years));// 教龄
            teacher.setDuration(dealStringTransform(list.get(i).duration));// 时长
            // 科目以逗号隔开时转为空格隔开
            teacher.setTeachSubjects(convertToSubjectString(list.get(i).teach_subjects));
            teacher.setStages(list.get(i).stage);// 学段
            teachers.add(teacher);
        }
        return teachers;
    }

    /**
     * Maps both null and "" to "" and returns any other string as it is.
     */
    private String dealStringTransform(String string) {
        if (TextUtils.isEmpty(string)) {
            return "";
        } else {
            return string;
        }
    }

    // 将科目中的","替换为空格
    private String convertToSubjectString(String subjects) {

        // Empty or null subjects give "". Otherwise each comma becomes a space, e.g. "1,2" becomes
        // "1 2".
        if (!TextUtils.isEmpty(subjects)) {
            return subjects.replace(",", " ");
        }

        return "";
    }

    private String convertToStageString(String stages) {
        if (!TextUtils.isEmpty(stages)) {
            ArrayList<String> stageList = ConvertUtils.splitToList(stages);
            int indexStage = -1;
            String stageString = "";
            for (int i = 0; i < stageList.size(); i++) {
                indexStage = ConvertUtils.toInt(stageList.get(i)) - 1;

                if (indexStage < 0 || indexStage > GradeAndBranch.STAGE_STR.length - 1) {
                    stageString = "";
                    break;
                }

                stageString = stageString + GradeAndBranch.STAGE_STR[indexStage] + " ";
            }
            return stageString;
        }
        return "";
    }

}
