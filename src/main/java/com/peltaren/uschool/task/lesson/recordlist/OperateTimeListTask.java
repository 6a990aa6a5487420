/*
 * Requests the operation-time record list for one course lesson, sending its id as
 * course_lesson_id. The reply is parsed into OperateTimeListResult, whose getLessonNodeTimes
 * builds the ordered node list.
 */
package com.peltaren.uschool.task.lesson.recordlist;

import com.hq.hqlib.util.PathBuilder;
import android.content.Context;

import com.hq.hqlib.task.TaskListener;
import com.hq.hqlib.net.RequestParam;
import com.peltaren.uschool.net.LegacyHttpTask;

import java.util.HashMap;
import java.util.List;

public class OperateTimeListTask extends LegacyHttpTask<OperateTimeListResult> {
    /**
     * The constructor argument replaces this default.
     */
    private String lessonId = "";

    public OperateTimeListTask(final Context context, TaskListener<OperateTimeListResult> taskListener, String id) {
        super(context, taskListener, OperateTimeListResult.class);
        this.lessonId = id;
    }

    /**
     * The override only delegates to the base class, so the headers sent are exactly those the
     * base class sets.
     */
    @Override
    protected void setHeader(HashMap<String, String> headers) {
        super.setHeader(headers);
    }

    @Override
    protected String getPath() {
        return PathBuilder.build("lesson", "v1.5.0", "recordList");
    }

    @Override
    protected void addParam(List<RequestParam> paramList) {
        paramList.add(new RequestParam("course_lesson_id", lessonId));
    }
}
