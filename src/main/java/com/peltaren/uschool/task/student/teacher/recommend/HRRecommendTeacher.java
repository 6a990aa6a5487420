/*
 * Turns the server's recommended-teacher list into the `StarTeacher` models the app displays.
 * `data` holds one `HRTeacher` per entry, all fields as strings. `getRecommendTeacherResult`
 * copies each non-null entry into a new `StarTeacher`: missing strings become empty, the name gets
 * a title suffix, the price becomes whole units, and commas in the subject list become spaces. It
 * returns a new list, which is empty when `data` has nothing in it.
 */
package com.peltaren.uschool.task.student.teacher.recommend;

import android.text.TextUtils;

import com.hq.hqlib.types.HttpResult;
import com.zennotor.common.utils.format.MessageFormatter;
import com.peltaren.uschool.model.starteacher.StarTeacher;

import java.util.ArrayList;
import java.util.List;

public class HRRecommendTeacher extends HttpResult {

    /**
     * One recommended-teacher entry as it arrives in the result; every field is kept as a raw
     * string until it is converted.
     */
    private class HRTeacher {
        public String teacher_id;         // 老师 ID
        public String name;               // 老师姓名
        public String avatar_url;         // 老师头像
        public String star;               // 老师评分
        public String price_min;          // 课程价格
        public String teach_years;        // 从业年限
        public String duration;           // 课程时长
        public String teach_subjects;     // 教学科目
        public String stages;             // 教学学段
    }

    public List<HRTeacher> data;

    public ArrayList<StarTeacher> getRecommendTeacherResult() {
        ArrayList<StarTeacher> teachers = new ArrayList<StarTeacher>();

        if (MessageFormatter.isNotEmpty(this.data)) {
            for (int i = 0; i < data.size(); i++) {
                // A null entry is skipped rather than failing the loop, so the returned list can
                // be shorter than `data`.
                if (data.get(i) == null) continue;
                StarTeacher teacher = new StarTeacher();
                HRTeacher hrTeacher = this.data.get(i);
                teacher.setId(MessageFormatter.nullToEmpty(hrTeacher.teacher_id));// 老师id
                // The suffix is appended even when the name is missing, so a null name yields just
                // "老师".
                teacher.setName(MessageFormatter.nullToEmpty(hrTeacher.name) + "老师");// 老师名
                teacher.setAvatarUrl(MessageFormatter.nullToEmpty(hrTeacher.avatar_url));// 头像
                teacher.setStar(MessageFormatter.nullToEmpty(hrTeacher.star));// 星级
                // Integer division truncates, so a `price_min` of "12050" gives 120 and is stored
                // as "120".
                teacher.setPrice(MessageFormatter.toInt(hrTeacher.price_min) / 100 + "");// 价格  将分为单位的价格变为元为单位
                teacher.setTeachYears(MessageFormatter.nullToEmpty(hrTeacher.teach_years));// 教龄
                teacher.setDuration(MessageFormatter.nullToEmpty(hrTeacher.duration));// 时长
                // 科目以逗号隔开时转为空格隔开
                teacher.setTeachSubjects(convertToSubjectString(hrTeacher.teach_subjects));
                teacher.setStages(hrTeacher.stages);// 学段
                teachers.add(teacher);
            }
        }
        return teachers;
    }

    /**
     * Null or empty input gives "". Otherwise every ASCII comma becomes a space, so "数学,英语" turns
     * into "数学 英语"; full-width commas are left as they are.
     */
    private String convertToSubjectString(String subjects) {
        if (!TextUtils.isEmpty(subjects)) {
            return subjects.replace(",", " ");
        }
        return "";
    }
}
