/*
 * Fetches one homework through LessonHomeworkTask and maps the task's outcome onto the contract's
 * three callbacks. A null result means failure, an unsuccessful result means error, and any other
 * result hands the question URLs, answer URLs and evaluation to the caller.
 */
package com.peltaren.uschool.activities.picturehomeworkdetail;

import android.content.Context;

import com.hq.hqlib.task.TaskListener;
import com.peltaren.uschool.task.lesson.homework.detail.LessonHomeworkResult;
import com.peltaren.uschool.task.lesson.homework.detail.LessonHomeworkTask;

public class PictureHomeworkDetailModel implements PictureHomeworkDetailContract.Model {
    private Context context;

    public PictureHomeworkDetailModel(Context context) {
        this.context = context;
    }

    @Override
    public void loadData(String homeworkId, final LoadCallback callback) {
        LessonHomeworkTask task = new LessonHomeworkTask(context, new TaskListener<LessonHomeworkResult>() {
            @Override
            public void onTaskStart(TaskListener<LessonHomeworkResult> listener) {
            }

            @Override
            public void onTaskComplete(TaskListener<LessonHomeworkResult> listener, LessonHomeworkResult result, Exception exception) {
                handleResult(listener, result, exception);
            }

            @Override
            public void onCancel() {
                // A cancelled task is reported as an error with empty info, not as a failure, so
                // the presenter shows a toast rather than the error view.
                callback.onLoadError("");
            }

            private void handleResult(TaskListener<LessonHomeworkResult> listener, LessonHomeworkResult homeworkResult, Exception exception) {
                // Checked first, so a null result never reaches isSuccess.
                if (homeworkResult == null) {
                    //失败
                    callback.onLoadFailed();
                    return;
                }
                if (!homeworkResult.isSuccess()) {
                    // The message comes from the exception when there is one, otherwise an empty
                    // string.
                    callback.onLoadError(exception == null ? "" : exception.getMessage());
                    return;
                }
                callback.onLoadSuccess(
                        homeworkResult.getQuestionUrls(),
                        homeworkResult.getAnswerUrls(),
                        homeworkResult.getEvaluation());
            }
        }, homeworkId, "2");

        task.execute();
    }
}
