/*
 * Contracts for this screen: the model reports to the Presenter, the presenter drives the Model,
 * and the presenter reports to the ViewCallback.
 */
package com.peltaren.uschool.activities.imageforanswer;

import com.zennotor.common.model.image.ImageModel;
import com.peltaren.uschool.task.lesson.homework.detail.LessonHomeworkResult;

import java.util.List;

public interface ImageForAnswerView {

    interface Presenter {

        /**
         * Called on a successful load; a failed or cancelled load goes to deliverHomeworkResult
         * instead, possibly with null.
         */
        void deliverHomeworkDetail(HomeworkDetailModel model);

        void deliverHomeworkResult(LessonHomeworkResult result);

        void deliverSubmitSuccess();
    }

    interface Model {

        void loadQuestionData();

        void submitHomeworkData(List<ImageModel> submitImages);
    }

    interface ViewCallback {

        void showHomeworkDetail(HomeworkDetailModel detailModel);

        void showHomeworkResult(LessonHomeworkResult result);

        void onSubmitSuccess();
    }
}
