/*
 * Requests the plan of one course from "course/plan", action "detail", at v1.5.0. It sends only
 * course_id and parses the reply into CoursePlanResult.
 */
package com.peltaren.uschool.task.course.plan.detial;

import com.hq.hqlib.util.PathBuilder;
import android.content.Context;

import com.hq.hqlib.task.TaskListener;
import com.hq.hqlib.net.RequestParam;
import com.peltaren.uschool.net.LegacyHttpTask;

import java.util.List;

public class CoursePlanTask extends LegacyHttpTask<CoursePlanResult> {

    /**
     * course_id	课程ID
     */
    private String courseId;

    public CoursePlanTask(Context context, TaskListener<CoursePlanResult> listener, String courseId) {
        super(context, listener, CoursePlanResult.class);
        this.courseId = courseId;
    }



    @Override
    protected void addParam(List<RequestParam> params) {
        // The id is passed as given; nothing checks it for null or empty.
        params.add(new RequestParam("course_id", courseId));
    }

    @Override
    protected String getPath() {
        return PathBuilder.build("course/plan","v1.5.0", "detail");
    }
}
