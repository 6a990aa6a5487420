/*
 * Handles the end of a lesson homework submission task. A loading view is shown at start and
 * hidden on completion or cancel, but only when the activity is a BaseActivity2. A successful
 * result posts "submit success" on the default EventBus and opens
 * PracticeAndHomeworkReportActivity with the result's report, after copying the result's subject
 * id and stage into the parameters; a null or failed result shows the network-error toast.
 */
package com.peltaren.uschool.activities.report;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.hq.hqlib.task.TaskListener;
import com.zennotor.common.activtiy.basemodule.base.BaseActivity2;
import com.peltaren.uschool.R;
import com.peltaren.uschool.task.student.lesson.homework.report.LessonHomeworkReportResult;
import com.zennotor.common.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 提交报告回调
 */
public class LessonReportTaskCallback implements TaskListener<LessonHomeworkReportResult> {

    /**
     * Held as a plain Activity, so every loading-view call first checks for BaseActivity2; any
     * other activity gets no loading view at all.
     */
    private Activity activity;
    private PracticeAndHomeworkReportParameters parameters;

    public LessonReportTaskCallback(Activity activity, PracticeAndHomeworkReportParameters parameters) {
        this.activity = activity;
        this.parameters = parameters;
    }

    @Override
    public void onTaskStart(TaskListener<LessonHomeworkReportResult> taskListener) {
        if (activity instanceof BaseActivity2) {
            ((BaseActivity2) activity).getViewHelper().showLoadingView();
        }
    }

    @Override
    public void onTaskComplete(TaskListener<LessonHomeworkReportResult> taskListener, LessonHomeworkReportResult result, Exception error) {
        // The report screen is started before the loading view is hidden.
        handleReportResult(result, activity, parameters);
        hideLoading();
    }

    @Override
    public void onCancel() {
        hideLoading();
    }

    private void hideLoading() {
        if (activity instanceof BaseActivity2) {
            ((BaseActivity2) activity).getViewHelper().hideLoadingView();
        }
    }

    private void handleReportResult(LessonHomeworkReportResult result, Activity activity, PracticeAndHomeworkReportParameters parameters) {
        if (result != null && result.isSuccess()) {
            EventBus.getDefault().post("submit success");
            activity.startActivity(createReportIntent(result, activity, parameters));
        } else {
            ToastUtils.show(activity.getApplicationContext(), activity.getString(R.string.network_error));
        }
    }

    @NonNull
    private Intent createReportIntent(LessonHomeworkReportResult result, Activity activity, PracticeAndHomeworkReportParameters parameters) {
        Intent intent = new Intent(activity, PracticeAndHomeworkReportActivity.class);
        // This changes the parameters object in place, so anything else holding the same object
        // sees the result's subject id and stage from now on.
        parameters.setSubjectId(result.getSubjectId());
        parameters.setStage(result.getStage());
        intent.putExtra("analysis_answer_parameters", parameters);
        // Unlike the subject id, the report is taken straight from the result with no key.
        intent.putExtra("report_model", result.getHomeworkReport());
        return intent;
    }
}
