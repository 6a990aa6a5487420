/*
 * Runs a TeachLogTask for a key and turns the task's listener events into ModelCallback calls.
 * Task start becomes onStart, a successful result becomes onLoaded with the result's list, any
 * other completion becomes onFailed, and cancel becomes onCancel. Each loadTeachLog call builds
 * and executes its own task, so separate loads share only the callback.
 */
package com.peltaren.uschool.activities.teacherpage.fragment.teachlog;

import android.content.Context;

import com.hq.hqlib.task.TaskListener;
import com.zennotor.common.model.teacherpagemodel.TeachLog;
import com.peltaren.uschool.task.teach.log.list.TeachLogResult;
import com.peltaren.uschool.task.teach.log.list.TeachLogTask;

import java.util.List;

public class TeachLogModel implements TeachLogContract.Model {

    private TeachLogContract.Presenter   presenter;
    private TeachLogContract.ModelCallback callback;

    public TeachLogModel(TeachLogContract.Presenter presenter, TeachLogContract.ModelCallback callback) {
        this.presenter = presenter;
        this.callback = callback;
    }

    @Override
    public void loadTeachLog(Context context, String key) {
        // The key reaches the task as its last constructor argument; the context is the one the
        // presenter takes from the view.
        TeachLogTask task = new TeachLogTask(context, new TaskListener<TeachLogResult>() {
            @Override
            public void onTaskComplete(TaskListener listener, TeachLogResult teachLogResult, Exception exp) {
                handleResult(listener, teachLogResult, exp);
            }

            @Override
            public void onTaskStart(TaskListener listener) {
                callback.onStart();
            }

            // A null or failed result reaches onFailed; the exception is not read.
            public void handleResult(TaskListener<TeachLogResult> caller, TeachLogResult result, Exception exception) {
                if (result != null && result.isSuccess()) {
                    List<TeachLog> logs = result.getTeachLogList();
                    callback.onLoaded(logs);
                } else {
                    callback.onFailed();
                }
            }

            @Override
            public void onCancel() {
                callback.onCancel();
            }
        }, key);
        // This only starts the task; results arrive later through the listener above.
        task.execute();
    }
}
