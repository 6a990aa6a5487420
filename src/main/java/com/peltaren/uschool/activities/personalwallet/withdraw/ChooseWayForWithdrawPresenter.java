/*
 * Drives loading of the withdraw-way options: it shows loading, asks the model, and on each
 * outcome hides loading before updating the view. The model is built here, so the view and the
 * context are the only inputs.
 */
package com.peltaren.uschool.activities.personalwallet.withdraw;

import android.content.Context;

import com.peltaren.uschool.activities.personalwallet.walletinterface.ChooseWithdrawWayContract;
import com.peltaren.uschool.task.student.withdrawal.type.WithdrawTypeResult;

public class ChooseWayForWithdrawPresenter {
    ChooseWithdrawWayContract.WithdrawWayView view;
    ChooseWithdrawWayContract.Model model;
    Context context;

    public ChooseWayForWithdrawPresenter(Context context, ChooseWithdrawWayContract.WithdrawWayView view) {
        this.context = context;
        this.view = view;
        this.model = new ChooseWayForWithdrawModel();
    }

    public void loadWithdrawWays() {
        // Each of the three callback paths calls hideLoading, so this call is balanced however the
        // task ends.
        view.showLoading();
        model.getWithdrawWayCanUse(new ChooseWithdrawWayContract.Model.WithdrawWayCallback() {
            @Override
            public void onSuccess(WithdrawTypeResult result) {
                view.hideLoading();
                view.showWayOptions(result.isHaveWeChat(), result.isHaveAliPay());
                view.showBankInfo(result.getBankInfo());
            }

            @Override
            public void onFailure() {
                view.hideLoading();
                view.showError();
            }

            @Override
            public void onCancel() {
                // A cancelled load hides loading but shows neither the options nor the error view.
                view.hideLoading();
            }
        }, context);
    }

}
