/*
 * Runs one homework load: shows loading, asks the model, and on each outcome hides loading before
 * updating the view. Success fills the question grid, the answer grid when there are answers, and
 * the evaluation section when it has content; failure shows the error view; error shows a toast.
 */
package com.peltaren.uschool.activities.picturehomeworkdetail;

import android.content.Context;
import android.text.TextUtils;

import com.zennotor.common.model.HomeworkEvaluation;
import com.zennotor.common.utils.LessonUtils;
import com.zennotor.common.utils.ToastUtils;

import java.util.List;

/**
 * 实现类
 */

public class PictureHomeworkDetailPresenter implements PictureHomeworkDetailContract.Presenter {
    private Context context;
    private PictureHomeworkDetailContract.Model model;
    private PictureHomeworkDetailContract.PictureHomeworkDetailView view;

    public PictureHomeworkDetailPresenter(Context context, PictureHomeworkDetailContract.PictureHomeworkDetailView view) {
        this.context = context;
        this.view = view;
        this.model = new PictureHomeworkDetailModel(context);
    }

    @Override
    public void loadHomework(String homeworkId) {
        view.showLoading();
        model.loadData(homeworkId, new PictureHomeworkDetailContract.Model.LoadCallback() {
            @Override
            public void onLoadSuccess(List<String> questionUrls, List<String> answerUrls, HomeworkEvaluation evaluation) {
                view.hideLoading();
                view.hideError();
                view.showQuestions(questionUrls);
                // answerUrls must be non-null; an empty list skips showAnswers, so the answer grid
                // keeps whatever adapter an earlier load set.
                if (answerUrls.size() > 0) {
                    view.showAnswers(answerUrls);
                }
                // An evaluation with null or empty content counts as none, so the section is
                // hidden.
                if (evaluation != null && !TextUtils.isEmpty(evaluation.getContent())) {
                    view.showEvaluation(evaluation);
                } else {
                    view.hideEvaluation();
                }
            }

            @Override
            public void onLoadFailed() {
                view.hideLoading();
                view.showError();
            }

            @Override
            public void onLoadError(String info) {
                // Unlike onLoadFailed, this leaves the error view as it was, and the info passes
                // through LessonUtils.toText before the toast.
                view.hideLoading();
                ToastUtils.show(context, LessonUtils.toText(info));
            }
        });
    }

}
