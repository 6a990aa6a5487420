/*
 * Connects the activity and the model. Requests from the activity (loadQuestions, submitImages) go
 * to the model, and the model's results go back to the view through the matching ViewCallback
 * methods.
 */
package com.peltaren.uschool.activities.imageforanswer;

import com.zennotor.common.model.image.ImageModel;
import com.peltaren.uschool.basemodule.BaseActivity;
import com.peltaren.uschool.task.lesson.homework.detail.LessonHomeworkResult;

import java.util.List;

public class ImageForAnswerPresenter implements ImageForAnswerView.Presenter {
    private ImageForAnswerView.ViewCallback view;
    private ImageForAnswerView.Model model;
    private BaseActivity activity;
    private String homeworkId;

    public ImageForAnswerPresenter(ImageForAnswerView.ViewCallback view, String homeworkId) {
        this.view = view;
        // The view is cast to BaseActivity, so any view passed in must also be a BaseActivity or
        // construction throws ClassCastException.
        this.activity = (BaseActivity) view;
        this.homeworkId = homeworkId;
        // Each presenter creates its own model, bound to this presenter, the activity, and the
        // homework id.
        this.model = new ImageForAnswerModel(this, activity, homeworkId);
    }

    public void loadQuestions() {
        this.model.loadQuestionData();
    }

    public void submitImages(List<ImageModel> submitImages) {
        this.model.submitHomeworkData(submitImages);
    }

    @Override
    public void deliverHomeworkDetail(HomeworkDetailModel model) {
        this.view.showHomeworkDetail(model);
    }

    @Override
    public void deliverHomeworkResult(LessonHomeworkResult result) {
        this.view.showHomeworkResult(result);
    }

    @Override
    public void deliverSubmitSuccess() {
        this.view.onSubmitSuccess();
    }
}
