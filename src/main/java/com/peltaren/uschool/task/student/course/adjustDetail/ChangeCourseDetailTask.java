/*
 * Fetches the detail of one course adjustment by id and parses the reply into
 * ChangeCourseDetailResult. The id is fixed at construction and sent as the single course_id
 * request parameter. The listener is typed to that result class.
 */
package com.peltaren.uschool.task.student.course.adjustDetail;

import com.hq.hqlib.util.PathBuilder;
import android.content.Context;

import com.hq.hqlib.task.TaskListener;
import com.hq.hqlib.net.RequestParam;
import com.peltaren.uschool.net.LegacyHttpTask;

import java.util.List;

public class ChangeCourseDetailTask extends LegacyHttpTask<ChangeCourseDetailResult> {

    private String courseId;

    public ChangeCourseDetailTask(Context context, TaskListener<ChangeCourseDetailResult> listener, String courseId) {
        super(context, listener, ChangeCourseDetailResult.class);
        this.courseId = courseId;
    }

    @Override
    protected void addParam(List<RequestParam> param) {
        // courseId is added exactly as given, with no check for null or empty.
        param.add(new RequestParam("course_id", courseId));
    }

    @Override
    protected String getPath() {
        // Combines the student/course group, a version string and the adjustDetail action into the
        // request path.
        return PathBuilder.build("student/course", "v1.1.0", "adjustDetail");
    }
}
