/*
 * Fetches error types by running an ErrorTypeListTask and turning each completion into one
 * TaskCallback call: onSuccess for a non-empty list, onEmpty for an empty list, onFailure for an
 * unsuccessful result and onNetworkError when no result arrives. onStart is forwarded when the
 * task begins, so the callback sees a start before the outcome.
 */
package com.peltaren.uschool.activities.rectify.errortype;

import android.content.Context;

import com.hq.hqlib.task.TaskListener;
import com.zennotor.common.model.ErrorType;
import com.peltaren.uschool.activities.callback.TaskCallback;
import com.peltaren.uschool.task.question.error.list.ErrorTypeListResult;
import com.peltaren.uschool.task.question.error.list.ErrorTypeListTask;

import java.util.List;

public class ErrorTypeModel implements ErrorTypeContract.ErrorTypeModel {
    private Context context;
    private TaskCallback<List<ErrorType>> callBack;

    public ErrorTypeModel(Context context, TaskCallback<List<ErrorType>> callBack) {
        this.context = context;
        this.callBack = callBack;
    }

    @Override
    public void loadErrorTypes() {
        new ErrorTypeListTask(context, new TaskListener<ErrorTypeListResult>() {
            // Cancellation sends nothing to the callback, so the view keeps whatever state onStart
            // left it in.
            @Override
            public void onCancel() {
            }

            @Override
            public void onTaskStart(TaskListener task) {
                callBack.onStart();
            }

            @Override
            public void onTaskComplete(TaskListener task, ErrorTypeListResult result, Exception e) {
                handleResult(task, result, e);
            }

            // A null result counts as a network error whatever e holds; an unsuccessful result is
            // passed whole to onFailure so its message can be shown.
            public void handleResult(TaskListener<ErrorTypeListResult> task, ErrorTypeListResult result, Exception e) {

                if (result != null) {
                    if (result.isSuccess()) {
                        List<ErrorType> errorTypes = result.convertToErrorTypes();
                        // An empty converted list goes to onEmpty instead of onSuccess, so
                        // onSuccess on this path only ever receives a list with at least one item.
                        if (errorTypes.size() > 0) {
                            callBack.onSuccess(errorTypes);
                        } else {
                            callBack.onEmpty();
                        }
                    } else {
                        callBack.onFailure(result);
                    }
                } else {
                    callBack.onNetworkError();
                }
            }
        }).execute();
    }


}
