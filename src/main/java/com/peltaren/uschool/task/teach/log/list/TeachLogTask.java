/*
 * Fetches a teacher's teaching logs. The teacher id given at construction is sent as teacher_id to
 * the v1.6.0 teach log list path, and the base task is told to parse the reply as TeachLogResult.
 */
package com.peltaren.uschool.task.teach.log.list;

import com.hq.hqlib.util.PathBuilder;
import android.content.Context;

import com.hq.hqlib.task.TaskListener;
import com.hq.hqlib.net.RequestParam;
import com.peltaren.uschool.net.LegacyHttpTask;

import java.util.HashMap;
import java.util.List;

public class TeachLogTask extends LegacyHttpTask<TeachLogResult> {

    private String teacherId;

    public TeachLogTask(
        Context context, TaskListener<TeachLogResult> listener, String teacherId) {
        super(context, listener, TeachLogResult.class);
        this.teacherId = teacherId;
    }

    @Override
    protected void addParam(List<RequestParam> params) {
        params.add(new RequestParam("teacher_id", teacherId));
    }

    @Override
    protected String getPath() {
        return PathBuilder.build("teacher/teach/log", "v1.6.0", "list");
    }

    /**
     * Only delegates to the base header setup and adds no headers of its own.
     */
    @Override
    protected void setHeader(HashMap<String, String> header) {
        super.setHeader(header);
    }
}
