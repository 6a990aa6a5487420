/*
 * Turns the student's teacher list into Teacher objects, one per non-null item, in order, and
 * returns an empty list when the reply has none.
 */
package com.peltaren.uschool.task.student.message.contact;

import com.hq.hqlib.types.HttpResult;
import com.zennotor.common.model.Teacher;
import com.zennotor.common.model.enums.Gender;
import com.zennotor.common.utils.LessonUtils;

import java.util.ArrayList;
import java.util.List;

/** The student's teachers: list [{id, name, mobile, avatar_url, accid, gender, star, course_name}]. */
public class MyTeacherListResult extends HttpResult {
    private List<Item> list;

    public List<Teacher> convertToResult() {
        List<Teacher> teachers = new ArrayList<>();
        if (list != null) {
            for (Item item : list) {
                if (item == null) continue;
                Teacher teacher = new Teacher(item.id, item.name, item.mobile, item.avatar_url,
                        Gender.valueOf(LessonUtils.toInt(item.gender)));
                teacher.setAccountId(item.accid);
                // The star rating and course name are copied as strings, without parsing.
                teacher.setStar(item.star);
                teacher.setCourseName(item.course_name);
                teachers.add(teacher);
            }
        }
        return teachers;
    }

    public static class Item {
        public String id;
        public String name;
        public String mobile;
        public String avatar_url;
        public String accid;
        public String gender;
        public String star;
        public String course_name;
    }
}
