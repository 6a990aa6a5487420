/*
 * Requests the practice report for one homework by sending its id as the "homework_id" parameter
 * to the report path. LessonHomeworkReportResult.class is passed to the base task as the result
 * type.
 */
package com.peltaren.uschool.task.student.lesson.homework.report;

import com.hq.hqlib.util.PathBuilder;
import android.content.Context;

import com.hq.hqlib.task.TaskListener;
import com.hq.hqlib.net.RequestParam;
import com.peltaren.uschool.net.LegacyHttpTask;

import java.util.List;

/**
 * 练习报告
 */
public class LessonHomeworkReportTask extends LegacyHttpTask<LessonHomeworkReportResult> {

    /**
     * 课后练习的ID
     */
    private String homeworkId;

    public LessonHomeworkReportTask(Context context, TaskListener<LessonHomeworkReportResult> callback, String homeworkId) {
        super(context, callback, LessonHomeworkReportResult.class);
        this.homeworkId = homeworkId;
    }

    @Override
    protected void addParam(List<RequestParam> params) {
        // homeworkId is added as given, with no check for null or empty values.
        params.add(new RequestParam("homework_id", homeworkId));
    }

    @Override
    protected String getPath() {
        return PathBuilder.build("student/lesson/homework", "v1.5.0", "report");
    }
}
