/*
 * Holds the PayInfo for one payment and starts the three server tasks the presenter needs: the
 * account balance, the pre-pay request for this order, and the check whether the order is paid.
 * initPayInfo must run before getPrePayResultFromServer or isPayedAtOwnServer, because both read
 * payInfo. Each request builds a new task, executes it at once, and leaves the result to the
 * listener passed in.
 */
package com.peltaren.uschool.activities.paymanager.pay;

import android.content.Context;

import com.hq.hqlib.task.TaskListener;
import com.peltaren.uschool.task.student.finance.account.AccountBalanceTask;
import com.peltaren.uschool.task.student.finance.account.HRAccountBalance;
import com.peltaren.uschool.task.student.order.ispayed.IsPayedTask;
import com.peltaren.uschool.task.student.order.ispayed.IsPayedTaskResult;
import com.peltaren.uschool.task.student.order.prepay.HRPrePay;
import com.peltaren.uschool.task.student.order.prepay.PrePayTask;

public class PayModel implements PayContract.Model {
    private Context context;
    private PayInfo payInfo;
    private PrePayTask prePayTask;
    private AccountBalanceTask accountRemainingTask;
    private IsPayedTask isPayedTask;

    public PayModel(Context context) {
        this.context = context;
    }

    @Override
    public void initPayInfo(PayInfo payInfo) {
        this.payInfo = payInfo;
    }

    @Override
    public PayInfo getPayInfo() {
        return payInfo;
    }

    @Override
    public void getAccountRemainingFromServer(TaskListener<HRAccountBalance> accountBalanceCallback) {
        // Each call overwrites the stored task reference. The earlier task is not cancelled here.
        accountRemainingTask = new AccountBalanceTask(context, accountBalanceCallback);
        accountRemainingTask.execute();
    }

    @Override
    public void getPrePayResultFromServer(TaskListener<HRPrePay> prePayResultLsn) {
        prePayTask = new PrePayTask(context, prePayResultLsn, payInfo);
        prePayTask.execute();

    }

    @Override
    public void isPayedAtOwnServer(TaskListener<IsPayedTaskResult> isPayedLsn) {
        // The order id is read when the call is made, so payInfo must already be set or this line
        // throws NullPointerException.
        IsPayedTask.Param param = new IsPayedTask.Param(payInfo.getOrderId());
        isPayedTask = new IsPayedTask(context, isPayedLsn, param);
        isPayedTask.execute();
    }
}
