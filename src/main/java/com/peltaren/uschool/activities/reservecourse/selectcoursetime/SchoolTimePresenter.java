/*
 * Runs the two requests behind the course-time screen and hands their results to the
 * SchoolTimeView callback. Each method builds a TaskListener that shows the activity's loading
 * indicator on start and hides it on completion or cancel, then starts a task with the activity
 * and the given parameters. loadTimeDetail forwards whatever result arrives, including null.
 * validateCommunity forwards only a non-null result and otherwise shows a network-error toast.
 * Neither listener reads the exception argument.
 */
package com.peltaren.uschool.activities.reservecourse.selectcoursetime;

import com.hq.hqlib.task.TaskListener;
import com.zennotor.common.utils.ToastUtils;
import com.peltaren.uschool.R;
import com.peltaren.uschool.basemodule.BaseAdaptActivity;
import com.peltaren.uschool.model.reversecourse.JudgeResult;
import com.peltaren.uschool.model.reversecourse.SelectSchoolTimeResult;
import com.peltaren.uschool.task.reversecourse.JudgeCommunityValidTask;
import com.peltaren.uschool.task.reversecourse.SelectTimeDetailTask;

import java.util.List;

public class SchoolTimePresenter {
    private BaseAdaptActivity activity;
    private SchoolTimeView callback;

    /**
     * Both references are kept for the presenter's life and used inside every task callback.
     */
    public SchoolTimePresenter(BaseAdaptActivity activity, SchoolTimeView callback) {

        this.activity = activity;
        this.callback = callback;
    }

    /**
     * courseId and startDate go unchanged to SelectTimeDetailTask. The callback receives a null
     * result as-is, because no null check is made here.
     */
    public void loadTimeDetail(String courseId, String startDate) {
        TaskListener<SelectSchoolTimeResult> onDetailComplete = new TaskListener<SelectSchoolTimeResult>() {
            @Override public void onTaskStart(TaskListener taskListener) {
                activity.getViewHelper().showLoading();
            }

            @Override public void onTaskComplete(TaskListener<SelectSchoolTimeResult> taskListener,
                                                 final SelectSchoolTimeResult result, Exception e) {
                activity.getViewHelper().hideLoading();
                callback.onSelectTimeResult(result);
            }

            @Override public void onCancel() {
                activity.getViewHelper().hideLoading();
            }
        };
        new SelectTimeDetailTask(activity, onDetailComplete, courseId, startDate).execute();
    }

    /**
     * The lessons list goes unchanged to JudgeCommunityValidTask. On a null result, only the toast
     * is shown and the callback is not called.
     */
    public void validateCommunity(String classroomId, List<String> lessons) {
        TaskListener<JudgeResult> onJudgeComplete = new TaskListener<JudgeResult>() {
            @Override public void onTaskStart(TaskListener taskListener) {
                activity.getViewHelper().showLoading();
            }

            @Override public void onTaskComplete(TaskListener<JudgeResult> taskListener, JudgeResult result,
                                                 Exception e) {
                activity.getViewHelper().hideLoading();
                if (result != null) {
                    callback.onJudgeResult(result);
                } else {
                    ToastUtils.show(activity, activity.getString(R.string.network_error));
                }
            }

            @Override public void onCancel() {
                activity.getViewHelper().hideLoading();
            }
        };
        new JudgeCommunityValidTask(activity, onJudgeComplete, classroomId, lessons).execute();
    }
}
