/*
 * Requests the full schedule from the student/schedule all path and types the reply as
 * SyllabusResult.
 */
package com.peltaren.uschool.task.student.schedule.all;

import com.hq.hqlib.util.PathBuilder;
import android.content.Context;

import com.hq.hqlib.task.TaskListener;
import com.hq.hqlib.net.RequestParam;
import com.peltaren.uschool.net.LegacyHttpTask;

import java.util.List;

public class SyllabusTask extends LegacyHttpTask<SyllabusResult> {

    public SyllabusTask(Context context, TaskListener<SyllabusResult> listener) {
        super(context, listener, SyllabusResult.class);
    }

    /**
     * Adds no parameters, so the path alone selects what comes back.
     */
    @Override
    protected void addParam(List<RequestParam> list) {
    }

    @Override
    protected String getPath() {
        return PathBuilder.build("student/schedule", "v1.1.0", "all");
    }
}
