/*
 * Handles the end of a practice-book submission task: a successful result posts the string "submit
 * success" on the default EventBus, shows a success toast and opens
 * PracticeAndHomeworkReportActivity with the parameters and the report for their subject id, while
 * a null or failed result shows the network-error toast. The loading view is hidden on completion
 * and on cancel, and onTaskStart does nothing.
 */
package com.peltaren.uschool.activities.report;

import android.content.Intent;
import android.support.annotation.NonNull;

import com.hq.hqlib.task.TaskListener;
import com.peltaren.uschool.R;
import com.peltaren.uschool.basemodule.BaseAdaptActivity;
import com.peltaren.uschool.model.homeworkreoprt.HomeworkReport;
import com.peltaren.uschool.task.student.practice.report.AnalysisAnswerReport;
import com.zennotor.common.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 练习册提交报告回调
 */
public class AnalysisReportTaskCallback implements TaskListener<AnalysisAnswerReport> {

    /**
     * Used for toasts, string lookup, starting the report screen and hiding the loading view, so
     * it must not be null.
     */
    private BaseAdaptActivity activity;
    private PracticeAndHomeworkReportParameters parameters;

    public AnalysisReportTaskCallback(BaseAdaptActivity activity, PracticeAndHomeworkReportParameters parameters) {
        this.activity = activity;
        this.parameters = parameters;
    }

    @Override
    public void onTaskStart(TaskListener<AnalysisAnswerReport> taskListener) {
    }

    @Override
    public void onTaskComplete(TaskListener<AnalysisAnswerReport> taskListener, AnalysisAnswerReport result, Exception error) {
        // The result is handled first, so the report screen is started while the loading view is
        // still up; it is hidden afterwards either way.
        handleTaskResult(taskListener, result, error);
        activity.getViewHelper().hideLoadingView();
    }

    @Override
    public void onCancel() {
        activity.getViewHelper().hideLoadingView();
    }

    /**
     * Success is judged from result alone: a null result and one whose isSuccess() is false both
     * end in the network-error toast.
     */
    public void handleTaskResult(TaskListener<AnalysisAnswerReport> taskListener, AnalysisAnswerReport result, Exception error) {
        if (result != null && result.isSuccess()) {
            EventBus.getDefault().post("submit success");
            ToastUtils.show(activity.getApplicationContext(), "提交成功");
            Intent intent = createReportIntent(result);
            activity.startActivity(intent);
        } else {
            ToastUtils.show(activity.getApplicationContext(), activity.getString(R.string.network_error));
        }
    }

    @NonNull
    private Intent createReportIntent(AnalysisAnswerReport result) {
        Intent intent = new Intent(activity, PracticeAndHomeworkReportActivity.class);
        // The report is picked out of the result by the parameters' subject id.
        HomeworkReport report = result.getHomeworkReport(parameters.getSubjectId());
        intent.putExtra("analysis_answer_parameters", parameters);
        intent.putExtra("report_model", report);
        return intent;
    }
}
