/*
 * Loads one school's details in the background and hands the result to the view interface. A
 * progress indicator on the host activity appears when the task starts and is hidden when it
 * completes or is cancelled.
 */
package com.peltaren.uschool.activities.schooldetail;

import com.hq.hqlib.task.TaskListener;
import com.peltaren.uschool.basemodule.BaseAdaptActivity;
import com.peltaren.uschool.model.schooldetail.SchoolDetailResult;
import com.peltaren.uschool.task.schooldetail.SchoolDetailTask;

public class SchoolDetailPresenter {

    private BaseAdaptActivity activity;

    private SchoolDetailView view;

    public SchoolDetailPresenter(BaseAdaptActivity activity, SchoolDetailView view) {
        this.activity = activity;
        this.view = view;
    }

    public void loadSchoolDetail(String schoolId) {
        TaskListener<SchoolDetailResult> taskListener = new TaskListener<SchoolDetailResult>() {
            @Override
            public void onTaskComplete(TaskListener<SchoolDetailResult> taskListener, SchoolDetailResult result, Exception e) {
                // Completion always hides loading and forwards the result. The exception argument
                // is not passed on, so the view sees only the result.
                handleResult(taskListener, result, e);
            }

            @Override
            public void onTaskStart(TaskListener<SchoolDetailResult> taskListener) {
                activity.getViewHelper().showLoading();
            }

            public void handleResult(TaskListener<SchoolDetailResult> taskListener, SchoolDetailResult result, Exception e) {
                activity.getViewHelper().hideLoading();
                view.onSchoolDetailResult(result);
            }

            @Override
            public void onCancel() {
                // Cancellation hides the indicator without notifying the view.
                activity.getViewHelper().hideLoading();
            }
        };
        // A new task is created on every call, so each reload runs its own request.
        SchoolDetailTask task = new SchoolDetailTask(activity, taskListener, schoolId);
        task.execute();
    }
}
