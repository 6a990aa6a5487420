/*
 * Holds a teacher's available teaching times and turns them into a LessonSchedule. Each ASRData
 * slot becomes a Lesson with only its teach and break times set.
 */
package com.peltaren.uschool.task.teacher.teachtime.availabletimelist;

import com.hq.hqlib.types.HttpResult;
import com.zennotor.common.activtiy.schedule.LessonSchedule;
import com.zennotor.common.model.lesson.Lesson;
import com.zennotor.common.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class AvailableScheduleResult extends HttpResult {
    public List<ASRData> data;

    /**
     * The first day comes from the caller, not from the reply. The lessons keep the order of data.
     */
    public LessonSchedule convertToSchedule(long firstDay) {
        LessonSchedule schedule = new LessonSchedule();
        schedule.setFirstDay(firstDay);
        schedule.setLessons(getLessonList());
        return schedule;
    }

    private List<Lesson> getLessonList() {
        List<Lesson> lessonList = new ArrayList<>();
        if (!CollectionUtils.isEmpty(data)) {
            for (ASRData item : data) {
                // Null slots are skipped, so the lesson list can be shorter than data.
                if (item != null) {
                    Lesson lesson = new Lesson();
                    lesson.setTeachAt(item.teach_at);
                    lesson.setBreakAt(item.break_at);
                    lessonList.add(lesson);
                }
            }
        }

        return lessonList;
    }

    public class ASRData {
        public String teach_at;
        public String break_at;
    }
}
