/*
 * Forwards load and submit requests from the activity to a FeedbackModel and passes the model's
 * results back to the view, holding no state beyond these references.
 */
package com.peltaren.uschool.activities.feedback;

import android.app.Activity;

import com.zennotor.common.activtiy.basemodule.helper.ViewHelper;
import com.peltaren.uschool.model.feedback.FeedbackType;

import java.util.ArrayList;

/**
 * 描述：该界面用于用户提交意见反馈结果
 */
public class FeedbackPresenter implements FeedbackContract.Presenter {
    private FeedbackContract.View2 view;
    private Activity activity;
    /**
     * Stored and handed on to the model, which uses it for its dialogs and toasts.
     */
    private ViewHelper viewHelper;
    private FeedbackContract.Model model;

    public FeedbackPresenter(FeedbackContract.View2 feedbackView, Activity activity, ViewHelper viewHelper) {
        this.view = feedbackView;
        this.activity = activity;
        this.viewHelper = viewHelper;
        // The model receives this presenter as its callback target, so results travel model to
        // presenter to view.
        model = new FeedbackModel(activity, viewHelper, this);
    }

    @Override
    public void loadFeedbackTypes() {
        model.loadFeedbackTypeData();
    }

    @Override
    public void submitFeedback(String feedbackcontent, String appVersion, String deviceModel, String feedbacktype, String imageids) {
        model.submitFeedBackData(feedbackcontent, appVersion, deviceModel, feedbacktype, imageids);
    }

    @Override
    public void onTypesLoaded(ArrayList<FeedbackType> feedbackTypeList) {
        view.showFeedbackTypes(feedbackTypeList);
    }

    @Override
    public void onTypesLoadFailed() {
        view.showTypeLoadError();
    }

    @Override
    public void onSubmitSuccess() {
        view.onSubmitSuccess();
    }
}
