/*
 * Turns a page of lessons that a course change moves into Lesson objects, one per non-null entry
 * in order, with an empty list when the reply has none.
 */
package com.peltaren.uschool.task.student.course.lesson.originList;

import com.hq.hqlib.types.HttpResult;
import com.zennotor.common.model.lesson.Lesson;

import java.util.ArrayList;
import java.util.List;

/** A page of the lessons a course change moves: list [{id, teach_at, break_at}] (epoch seconds). */
public class ChangeCourseOriginListResult extends HttpResult {
    private List<Item> list;

    public List<Lesson> convertToLessons() {
        List<Lesson> lessons = new ArrayList<>();
        if (list != null) {
            for (Item item : list) {
                if (item == null) continue;
                Lesson lesson = new Lesson();
                lesson.setLessonId(item.id);
                // Both times are copied as their raw strings; no conversion from seconds happens
                // here.
                lesson.setTeachAt(item.teach_at);
                lesson.setBreakAt(item.break_at);
                lessons.add(lesson);
            }
        }
        return lessons;
    }

    public static class Item {
        public String id;
        public String teach_at;
        public String break_at;
    }
}
