/*
 * Callbacks that ChangeLessonModel uses to push lesson info, load errors, duration and
 * reserve-condition results, and the outcome of a lesson adjustment back to the change-lesson
 * screen.
 */
package com.peltaren.uschool.activities.lessondetail.changelessonactivity;

import com.hq.hqlib.types.HttpResult;
import com.zennotor.common.model.lesson.Lesson;

public interface ChangeLessonView {
    //显示课程信息
    void showLessonInfo(Lesson lesson);
    void showLoadError();
    void showDurationOptions();
    void showDurationLoaded();
    void showReserveCondition(long waitDuration, int timePeriod);
    void showReserveConditionWithMessage(long waitDuration, int timePeriod, String message);
    void onAdjustSuccess();
    void showAdjustError(HttpResult httpResult);
}
