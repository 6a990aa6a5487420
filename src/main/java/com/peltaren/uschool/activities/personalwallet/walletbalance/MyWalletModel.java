/*
 * Loads the account balance for the wallet screen by running an AccountBalanceTask and turning its
 * outcome into presenter calls. The loading flag passed to getMyWalletData decides three things:
 * whether a spinner is shown at task start, whether a failure shows the error view, and whether a
 * cancel hides the spinner. A completed task always hides the spinner, and a successful one shows
 * the content and the balance.
 */
package com.peltaren.uschool.activities.personalwallet.walletbalance;

import android.content.Context;

import com.hq.hqlib.task.TaskListener;
import com.peltaren.uschool.activities.personalwallet.walletinterface.MyWalletContract;
import com.peltaren.uschool.task.student.finance.account.AccountBalanceTask;
import com.peltaren.uschool.task.student.finance.account.HRAccountBalance;

public class MyWalletModel implements MyWalletContract.Model {


    MyWalletContract.Presenter presenter;
    Context context;

    public MyWalletModel(Context context, MyWalletContract.Presenter presenter) {
        this.presenter = presenter;
        this.context = context;
    }

    @Override
    public void getMyWalletData(final boolean loading) {
        new AccountBalanceTask(context, new TaskListener() {
            @Override
            public void onTaskComplete(TaskListener handlerTask, Object result, Exception e) {
                // The result is cast to HRAccountBalance with no type check. A null result passes
                // through the cast and is handled below as a failure.
                handleBalance(handlerTask, (HRAccountBalance) result, e);
            }

            @Override
            public void onTaskStart(TaskListener handlerTask) {
                if (loading) {
                    presenter.showLoading();
                }
            }

            public void handleBalance(TaskListener<HRAccountBalance> handlerTask,
                                      HRAccountBalance result, Exception e) {
                // hideLoading runs on every completion, even when loading was false and no spinner
                // was shown.
                presenter.hideLoading();
                // A null result, or one whose isSuccess is false, counts as failure. With
                // loading=false that failure is silent, so the last shown balance stays on screen.
                if (result != null && result.isSuccess()) {
                    presenter.showContent();
                    // getMoney is turned into a string by concatenation, and the view formats it
                    // for display.
                    presenter.showBalance("" + result.getMoney());
                } else {
                    if (loading) {
                        presenter.showError();
                    }
                }

            }

            @Override
            public void onCancel() {
                if (loading) {
                    presenter.hideLoading();
                }

            }
        }).execute();
    }
}
