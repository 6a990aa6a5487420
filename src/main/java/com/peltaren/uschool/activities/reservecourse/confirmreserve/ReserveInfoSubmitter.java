/*
 * Sends a chosen classroom, course and list of lesson start times to the server as either a new
 * reservation or a schedule adjustment. Each call starts its own task and shows the host
 * activity's loading view when the task starts. When the task completes, the loading view is
 * hidden and the result is handed to the ReserveResultCallback given at construction. A cancel
 * only hides the loading view, and the callback is not called.
 */
package com.peltaren.uschool.activities.reservecourse.confirmreserve;

import com.hq.hqlib.task.TaskListener;
import com.peltaren.uschool.basemodule.BaseAdaptActivity;
import com.peltaren.uschool.model.reversecourse.SaveReserveInfoResult;
import com.peltaren.uschool.task.reversecourse.SaveAdjustInfoTask;
import com.peltaren.uschool.task.reversecourse.SaveReserveInfoTask;

import java.util.List;

public class ReserveInfoSubmitter {

    private ReserveResultCallback resultCallback;

    private BaseAdaptActivity activity;

    /**
     * constructor
     *
     * @param callback result callback
     * @param activity activity
     */
    public ReserveInfoSubmitter(ReserveResultCallback callback, BaseAdaptActivity activity) {
        resultCallback = callback;
        this.activity = activity;
    }

    /**
     * submit reserve info
     *
     * @param classroomId classroom
     * @param courseId course
     * @param lessons lesson start times
     */
    public void submitReserveInfo(String classroomId, String courseId,
                                  List<String> lessons) {
        // A new task is built and executed on every call, so two quick submissions run as two
        // independent requests.
        new SaveReserveInfoTask(activity, new TaskListener() {
            @Override
            public void onTaskComplete(TaskListener task, Object output, Exception error) {
                handleResult(task, (SaveReserveInfoResult) output, error);
            }

            @Override
            public void onTaskStart(TaskListener task) {
                // Loading is shown from the task's start hook, so it is tied to the task actually
                // starting rather than to this method being called.
                activity.getViewHelper().showLoading();
            }

            public void handleResult(TaskListener<SaveReserveInfoResult> task,
                                     SaveReserveInfoResult output, Exception error) {
                activity.getViewHelper().hideLoading();
                // The error argument is never passed on. The callback gets the output as the task
                // delivered it, whether or not an error occurred.
                resultCallback.onResult(output);
            }

            @Override
            public void onCancel() {
                // A cancelled task clears the loading view but gives no result, so the caller
                // hears nothing for that submission.
                activity.getViewHelper().hideLoading();
            }
        }, classroomId, courseId, lessons).execute();
    }

    /**
     * submit adjust info
     *
     * @param classroomId classroom
     * @param courseId course
     * @param lessons lesson start times
     */
    public void submitAdjustInfo(String classroomId, String courseId,
                                 List<String> lessons) {
        // This flow is the same as submitReserveInfo, with the adjust task doing the request. The
        // output is cast to the same result type and sent to the same callback.
        new SaveAdjustInfoTask(activity, new TaskListener() {
            @Override
            public void onTaskComplete(TaskListener task, Object output, Exception error) {
                handleResult(task, (SaveReserveInfoResult) output, error);
            }

            @Override
            public void onTaskStart(TaskListener task) {
                activity.getViewHelper().showLoading();
            }

            public void handleResult(TaskListener<SaveReserveInfoResult> task,
                                     SaveReserveInfoResult output, Exception error) {
                activity.getViewHelper().hideLoading();
                resultCallback.onResult(output);
            }

            @Override
            public void onCancel() {
                activity.getViewHelper().hideLoading();
            }
        }, classroomId, courseId, lessons).execute();
    }
}
