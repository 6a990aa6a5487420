/*
 * Runs the two network tasks of the feedback screen and reports outcomes to the presenter. Loading
 * types calls onTypesLoaded on success and onTypesLoadFailed on a null result, a failed result or
 * a cancel. Submitting calls onSubmitSuccess only on success; failures are reported straight
 * through the ViewHelper as toasts or a request error, so the presenter never hears of them.
 */
package com.peltaren.uschool.activities.feedback;

import android.app.Activity;

import com.hq.hqlib.task.TaskListener;
import com.hq.hqlib.types.HttpResult;
import com.zennotor.common.activtiy.basemodule.helper.ViewHelper;
import com.peltaren.uschool.model.feedback.FeedbackType;
import com.peltaren.uschool.task.app.suggest.FeedBackSubmitTask;
import com.peltaren.uschool.task.app.suggest.FeedbackTypeListResult;
import com.peltaren.uschool.task.app.suggest.FeedbackTypeListTask;

import java.util.ArrayList;

/**
 * 描述：该界面用于用户提交意见反馈结果
 */
public class FeedbackModel implements FeedbackContract.Model {
    private Activity activity;
    private ViewHelper viewHelper;
    private FeedbackContract.Presenter presenter;

    public FeedbackModel(Activity activity, ViewHelper viewHelper, FeedbackContract.Presenter presenter) {
        this.activity = activity;
        this.viewHelper = viewHelper;
        this.presenter = presenter;
    }

    @Override
    public void loadFeedbackTypeData() {
        TaskListener<FeedbackTypeListResult> listener = new TaskListener<FeedbackTypeListResult>() {
            @Override
            public void onTaskComplete(TaskListener<FeedbackTypeListResult> task, FeedbackTypeListResult result,
                                       Exception e) {
                // Hidden first on every completion, failures included, to close the dialog shown
                // in onTaskStart.
                viewHelper.hideLoadingDialog();
                if (result != null) {
                    if (result.isSuccess()) {
                        // The list may be null; showFeedbackTypes then keeps the types it already
                        // had.
                        ArrayList<FeedbackType> feedbackTypes = result.getFeedbackTypeList();
                        presenter.onTypesLoaded(feedbackTypes);
                    } else presenter.onTypesLoadFailed();
                } else {
                    presenter.onTypesLoadFailed();
                }
            }

            @Override
            public void onTaskStart(TaskListener<FeedbackTypeListResult> task) {
                viewHelper.showLoadingDialog();
            }

            // Cancel counts as a failure, so the activity shows its error page with retry.
            @Override
            public void onCancel() {
                viewHelper.hideLoadingDialog();
                presenter.onTypesLoadFailed();
            }
        };
        new FeedbackTypeListTask(activity, listener, FeedbackTypeListResult.class).execute();
    }

    @Override
    public void submitFeedBackData(String feedbackcontent, String appversion, String devicemodel, String feedbacktype, String imgIds) {
        TaskListener<HttpResult> listener = new TaskListener<HttpResult>() {
            @Override
            public void onTaskComplete(TaskListener<HttpResult> task, HttpResult result, Exception e) {
                viewHelper.hideLoadingDialog();
                // The outcome is read from the result alone; the exception argument is not
                // examined.
                if (result != null) {
                    if (result.isSuccess()) {
                        presenter.onSubmitSuccess();
                    } else {
                        // The server message is preferred; the fixed text appears only when that
                        // message is null.
                        if (result.getMessage() != null) {
                            viewHelper.showToast(result.getMessage());
                        } else {
                            viewHelper.showToast("提交意见反馈失败");
                        }
                    }
                } else {
                    viewHelper.showRequestError();
                }
            }

            @Override
            public void onTaskStart(TaskListener<HttpResult> task) {viewHelper.showLoadingDialog();}

            // Cancel only hides the dialog; the presenter is not told, so the activity stays open.
            @Override
            public void onCancel() {viewHelper.hideLoadingDialog();}
        };
        new FeedBackSubmitTask(
                activity,
                listener,
                HttpResult.class,
                feedbackcontent,
                appversion,
                devicemodel,
                feedbacktype,
                imgIds
        ).execute();
    }
}
