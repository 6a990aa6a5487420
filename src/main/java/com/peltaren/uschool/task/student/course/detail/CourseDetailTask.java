/*
 * Asks for one course's detail. The stored id is sent as the single "course_id" parameter, and the
 * reply is parsed as a CourseDetailResult, which convertToCourse can turn into a Course.
 */
package com.peltaren.uschool.task.student.course.detail;

import com.hq.hqlib.util.PathBuilder;
import android.content.Context;

import com.hq.hqlib.task.TaskListener;
import com.hq.hqlib.net.RequestParam;
import com.peltaren.uschool.net.LegacyHttpTask;

import java.util.List;

/**
 * 孩子课程详情，传courseId
 */
public class CourseDetailTask extends LegacyHttpTask<CourseDetailResult> {

    private String courseId;

    public CourseDetailTask(Context context, TaskListener<CourseDetailResult> listener, String courseId) {
        super(context, listener, CourseDetailResult.class);
        this.courseId = courseId;
    }

    @Override
    protected void addParam(List<RequestParam> params) {
        params.add(new RequestParam("course_id", courseId));
    }

    @Override
    protected String getPath() {
        // The detail endpoint path is built from the student/course group, version v1.5.0 and
        // action detail.
        return PathBuilder.build("student/course", "v1.5.0", "detail");
    }

}
