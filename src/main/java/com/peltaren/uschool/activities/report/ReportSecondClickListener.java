/*
 * Forwards every click to the report activity's doCallGVTeacher with the clicked view; the
 * constructor is private, so instances come only from create.
 */
package com.peltaren.uschool.activities.report;

import android.view.View;

/**
 * 报告第二个点击事件的代理
 */
final class ReportSecondClickListener implements View.OnClickListener {
    private final PracticeAndHomeworkReportActivity activity;

    private ReportSecondClickListener(PracticeAndHomeworkReportActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(PracticeAndHomeworkReportActivity activity) {
        return new ReportSecondClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        activity.doCallGVTeacher(v);
    }
}
