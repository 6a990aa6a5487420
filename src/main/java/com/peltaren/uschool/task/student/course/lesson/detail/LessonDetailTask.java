/*
 * Fetches one lesson's detail by sending its course_lesson_id to the v1.5.0 "detail" endpoint and
 * parsing the reply as LessonDetailResult, whose getLessonModel turns it into a Lesson. There is
 * no isGetMethod override, so the request method is whatever LegacyHttpTask uses by default.
 */
package com.peltaren.uschool.task.student.course.lesson.detail;

import com.hq.hqlib.util.PathBuilder;
import android.content.Context;

import com.hq.hqlib.task.TaskListener;
import com.hq.hqlib.net.RequestParam;
import com.peltaren.uschool.net.LegacyHttpTask;

import java.util.List;

public class LessonDetailTask extends LegacyHttpTask<LessonDetailResult> {

    private String lessonId;

    public LessonDetailTask(Context context, TaskListener<LessonDetailResult> taskListener, String lessonId) {
        super(context, taskListener, LessonDetailResult.class);
        this.lessonId = lessonId;
    }

    @Override
    protected void addParam(List<RequestParam> params) {
        params.add(new RequestParam("course_lesson_id", lessonId));
    }

    @Override
    protected String getPath() {
        return PathBuilder.build("student/course/lesson", "v1.5.0", "detail");
    }

}
