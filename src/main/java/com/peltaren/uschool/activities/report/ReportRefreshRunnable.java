/*
 * Runs the report activity's doRecordText when executed, so that method can be passed wherever a
 * Runnable is taken; instances come only from create.
 */
package com.peltaren.uschool.activities.report;

/**
 * 报告界面运行体的代理
 */
final class ReportRefreshRunnable implements Runnable {
    private final PracticeAndHomeworkReportActivity activity;

    private ReportRefreshRunnable(PracticeAndHomeworkReportActivity activity) {
        this.activity = activity;
    }

    public static Runnable create(PracticeAndHomeworkReportActivity activity) {
        return new ReportRefreshRunnable(activity);
    }

    @Override
    public void run() {
        activity.doRecordText();
    }
}
