/*
 * Forwards every click to the report activity's doCallMTeacher with the clicked view; the
 * constructor is private, so instances come only from create.
 */
package com.peltaren.uschool.activities.report;

import android.view.View;

/**
 * 报告第三个点击事件的代理
 */
final class ReportThirdClickListener implements View.OnClickListener {
    private final PracticeAndHomeworkReportActivity activity;

    private ReportThirdClickListener(PracticeAndHomeworkReportActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(PracticeAndHomeworkReportActivity activity) {
        return new ReportThirdClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        activity.doCallMTeacher(v);
    }
}
