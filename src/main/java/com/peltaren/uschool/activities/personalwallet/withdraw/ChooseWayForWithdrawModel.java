/*
 * Fetches which withdrawal ways are available by running a WithdrawTypeTask, and reduces its three
 * listener events to the contract callback's onSuccess, onFailure and onCancel. Each call starts a
 * new task; nothing is kept between calls.
 */
package com.peltaren.uschool.activities.personalwallet.withdraw;

import android.content.Context;

import com.hq.hqlib.task.TaskListener;
import com.peltaren.uschool.activities.personalwallet.walletinterface.ChooseWithdrawWayContract;
import com.peltaren.uschool.task.student.withdrawal.type.WithdrawTypeResult;
import com.peltaren.uschool.task.student.withdrawal.type.WithdrawTypeTask;

public class ChooseWayForWithdrawModel implements ChooseWithdrawWayContract.Model {
    @Override
    public void getWithdrawWayCanUse(final WithdrawWayCallback callback, Context context) {
        WithdrawTypeTask task = new WithdrawTypeTask(context, new TaskListener<WithdrawTypeResult>() {
            // Empty because the presenter shows its loading state before calling this method.
            @Override
            public void onTaskStart(TaskListener<WithdrawTypeResult> task) {

            }

            @Override
            public void onTaskComplete(TaskListener<WithdrawTypeResult> task, WithdrawTypeResult result, Exception e) {
                handleResult(task, result, e);
            }

            @Override
            public void onCancel() {
                callback.onCancel();
            }

            public void handleResult(TaskListener<WithdrawTypeResult> task, WithdrawTypeResult result, Exception e) {
              // A null result and an unsuccessful one both go to onFailure, which the presenter
              // treats as the error path. The exception is not passed on.
              if (result != null && result.isSuccess()) {
                  // Runs before onSuccess so that whatever it does to the result is already
                  // applied when the callback reads it.
                  result.checkContainType();
                  callback.onSuccess(result);
              } else {
                  callback.onFailure();
              }
            }
        }, WithdrawTypeResult.class);
        // Results arrive later through the listener; this method returns before any callback runs.
        task.execute();
    }
}
