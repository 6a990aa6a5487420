/*
 * Holds the teacher list returned by a teacher search and turns each raw entry into a
 * TeacherInfoModel for display. Every field of an entry arrives as a string. getTeacherInfoModel
 * reads each entry and passes its values through small helpers that map null, empty or unparsable
 * input to defaults (0, "", -1 or an empty list) before setting them on the model.
 * setCertificationState then adds the certification flags to that model.
 */
package com.peltaren.uschool.task.search.teacher.search;

import android.text.TextUtils;

import com.hq.hqlib.types.HttpResult;
import com.zennotor.common.utils.StarDegreeUtils;
import com.zennotor.common.utils.format.MessageFormatter;
import com.peltaren.uschool.model.TeacherInfoModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HRSearchTeacher extends HttpResult {
    public List<HRTeacherInfo> data;


    /**
     * Returns a new list with one model per entry, in the same order; the list is empty when data
     * is null or empty.
     */
    public ArrayList<TeacherInfoModel> getTeacherInfoModel() {
        ArrayList<TeacherInfoModel> list = new ArrayList<>();
        if (data != null && !data.isEmpty()) {
            for (int i = 0; i < data.size(); i++) {
                TeacherInfoModel teacherInfoModel = new TeacherInfoModel();
                teacherInfoModel.setId(data.get(i).teacher_id);
                // The fixed suffix is appended even when the name is missing, so an empty name
                // yields only the suffix.
                teacherInfoModel.setName(dealStringTransform(data.get(i).name) + "老师");
                teacherInfoModel.setFaviconUrl(dealStringTransform(data.get(i).avatar_url));
                teacherInfoModel.setStarDegree(StarDegreeUtils.parse(data.get(i).star));
                // Integer division drops the remainder: a bottom_price of "12550" becomes 125, and
                // a missing or non-numeric price becomes 0.
                teacherInfoModel.setBottomPrice(dealIntTransform(data.get(i).bottom_price) / 100);
                teacherInfoModel.setTeachAge(dealIntTransform(data.get(i).teach_years));
                teacherInfoModel.setTeachHours(MessageFormatter.formatHours(data.get(i).duration));
                teacherInfoModel.setContinueClassRate(dealStringTransform(data.get(i).rebuy_ratio));
                teacherInfoModel.setHighReputationRate(dealStringTransform(data.get(i).praise_ratio));
                // Distance uses -1 for unknown instead of the 0 that dealIntTransform gives, so an
                // unknown distance is not confused with zero.
                teacherInfoModel.setDistance(dealDistanceTransform(data.get(i).distance));
                teacherInfoModel.setSubjects(dealStringListTransform(data.get(i).teach_subjects));
                teacherInfoModel.setStages(dealStringListTransform(data.get(i).grades));
                // star is read twice: StarDegreeUtils parses it for the display value, and here it
                // is parsed as an int, where a non-integer string such as "4.5" gives 0.
                list.add(setCertificationState(teacherInfoModel, data.get(i).certification, dealIntTransform(data.get(i).star)));
            }
        }
        return list;
    }

    /**
     * Parses a decimal int, returning 0 when the value is null, empty or unparsable; a parse
     * failure is printed, not rethrown.
     */
    private int dealIntTransform(String value) {
        int res = 0;

        if (!TextUtils.isEmpty(value)) {
            try {
                res = Integer.parseInt(value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return res;
    }

    /**
     * -1 marks an unknown distance when the value is null, empty or not a number.
     */
    private int dealDistanceTransform(String value) {
        try {
            return (TextUtils.isEmpty(value)) ? -1 : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private String dealStringTransform(String value) {
        return (TextUtils.isEmpty(value)) ? "" : value;
    }

    /**
     * Splits a comma-separated string into a mutable list, e.g. "math,english" gives [math,
     * english]; null or empty gives an empty list, and parts are not trimmed, so "a, b" keeps the
     * leading space.
     */
    private ArrayList<String> dealStringListTransform(final String value) {
        return TextUtils.isEmpty(value) ? new ArrayList<String>() : new ArrayList<String>() {{
            addAll(Arrays.asList(value.split(",")));
        }};
    }

    /**
     * Sets one flag for each recognised type code, so other codes are ignored and repeated codes
     * change nothing; returns the same model instance it was given.
     */
    private TeacherInfoModel setCertificationState(TeacherInfoModel teacherInfoModel, List<HRTeacherInfo.Certification> certification, int star) {
        if (certification != null && !certification.isEmpty()) {
            for (int i = 0; i < certification.size(); i++) {
                switch (certification.get(i).type) {
                    case "1":
                        teacherInfoModel.setRealNameCertification(true);
                        break;
                    case "2":
                        teacherInfoModel.setEducationCertification(true);
                        break;
                    case "3":
                        teacherInfoModel.setQualificationCertification(true);
                        break;
                }
            }
            // This check sits inside the non-empty branch, so a teacher with a positive star but
            // no certification entries never gets this flag.
            if (star > 0) {
                teacherInfoModel.setHqyxCertification(true);
            }
        }
        return teacherInfoModel;
    }

    /**
     * Raw search entry as received; numeric values such as star, price and years also arrive as
     * strings.
     */
    public static class HRTeacherInfo {
        public String gender;
        public List<Certification> certification;
        public String star;
        public String avatar_url;
        public String teacher_id;
        public String name;
        public String grades;
        public String distance;
        public String duration;
        public String bottom_price;
        public String teach_subjects;
        public String praise_ratio;
        public String rebuy_ratio;
        public String teach_years;

        public static class Certification {
            public String type;
        }
    }
}
