/*
 * Forwards every click to the report activity's doNetworkRetry with the clicked view; the
 * constructor is private, so instances come only from create.
 */
package com.peltaren.uschool.activities.report;

import android.view.View;

/**
 * 报告第一个点击事件的代理
 */
final class ReportFirstClickListener implements View.OnClickListener {
    private final PracticeAndHomeworkReportActivity activity;

    private ReportFirstClickListener(PracticeAndHomeworkReportActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(PracticeAndHomeworkReportActivity activity) {
        return new ReportFirstClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        activity.doNetworkRetry(v);
    }
}
