/*
 * Drives the pay screen. It keeps the PayInfo in the model and derives a balance state by
 * comparing the account balance with the total price. From that state it sets whether the account
 * is deducted and which pay way is chosen, and pushes each change to the view. refreshData loads
 * the balance, and confirmPay sends the pre-pay request and branches on the reply code. Code 60001
 * hands off to a payment SDK picked by pay way. After a non-failed SDK result, the presenter waits
 * and then asks its own server whether the order is paid, then goes to the success or failure
 * screen.
 */
package com.peltaren.uschool.activities.paymanager.pay;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.zennotor.common.activtiy.basemodule.helper.ViewHelper;
import com.zennotor.common.activtiy.basemodule.callback.ActivityTaskCallback;
import com.zennotor.common.model.enums.PayWay;
import com.zennotor.common.model.pay.WeChatPayInfo;
import com.zennotor.common.utils.format.MessageFormatter;
import com.peltaren.uschool.task.student.finance.account.HRAccountBalance;
import com.peltaren.uschool.task.student.order.ispayed.IsPayedTaskResult;
import com.peltaren.uschool.task.student.order.prepay.HRPrePay;
import com.peltaren.uschool.utils.pay.sdk.PayParams;
import com.peltaren.uschool.utils.pay.sdk.PayPayment;
import com.peltaren.uschool.utils.pay.sdk.PayPaymentFactory;
import com.peltaren.uschool.utils.pay.sdk.PayResult;
import com.peltaren.uschool.utils.pay.sdk.exception.PayException;
import com.peltaren.uschool.utils.pay.sdk.exception.PayNotInstalledException;

import java.util.Observable;
import java.util.Observer;

/**
 * Presenter for the pay screen. state is set only in computeAccountState, which runs after a
 * balance refresh or a 60004/60005 reply; selectPayWay and payWithAccount compute it from the
 * current balance if it is still unset.
 */
public class PayPresenter implements PayContract.PayPresenter {
    private Activity activity;
    private ViewHelper helper;
    private PayContract.PayView view;
    private PayContract.Model model;
    private BalanceState state;


    /**
     * Three bands of balance against the order total, chosen only in computeAccountState.
     */
    public enum BalanceState {
        ZERO_ACCOUNT_REMAIN,
        NOT_ENOUGH_ACCOUNT_REMAIN,
        ENOUGH_ACCOUNT_REMAIN
    }

    public PayPresenter(PayContract.PayView payView, ViewHelper activityViewHelper, Activity activity) {
        this.view = payView;
        this.helper = activityViewHelper;
        this.activity = activity;
        // The model gets the activity as its Context, so every task it starts runs against this
        // activity.
        model = new PayModel(activity);
    }

    @Override
    public void setPayInfo(PayInfo payInfo) {
        model.initPayInfo(payInfo);
    }

    @Override
    public void initPay() {
        // A zero total skips payment: the pay way becomes DEFAULT and the view goes straight to
        // success. Any other total leaves the screen waiting for the user. setPayInfo must have
        // run first.
        if (0 == model.getPayInfo().getTotalPrice()) {
            model.getPayInfo().setPayWay(PayWay.DEFAULT);
            view.navigateToPaySuccess(model.getPayInfo());
        }
    }

    @Override
    public void cancelPay() {
        // equals is called on getBuyType, so a null buy type throws. CHOOSE_COURSE returns to
        // course detail, and any other type just closes the activity.
        if (model.getPayInfo().getBuyType().equals("CHOOSE_COURSE")) {
            view.navigateToCourseDetail(model.getPayInfo());
        } else {
            activity.finish();
        }
    }

    /**
     * 根据最新的账户余额与本次须支付的金额，来计算支付状态，存储至本地。
     * TODO 注意：非服务器端指定该状态。
     */
    private void computeAccountState() {
        long accountBalance = model.getPayInfo().getAccountBalance();
        long orderMoney = model.getPayInfo().getTotalPrice();
        // Example: a balance of 0 or below gives ZERO. Balance 30 against price 50 gives
        // NOT_ENOUGH. Balance 50 against price 50 gives ENOUGH, because equality falls through to
        // the else branch.
        if (accountBalance <= 0) {
            state = BalanceState.ZERO_ACCOUNT_REMAIN;
        } else if (accountBalance < orderMoney) {
            state = BalanceState.NOT_ENOUGH_ACCOUNT_REMAIN;
        } else {
            state = BalanceState.ENOUGH_ACCOUNT_REMAIN;
        }
    }

    /**
     * Sets the default choice per state. With no balance, pay fully by WeChat. With a partial
     * balance, deduct it and pay the rest by WeChat. With enough balance, deduct the account and
     * use DEFAULT. state must already be computed, because switching on a null enum throws
     * NullPointerException.
     */
    private void applyPayWayForState() {
        switch (state) {
            case ZERO_ACCOUNT_REMAIN:
                model.getPayInfo().setUseAccount(false);
                model.getPayInfo().setPayWay(PayWay.WE_CHAT);
                break;
            case NOT_ENOUGH_ACCOUNT_REMAIN:
                model.getPayInfo().setUseAccount(true);
                model.getPayInfo().setPayWay(PayWay.WE_CHAT);
                break;
            case ENOUGH_ACCOUNT_REMAIN:
                model.getPayInfo().setUseAccount(true);
                model.getPayInfo().setPayWay(PayWay.DEFAULT);
                break;
            default:
                break;
        }
    }

    /**
     * select payway action
     */
    @Override
    public void selectPayWay(PayWay payWay) {

        if (state == null) {
            computeAccountState();
        }
        // With ZERO or NOT_ENOUGH the account flag is left as it is, so a partial deduction can
        // combine with the chosen way. With ENOUGH, choosing a pay way turns the deduction off, so
        // the whole amount goes through that way.
        switch (state) {
            case ZERO_ACCOUNT_REMAIN:
                // 不强制使用 “账户抵扣”
                model.getPayInfo().setPayWay(payWay);
                break;
            case NOT_ENOUGH_ACCOUNT_REMAIN:
                // 不强制使用 “账户抵扣”
                model.getPayInfo().setPayWay(payWay);
                break;
            case ENOUGH_ACCOUNT_REMAIN:
                model.getPayInfo().setUseAccount(false);
                model.getPayInfo().setPayWay(payWay);
                break;
            default:
                break;
        }

        view.updatePayWayState(model.getPayInfo(), state);
    }

    /**
     * 点击账户抵扣选项，作出相应响应，进行更新的UI样式状态。
     */
    @Override
    public void payWithAccount() {
        if (state == null) {
            computeAccountState();
        }
        switch (state) {
            case NOT_ENOUGH_ACCOUNT_REMAIN:
                // Only a partial balance lets the user toggle deduction. ZERO reaches default and
                // changes nothing, but the view is still refreshed below.
                model.getPayInfo().setUseAccount(!model.getPayInfo().isUseAccount());
                break;
            case ENOUGH_ACCOUNT_REMAIN:
                // 强制使用 “账户抵扣”
                model.getPayInfo().setUseAccount(true);
                model.getPayInfo().setPayWay(PayWay.DEFAULT);
                break;
            default:
                break;
        }
        view.updatePayWayState(model.getPayInfo(), state);
    }

    /**
     * 获取服务器端的账户余额更新
     */
    @Override
    public void refreshData() {
        // Only onEmptyResult and onSuccess are overridden. Every other outcome is left to
        // ActivityTaskCallback's own handling.
        model.getAccountRemainingFromServer(new ActivityTaskCallback<HRAccountBalance>(helper) {
            @Override
            public void onEmptyResult() {
                helper.showLoadFailedView();
            }

            @Override
            public void onSuccess(@NonNull HRAccountBalance hrAccountBalance) {
                helper.showContentView();
                // Without data, the stored balance and state stay as they were, although the
                // content view has already been shown.
                if (hrAccountBalance.data != null) {
                    long balance = MessageFormatter.toLong(hrAccountBalance.data.balance);
                    PayPresenter.this.setAccountBalance(balance);
                }
            }
        });
    }

    /**
     * Order matters: the balance is stored before computeAccountState reads it, and
     * applyPayWayForState needs the new state before the view renders both.
     */
    private void setAccountBalance(long accountBalance){
        model.getPayInfo().setAccountBalance(accountBalance);
        computeAccountState();
        applyPayWayForState();
        view.showPayDetails(model.getPayInfo(), state);
    }

    @Override
    public void confirmPay() {
        model.getPrePayResultFromServer(new ActivityTaskCallback<HRPrePay>(helper) {
            @Override
            public void onEmptyResult() {
                helper.showDefaultErrorToast();
            }

            @Override
            public boolean handleState(int code, @NonNull String msg, @NonNull HRPrePay hrPrePay) {
                // The reply is given the model's PayInfo before any branch runs, so startPayment
                // and the view calls below read that same object.
                hrPrePay.updatePayInfo(model.getPayInfo());

                boolean handled = true;
                // Returning true marks the code as dealt with here. Any other code returns false
                // and is left to the base callback.
                switch (code) {
                    case 60001:
                        startPayment();
                        break;
                    case 60002:
                        helper.showToast(msg);
                        view.navigateToCourseDetail(model.getPayInfo());
                        break;
                    case 60003:
                        helper.showToast(msg);
                        view.navigateToOrderDetail(model.getPayInfo());
                        break;
                    // 60004 and 60005 both recompute the state from the PayInfo just passed to the
                    // reply, reset the default pay way, and redraw. 60005 also redraws the total
                    // price before its dialog.
                    case 60004:
                        computeAccountState();
                        applyPayWayForState();
                        view.updateAccountState(model.getPayInfo(), state);
                        view.updatePayWayState(model.getPayInfo(), state);
                        view.showAccountChangedDialog();
                        break;
                    case 60005:
                        computeAccountState();
                        applyPayWayForState();
                        view.showTotalPrice(model.getPayInfo().getTotalPrice());
                        view.updateAccountState(model.getPayInfo(), state);
                        view.updatePayWayState(model.getPayInfo(), state);
                        view.showPriceChangedDialog();
                        break;
                    default:
                        handled = false;
                        break;
                }
                return handled;
            }

            @Override
            public void onSuccess(@NonNull HRPrePay hrPrePay) {
                view.navigateToPaySuccess(model.getPayInfo());
            }
        });
    }

    private void startPayment() {
        // The pay way id selects the SDK implementation, so a null pay way throws here.
        PayPayment payment = PayPaymentFactory.create(model.getPayInfo().getPayWay().id);
        PayParams params = buildPayRequest();

        try {
            payment.startPay(params, new Observer() {
                @Override
                public void update(Observable o, Object arg) {
                    onPaymentResult(arg);
                }
            });
        } catch (PayException e) {
            if (e instanceof PayNotInstalledException) {
                view.showPayError((PayNotInstalledException) e);
            }
        }
    }

    private PayParams buildPayRequest() {
        PayInfo payInfo = model.getPayInfo();

        PayParams params = new PayParams();
        params.activity = activity;
        params.extra = payInfo;

        // ALI sends only its order string. Every other pay way, DEFAULT included, is filled from
        // the WeChat info, which must then be non-null.
        if (payInfo.getPayWay() == PayWay.ALI) {
            params.orderInfo = payInfo.getAliPayInfo().getAliOrderInfo();
        } else {
            WeChatPayInfo weChatPayInfo = payInfo.getWeChatPayInfo();
            params.prepayId = weChatPayInfo.getPrepayId();
            params.nonceStr = weChatPayInfo.getNonceStr();
            params.timeStamp = weChatPayInfo.getTimeStamp();
            params.sign = weChatPayInfo.getSign();
        }

        return params;
    }

    private void onPaymentResult(Object arg) {
        // The observer argument is cast directly, so the SDK must pass a PayResult.
        PayResult result = (PayResult) arg;

        if (result.isFailed()) {
            showToast(result.message);
        } else {
            // A non-failed SDK result is not treated as proof of payment. The order is confirmed
            // with the app's own server instead.
            waitForPaymentResult();
        }
    }

    private void showToast(String content) {
        helper.showToast(content);
    }

    private void waitForPaymentResult() {
        helper.showLoadingDialog();
        // A single check is posted with a delay of 5000. Nothing here posts it again if the server
        // has not yet recorded the payment.
        helper.postDelayed(new Runnable() {
            @Override
            public void run() {
                checkPaidOnServer();
            }
        }, 5000);
    }

    private void checkPaidOnServer() {
        model.isPayedAtOwnServer(new ActivityTaskCallback<IsPayedTaskResult>(helper) {
            @Override
            public void onLoadStart() {
                // need not to loading dialog
            }

            @Override
            public void onEmptyResult() {
                helper.showDefaultErrorToast();
            }

            // A failure reply opens the failed screen, whose button can run this same check again.
            @Override
            public void onFailure(@NonNull String msg) {
                view.navigateToPayFailed(model.getPayInfo());
            }

            @Override
            public void onSuccess(@NonNull IsPayedTaskResult isPayedTaskResult) {
                // Navigation happens only when data passes isValid. Otherwise this callback does
                // nothing more.
                if (MessageFormatter.isValid(isPayedTaskResult.data)) {
                    // The server's course id is stored on PayInfo so the success screen receives
                    // it.
                    model.getPayInfo().setCourseId(MessageFormatter.normalize(isPayedTaskResult.data.courseId));
                    view.navigateToPaySuccess(model.getPayInfo());
                }
            }
        });
    }
}
