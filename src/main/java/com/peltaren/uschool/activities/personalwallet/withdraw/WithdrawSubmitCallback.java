/*
 * Handles the withdraw-submit task's events for a screen. It masks the screen while the request
 * runs, removes the mask on completion or cancel, then reacts to the outcome. Success and state
 * 60001 both close the screen with RESULT_OK, other server failures keep it open with a message,
 * and a null result goes to dealTaskError.
 */
package com.peltaren.uschool.activities.personalwallet.withdraw;

import android.app.Activity;
import android.text.TextUtils;

import com.hq.hqlib.task.TaskListener;
import com.zennotor.common.utils.ToastUtils;
import com.peltaren.uschool.basemodule.BaseAdaptActivity;
import com.peltaren.uschool.task.student.withdrawal.create.WithdrawSubmitModel;

public class WithdrawSubmitCallback implements TaskListener<WithdrawSubmitModel> {

    private BaseAdaptActivity activity;

    public WithdrawSubmitCallback(BaseAdaptActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTaskStart(TaskListener<WithdrawSubmitModel> task) {
        activity.showWithMask();
    }

    @Override
    public void onTaskComplete(TaskListener<WithdrawSubmitModel> task, WithdrawSubmitModel result, Exception e) {
        handleSubmitResult(task, result, e);
    }

    @Override
    public void onCancel() {
        activity.dismissWindow();
    }

    public void handleSubmitResult(TaskListener<WithdrawSubmitModel> task, WithdrawSubmitModel result, Exception e) {
        activity.dismissWindow();
        if (result != null) {
            if (result.isSuccess()) {
                ToastUtils.show(activity, "提交成功，我们将在1-2个工作日内为您处理");
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            } else if (result.getState() == 60001) {
                if (!TextUtils.isEmpty(result.getMessage())) {
                    ToastUtils.show(activity, result.getMessage());
                } else {
                    ToastUtils.show(activity, "账户余额存在变更，提现失败");
                }
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            } else {
                // The screen stays open here, so the user can change the input and submit again.
                if (!TextUtils.isEmpty(result.getMessage())) {
                    ToastUtils.show(activity, result.getMessage());
                } else {
                    ToastUtils.show(activity, "您未使用该方式进行支付或您已超过提现额度");
                }
            }
        } else {
            // A null result means no response model came back, and the task's exception is handed
            // to the activity's dealTaskError.
            activity.dealTaskError(e);
        }
    }
}
