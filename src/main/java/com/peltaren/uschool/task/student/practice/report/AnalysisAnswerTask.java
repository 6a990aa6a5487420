/*
 * Requests the practice report. The practice id given to the constructor is sent as the
 * practice_id parameter to the student/practice report path, and the reply is typed as
 * AnalysisAnswerReport.
 */
package com.peltaren.uschool.task.student.practice.report;

import com.hq.hqlib.util.PathBuilder;
import android.content.Context;

import com.hq.hqlib.task.TaskListener;
import com.hq.hqlib.net.RequestParam;
import com.peltaren.uschool.net.LegacyHttpTask;

import java.util.List;

public class AnalysisAnswerTask extends LegacyHttpTask<AnalysisAnswerReport> {
    /**
     * The report's fields carry no id, so getHomeworkReport takes the id as an argument instead.
     */
    private String practiceId;

    public AnalysisAnswerTask(Context context, TaskListener<AnalysisAnswerReport> listener, String practiceId) {
        super(context, listener, AnalysisAnswerReport.class);
        this.practiceId = practiceId;
    }

    @Override
    protected void addParam(List<RequestParam> params) {
        params.add(new RequestParam("practice_id", practiceId));
    }

    /**
     * isGetMethod is not overridden here, so the request method is whatever the base task uses.
     */
    @Override
    protected String getPath() {
        return PathBuilder.build("student/practice", "v1.0.0", "report");
    }
}
