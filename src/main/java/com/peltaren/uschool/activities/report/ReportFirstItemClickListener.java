/*
 * Forwards every item click to the report activity's doItemClick with all four arguments
 * unchanged, so position and id are those given by the AdapterView that fired; instances come only
 * from create.
 */
package com.peltaren.uschool.activities.report;

import android.view.View;
import android.widget.AdapterView;

/**
 * 报告第一个条目点击事件的代理
 */
final class ReportFirstItemClickListener implements AdapterView.OnItemClickListener {
    private final PracticeAndHomeworkReportActivity activity;

    private ReportFirstItemClickListener(PracticeAndHomeworkReportActivity activity) {
        this.activity = activity;
    }

    public static AdapterView.OnItemClickListener create(PracticeAndHomeworkReportActivity activity) {
        return new ReportFirstItemClickListener(activity);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.doItemClick(parent, view, position, id);
    }
}
