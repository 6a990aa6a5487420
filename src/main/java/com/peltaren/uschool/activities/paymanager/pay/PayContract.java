/*
 * Defines the three roles of the order payment screen. Model holds the PayInfo and fetches prepay
 * data, account balance and paid status from the server, each result arriving through a
 * TaskListener. PayView, which PayActivity implements, redraws the screen and moves between
 * screens, and PayPresenter takes the user's actions from the view.
 */
package com.peltaren.uschool.activities.paymanager.pay;

import com.hq.hqlib.task.TaskListener;
import com.zennotor.common.model.enums.PayWay;
import com.peltaren.uschool.task.student.finance.account.HRAccountBalance;
import com.peltaren.uschool.task.student.order.ispayed.IsPayedTaskResult;
import com.peltaren.uschool.task.student.order.prepay.HRPrePay;
import com.peltaren.uschool.utils.pay.sdk.exception.PayNotInstalledException;

/**
 * 订单支付
 */
public interface PayContract {
    interface Model {
        void initPayInfo(PayInfo payInfo);

        void getPrePayResultFromServer(TaskListener<HRPrePay> listener);

        PayInfo getPayInfo();

        void getAccountRemainingFromServer(TaskListener<HRAccountBalance> listener);

        void isPayedAtOwnServer(TaskListener<IsPayedTaskResult> listener);
    }

    interface PayView {

        /**
         * The balance state is named by its full path because the PayPresenter class in this
         * package shares its name with the nested PayPresenter interface below.
         */
        void showPayDetails(PayInfo payInfo, com.peltaren.uschool.activities.paymanager.pay.PayPresenter.BalanceState balanceState);

        void updateAccountState(PayInfo payInfo, com.peltaren.uschool.activities.paymanager.pay.PayPresenter.BalanceState balanceState);

        void updatePayWayState(PayInfo payInfo, com.peltaren.uschool.activities.paymanager.pay.PayPresenter.BalanceState balanceState);

        /**
         * The price is a long count of cents.
         */
        void showTotalPrice(long totalPriceInCent);

        void showAccountChangedDialog();

        void showPriceChangedDialog();

        void showPayError(PayNotInstalledException exception);

        void navigateToCourseDetail(PayInfo payInfo);

        void navigateToOrderDetail(PayInfo payInfo);

        void navigateToPaySuccess(PayInfo payInfo);

        void navigateToPayFailed(PayInfo payInfo);
    }

    interface PayPresenter {
        void setPayInfo(PayInfo payInfo);

        void initPay();

        void refreshData();

        void selectPayWay(PayWay payWay);

        void payWithAccount();

        void cancelPay();

        void confirmPay();
    }
}
