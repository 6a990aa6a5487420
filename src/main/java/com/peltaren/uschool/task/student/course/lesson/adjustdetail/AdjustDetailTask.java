/*
 * Loads one lesson-adjustment record. The id given to the constructor goes out as
 * lesson_adjustment_id on the student/course/lesson adjustDetail path, and the reply is parsed
 * into AdjustDetailTaskResult. Unlike the other tasks here, it extends BaseHttpTask rather than
 * LegacyHttpTask.
 */
package com.peltaren.uschool.task.student.course.lesson.adjustdetail;

import com.hq.hqlib.util.PathBuilder;
import android.content.Context;

import com.hq.hqlib.task.TaskListener;
import com.hq.hqlib.net.RequestParam;
import com.zennotor.common.network.BaseHttpTask;

import java.util.List;

/**
 * 查看调课单详情
 */

public class AdjustDetailTask extends BaseHttpTask<AdjustDetailTaskResult>{
    private String lessonAdjustmentId;

    public AdjustDetailTask(Context context, TaskListener<AdjustDetailTaskResult> listener, String lessonAdjustmentId) {
        super(context, listener, AdjustDetailTaskResult.class);
        this.lessonAdjustmentId = lessonAdjustmentId;
    }

    @Override
    protected void addParam(List<RequestParam> params) {
        params.add(new RequestParam("lesson_adjustment_id", lessonAdjustmentId));
    }

    @Override
    protected String getPath() {
        return PathBuilder.build("student/course/lesson", "", "adjustDetail");
    }
}
