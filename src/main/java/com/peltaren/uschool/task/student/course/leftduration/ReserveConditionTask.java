/*
 * Fetches a course's reserve conditions. The stored course id goes out as course_id on the course
 * reserveCondition path, and the reply is parsed into ReserveConditionResult.
 */
package com.peltaren.uschool.task.student.course.leftduration;

import com.hq.hqlib.util.PathBuilder;
import android.content.Context;

import com.hq.hqlib.task.TaskListener;
import com.hq.hqlib.net.RequestParam;
import com.peltaren.uschool.net.LegacyHttpTask;

import java.util.List;

public class ReserveConditionTask extends LegacyHttpTask<ReserveConditionResult> {
    /**
     * Sent unchanged as course_id; no null or empty check is made here.
     */
    private String courseId;

    public ReserveConditionTask(Context context, TaskListener<ReserveConditionResult> listener, String courseId) {
        super(context, listener, ReserveConditionResult.class);
        this.courseId = courseId;
    }

    @Override
    protected void addParam(List<RequestParam> params) {
        params.add(new RequestParam("course_id", courseId));
    }

    @Override
    protected String getPath() {
        return PathBuilder.build("course", "", "reserveCondition");
    }
}
