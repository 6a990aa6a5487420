/*
 * Fetches a lesson's homework list in the background and reports the outcome to the presenter.
 * Each getHomeworkData call builds a new listener and a new GetHomeworkListTask for the lesson id
 * given at construction, then starts the task. A successful result is converted into a Homework
 * list for onHomeworksLoaded. Any other outcome goes to showError with the exception's message,
 * and a cancel goes to onCancelled.
 */
package com.peltaren.uschool.activities.lessondetail.lessondetail.fragments.homework;

import android.content.Context;

import com.hq.hqlib.task.TaskListener;
import com.peltaren.uschool.task.lesson.homework.list.GetHomeworkListTask;
import com.peltaren.uschool.task.lesson.homework.list.HRGetHomeworkList;

public class HomeworkListModel implements HomeworkListContract.Model {
    private final HomeworkListContract.Presenter presenter;
    private final String lessonId;
    private final Context ctx;

    public HomeworkListModel(HomeworkListContract.Presenter presenter, String lessonId, Context ctx) {
        this.presenter = presenter;
        this.lessonId = lessonId;
        this.ctx = ctx;
    }

    @Override
    public void getHomeworkData(int page) {
        TaskListener<HRGetHomeworkList> listener = new TaskListener<HRGetHomeworkList>() {
            @Override
            public void onTaskStart(TaskListener<HRGetHomeworkList> task) {

            }

            @Override
            public void onTaskComplete(TaskListener<HRGetHomeworkList> task, HRGetHomeworkList result, Exception ex) {
                handleResult(task, result, ex);
            }

            public void handleResult(TaskListener<HRGetHomeworkList> task, HRGetHomeworkList result, Exception ex) {
                if (HRGetHomeworkList.isSuccess(result)) {
                    presenter.onHomeworksLoaded(result.convertToHomeworkList());
                } else {
                    presenter.showError(ex.getMessage());
                }
            }

            @Override
            public void onCancel() {
                presenter.onCancelled();
            }
        };
        // A new task is built on each call, so repeated calls start independent tasks.
        GetHomeworkListTask task = new GetHomeworkListTask(ctx, listener, lessonId);
        task.execute();
    }
}
