/*
 * Runs the network tasks that load one homework and submit its answer photos, reporting the
 * outcomes to the presenter. Each call builds a TaskListener that shows the loading view when the
 * task starts and hides it on completion or cancel. On load, a null or unsuccessful result goes to
 * deliverHomeworkResult, and success passes the homework detail on. On submit, the image models
 * are wrapped into a Homework marked as done and photographed; success calls deliverSubmitSuccess,
 * and anything else shows a network-error toast.
 */
package com.peltaren.uschool.activities.imageforanswer;

import android.support.annotation.NonNull;

import com.hq.hqlib.task.TaskListener;
import com.hq.hqlib.types.HttpResult;
import com.zennotor.common.model.Homework;
import com.zennotor.common.model.image.ImageModel;
import com.zennotor.common.model.lesson.PhotoQuestion;
import com.zennotor.common.utils.ToastUtils;
import com.peltaren.uschool.R;
import com.peltaren.uschool.basemodule.BaseActivity;
import com.peltaren.uschool.task.lesson.homework.detail.LessonHomeworkResult;
import com.peltaren.uschool.task.lesson.homework.detail.LessonHomeworkTask;
import com.peltaren.uschool.task.lesson.homework.submit.SubmitLessonHomeworkTask;

import java.util.ArrayList;
import java.util.List;

public class ImageForAnswerModel implements ImageForAnswerView.Model {

    private BaseActivity baseActivity;
    private ImageForAnswerView.Presenter presenter;
    private String homeworkId;

    public ImageForAnswerModel(ImageForAnswerView.Presenter presenter, BaseActivity baseActivity, String homeworkId) {
        this.presenter = presenter;
        this.baseActivity = baseActivity;
        this.homeworkId = homeworkId;
    }

    @Override
    public void loadQuestionData() {
        TaskListener imageForAnswerListener = new TaskListener() {
            @Override
            public void onTaskComplete(TaskListener listener, Object result, Exception ex) {
                // The outcome is decided only from the cast result; the exception argument is
                // passed along but is not inspected.
                handleLoadResult(listener, (LessonHomeworkResult) result, ex);
            }

            @Override
            public void onTaskStart(TaskListener listener) {
                baseActivity.getViewHelper().showLoading();
            }

            @Override
            public void onCancel() {
                baseActivity.getViewHelper().hideLoading();
                // A cancelled load reports a null result, so the view shows its error view without
                // a toast.
                presenter.deliverHomeworkResult(null);
            }

            public void handleLoadResult(TaskListener<LessonHomeworkResult> listener, LessonHomeworkResult res, Exception e) {
                baseActivity.getViewHelper().hideLoading();
                if (res == null || !res.isSuccess()) {
                    presenter.deliverHomeworkResult(res);
                    return;
                }
                presenter.deliverHomeworkDetail(res.getHomeWorkDetail());
            }
        };
        // Built with the stored homework id and the literal "2", then executed right away.
        LessonHomeworkTask task = new LessonHomeworkTask(baseActivity, imageForAnswerListener, homeworkId, "2");
        task.execute();
    }

    @Override
    public void submitHomeworkData(List<ImageModel> submitImages) {
        TaskListener submitImagesListener = new TaskListener() {
            @Override
            public void onTaskComplete(TaskListener listener, Object res, Exception ex) {
                handleSubmitResult(listener, (HttpResult) res, ex);
            }

            @Override
            public void onTaskStart(TaskListener listener) {
                baseActivity.getViewHelper().showLoading();
            }

            @Override
            public void onCancel() {
                // A cancelled submit only hides the loading view; the presenter is not told.
                baseActivity.getViewHelper().hideLoading();
            }


            public void handleSubmitResult(TaskListener<HttpResult> listener, HttpResult res, Exception e) {
                baseActivity.getViewHelper().hideLoading();
                // Any null or failed response produces the same network-error toast, and the
                // screen stays open.
                if (res != null && res.isSuccess()) {
                    presenter.deliverSubmitSuccess();
                } else {
                    ToastUtils.show(baseActivity, baseActivity.getString(R.string.network_error));
                }

            }
        };
        Homework homework = getHomework(submitImages);
        SubmitLessonHomeworkTask task = new SubmitLessonHomeworkTask(baseActivity, submitImagesListener, homework);
        task.execute();
    }

    @NonNull
    private Homework getHomework(List<ImageModel> submitImages) {
        Homework homework = new Homework();
        homework.setId(homeworkId);
        homework.setCompleteStatus(Homework.CompleteStatus.DONE);

        homework.setProvideType(Homework.ProvideType.PHOTOGRAPH);

        PhotoQuestion question = new PhotoQuestion();
        question.setPhotoQuestions(tranModelToTaskModels(submitImages));
        homework.setPhotoQuestion(question);
        return homework;
    }

    /**
     * Produces one entry per image, in the given order; a null id or url is left unset on that
     * entry. For example, 3 images where one has no url give 3 entries, one of them without a url.
     * An empty list gives an empty list.
     */
    private List<PhotoQuestion.SinglePhotoQuestion> tranModelToTaskModels(List<ImageModel> submitImages) {
        List<PhotoQuestion.SinglePhotoQuestion> photoQuestions = new ArrayList<>();
        for (ImageModel model : submitImages) {
            PhotoQuestion.SinglePhotoQuestion singlePhotoQuestion = new PhotoQuestion.SinglePhotoQuestion();
            if (model.getImageId() != null) {
                singlePhotoQuestion.setPictureId(model.getImageId());
            }
            if (model.getImageUrl() != null) {
                singlePhotoQuestion.setPictureUrl(model.getImageUrl());
            }
            photoQuestions.add(singlePhotoQuestion);
        }
        return photoQuestions;
    }
}
