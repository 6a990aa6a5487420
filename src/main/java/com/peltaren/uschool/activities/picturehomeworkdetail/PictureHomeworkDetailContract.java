/*
 * Defines the three roles of the screen: the model fetches data and reports through LoadCallback,
 * the presenter turns each outcome into calls on the view, and the view only shows or hides
 * sections.
 */
package com.peltaren.uschool.activities.picturehomeworkdetail;

import com.zennotor.common.model.HomeworkEvaluation;

import java.util.List;

/**
 * 接口
 */

public interface PictureHomeworkDetailContract {
    interface PictureHomeworkDetailView {
        void showLoading();

        void hideLoading();

        void showError();

        void hideError();

        void showQuestions(List<String> questionUrls);

        void showAnswers(List<String> answerUrls);

        void showEvaluation(HomeworkEvaluation evaluation);

        void hideEvaluation();
    }

    interface Model {
        void loadData(String homeworkId, LoadCallback callback);

        /**
         * Success carries both URL lists and the evaluation, which may be null; failure has no
         * payload, and error carries message text.
         */
        interface LoadCallback {
            void onLoadSuccess(List<String> questionUrls, List<String> answerUrls, HomeworkEvaluation evaluation);

            /**
             * 任务失败，处理结果为null
             */
            void onLoadFailed();

            /**
             * 业务逻辑错误
             */
            void onLoadError(String info);
        }
    }

    interface Presenter {
        void loadHomework(String homeworkId);
    }
}
