package com.peltaren.uschool.task.student.course.lesson.reserveList;

import android.content.Context;

import com.hq.hqlib.task.TaskListener;
import com.hq.hqlib.util.PathBuilder;
import com.hq.hqlib.net.RequestParam;
import com.peltaren.uschool.net.LegacyHttpTask;

import java.util.List;

/**
 * 待排课列表
 */
public class ArrangeCourseLessonListTask extends LegacyHttpTask<ArrangeCourseLessonListResult> {
    private String courseId;
    private String start;
    private String count;

    public ArrangeCourseLessonListTask(Context context, TaskListener<ArrangeCourseLessonListResult> listener, String courseId, String start, String count) {
        super(context, listener, ArrangeCourseLessonListResult.class);
        this.courseId = courseId;
        this.start = start;
        this.count = count;
    }

    @Override
    protected void addParam(List<RequestParam> params) {
        // courseId is sent as course_appointment_id, so callers must pass an appointment id here.
        params.add(new RequestParam("course_appointment_id", courseId));
    }

    @Override
    protected String getPath() {
        // The reserveList action is built on v1.5.0.
        return PathBuilder.build("student/course/lesson", "v1.5.0", "reserveList");
    }

}
