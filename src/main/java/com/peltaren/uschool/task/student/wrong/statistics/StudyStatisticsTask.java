/*
 * Requests the student's study statistics with no request parameters of its own, and hands
 * StudyStatisticsResult.class to the base task as the type of the reply.
 */
package com.peltaren.uschool.task.student.wrong.statistics;

import com.hq.hqlib.util.PathBuilder;
import android.content.Context;

import com.hq.hqlib.task.TaskListener;
import com.peltaren.uschool.net.LegacyHttpTask;

import java.util.List;

/**
 * 刷题统计信息Task
 */

public class StudyStatisticsTask extends LegacyHttpTask<StudyStatisticsResult> {
    public StudyStatisticsTask(Context context, TaskListener listener) {
        super(context, listener, StudyStatisticsResult.class);
    }

    /**
     * Adds nothing, so the request carries only whatever the base task supplies.
     */
    @Override
    protected void addParam(List params) {
    }

    @Override
    protected String getPath() {
        return PathBuilder.build("student/info", "v1.0.0", "studyStatistics");
    }
}
