/*
 * Declares the three roles of the feedback screen: the view shows types, load errors and success,
 * the model runs the network work, and the presenter forwards requests to the model and results
 * back to the view.
 */
package com.peltaren.uschool.activities.feedback;

import com.peltaren.uschool.model.feedback.FeedbackType;

import java.util.ArrayList;

/**
 * 描述：该界面用于用户提交意见反馈结果
 */
public interface FeedbackContract {
    interface View2 {
        void showFeedbackTypes(ArrayList<FeedbackType> feedbackTypeList);
        void showTypeLoadError();
        void onSubmitSuccess();
    }

    interface Model {
        void loadFeedbackTypeData();
        void submitFeedBackData(String feedbackcontent, String appVersion, String deviceModel, String feedbacktype,
                                String imageids);
    }

    interface Presenter {
        void loadFeedbackTypes();
        void submitFeedback(String feedbackcontent, String appVersion, String deviceModel, String feedbacktype,
                            String imageids);

        /**
         * Callbacks the model invokes when its tasks finish; the presenter passes each on to the
         * view.
         */
        void onTypesLoaded(ArrayList<FeedbackType> feedbackTypeList);
        void onTypesLoadFailed();
        void onSubmitSuccess();
    }
}
