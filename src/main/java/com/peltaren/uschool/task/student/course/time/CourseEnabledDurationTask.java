/*
 * Asks the server which time slots are open for one course in one classroom. Both ids are sent as
 * request parameters, and the reply is parsed into EnabledDurationResult, which can turn the slots
 * into per-day Duration lists.
 */
package com.peltaren.uschool.task.student.course.time;

import com.hq.hqlib.util.PathBuilder;
import android.content.Context;

import com.hq.hqlib.task.TaskListener;
import com.hq.hqlib.net.RequestParam;
import com.peltaren.uschool.net.LegacyHttpTask;

import java.util.List;

/**
 * 获取课程可以上的时段
 */

public class CourseEnabledDurationTask extends LegacyHttpTask<EnabledDurationResult> {

// ------------------------------ FIELDS ------------------------------


    private String classroomId;

    private String courseId;

// --------------------------- CONSTRUCTORS ---------------------------

    public CourseEnabledDurationTask(Context context, TaskListener<EnabledDurationResult> callback, String courseId, String classroomId) {
        // The constructor takes courseId before classroomId, so callers passing two plain strings
        // must keep that order.
        super(context, callback, EnabledDurationResult.class);

        this.courseId = courseId;

        this.classroomId = classroomId;
    }

// -------------------------- OTHER METHODS --------------------------

    @Override
    protected void addParam(List<RequestParam> param) {
        param.add(new RequestParam("course_id", courseId));
        param.add(new RequestParam("classroom_id", classroomId));
    }

    @Override
    protected String getPath() {
        // Unlike the student course tasks here, this path root is course/time rather than
        // student/course.
        return PathBuilder.build("course/time", "", "optionalList");
    }
}
