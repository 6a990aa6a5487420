/*
 * Lets the user top up their account. The typed amount is turned into hundredths and sent with the
 * chosen pay way to PrePayTask. The prepay data it returns goes to the SDK payment object made for
 * that pay way. The payWay field is the shared state: the two pay-way rows write it,
 * updatePayWaySelection mirrors it into the radio buttons through payWayGroup, and the prepay
 * request and buildPayRequest both read it. A successful payment shows a toast, posts
 * CHARGE_SUCCESS and closes the screen, while a failure shows the returned message.
 */
package com.peltaren.uschool.activities.paymanager.charge;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hq.hqlib.util.ResumeHelper;
import com.zennotor.common.activtiy.basemodule.basewidget.SingleClickListener;
import com.zennotor.common.activtiy.basemodule.callback.ActivityTaskCallback;
import com.zennotor.common.model.enums.PayWay;
import com.zennotor.common.model.pay.ALiPayInfo;
import com.zennotor.common.model.pay.WeChatPayInfo;
import com.zennotor.common.utils.StateGroup;
import com.zennotor.common.utils.format.MessageFormatter;
import com.zennotor.common.widget.ConfirmDialog;
import com.zennotor.common.widget.HQEditText;
import com.peltaren.uschool.R;
import com.peltaren.uschool.activities.login.watcher.EditableTextWatcher;
import com.peltaren.uschool.basemodule.BaseActivity;
import com.peltaren.uschool.task.student.recharge.prepay.HRPrePay;
import com.peltaren.uschool.task.student.recharge.prepay.PrePayTask;
import com.peltaren.uschool.utils.pay.sdk.PayPayment;
import com.peltaren.uschool.utils.pay.sdk.PayPaymentFactory;
import com.peltaren.uschool.utils.pay.sdk.PayParams;
import com.peltaren.uschool.utils.pay.sdk.PayResult;
import com.peltaren.uschool.utils.pay.sdk.exception.PayException;
import com.peltaren.uschool.utils.pay.sdk.exception.PayNotInstalledException;

import java.util.Observable;
import java.util.Observer;

/**
 * 充值
 */
public class ChargeActivity extends BaseActivity {
    /**
     * These radio buttons only show the selection; clicks are taken by the matching BtnView rows,
     * which write payWay.
     */
    @BindView(R.id.ali_pay_show_view)
    RadioButton aliPayShowView;
    @BindView(R.id.chat_pay_show_view)
    RadioButton chatPayShowView;
    @BindView(R.id.ali_pay_btn_view)
    View aliPayBtnView;
    @BindView(R.id.chat_pay_btn_view)
    View chatPayBtnView;
    @BindView(R.id.confirm_button)
    Button confirmButton;
    @BindView(R.id.charge_value_ev)
    HQEditText chargeValueEv;

    /**
     * Held in a field so the task stays referenced after submitCharge returns; each confirm
     * replaces it with a new task.
     */
    private PrePayTask prePayTask;
    /**
     * 默认为微信支付方式
     */
    private PayWay payWay = PayWay.WE_CHAT;
    /**
     * 支付方式的状态组
     */
    private StateGroup<RadioButton> payWayGroup;

    @Override
    protected CharSequence getTitleText() {
        return getTitleLabel();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_charge;
    }

    protected String getTitleLabel() {
        return "充值";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ResumeHelper.onResume(activity);
    }

    /**
     * Order matters: payWayGroup must exist before updatePayWaySelection calls select on it, or
     * that call would throw a NullPointerException.
     */
    private void initViews() {
        setupInputWatchers();
        setupPayWayGroup();
        updatePayWaySelection();
        setupPayWayClicks();
        setupConfirmButton();
    }

    private void setupInputWatchers() {
        // The first watcher shapes the decimal input. The second enables confirm only while the
        // text is non-empty, so an empty field can't be sent, while a zero amount is caught later
        // by submitCharge.
        chargeValueEv.addTextChangedListener(
                new HQEditText.DecimalTextWatcher(6, 2, chargeValueEv));
        chargeValueEv.addTextChangedListener(new EditableTextWatcher() {
            @Override
            public void onEditableChanged(Editable editable) {
                confirmButton.setEnabled(!TextUtils.isEmpty(editable.toString()));
            }
        });
    }

    private void setupPayWayGroup() {
        // The listener turns the group's select and unselect callbacks into setChecked calls on
        // the radio buttons.
        payWayGroup = new StateGroup<>(new StateGroup.StateListener<RadioButton>() {
            @Override
            public void onSelected(RadioButton v) {
                v.setChecked(true);
            }

            @Override
            public void onUnselected(RadioButton v) {
                v.setChecked(false);
            }
        });
    }

    private void updatePayWaySelection() {
        switch (payWay) {
            case ALI:
                payWayGroup.select(aliPayShowView);
                break;
            case WE_CHAT:
                payWayGroup.select(chatPayShowView);
                break;
        }
    }

    private void setupPayWayClicks() {
        aliPayBtnView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payWay = PayWay.ALI;
                updatePayWaySelection();
            }
        });
        chatPayBtnView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payWay = PayWay.WE_CHAT;
                updatePayWaySelection();
            }
        });
    }

    private void setupConfirmButton() {
        confirmButton.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onViewClick(View v) {
                submitCharge();
            }
        });
    }

    private void submitCharge() {
        // An amount that rounds to 0 hundredths, such as 0 or 0.001, gets a toast and no request;
        // any other amount goes to PrePayTask with the current payWay.
        long totalPrice = parseChargeAmount();
        if (isZeroAmount(totalPrice)) {
            vHelper.showToast("请输入正确的充值金额");
        } else {
            // Only these two callbacks are overridden; on success both info getters are passed and
            // startPay uses the one matching payWay.
            prePayTask = new PrePayTask(activity, new ActivityTaskCallback<HRPrePay>(vHelper) {
                @Override
                public void onEmptyResult() {
                    vHelper.hideLoading();
                }

                @Override
                public void onSuccess(@NonNull HRPrePay result) {
                    startPay(result.getWeChatPayInfo(), result.getALiPayInfo());
                }
            }, totalPrice, payWay);
            prePayTask.execute();
        }
    }

    /**
     * Rounds to the nearest hundredth: "0.29" parses to 0.29, times 100 gives 28.999999999999996,
     * and Math.round returns 29.
     */
    private long parseChargeAmount() {
        return Math.round(MessageFormatter.parseDouble(chargeValueEv.getText().toString()) * 100d);
    }

    private boolean isZeroAmount(long chargeAmount) {
        return chargeAmount == 0;
    }

    private void startPay(WeChatPayInfo weChatPayInfo, ALiPayInfo aLiPayInfo) {
        // The factory and buildPayRequest both read payWay when the prepay result arrives, not
        // when the request was sent.
        PayPayment payPayment = PayPaymentFactory.create(payWay.id);
        PayParams payParams = buildPayRequest(weChatPayInfo, aLiPayInfo);
        try {
            payPayment.startPay(payParams, new Observer() {
                @Override
                public void update(Observable o, Object arg) {
                    onPayResult(arg);
                }
            });
        } catch (PayException exception) {
            // Only PayNotInstalledException produces a dialog; any other PayException ends here
            // with no message.
            if (exception instanceof PayNotInstalledException) {
                ConfirmDialog.createSingleOptionDialog
                        (this, "未安装微信或微信版本过低，充值失败", "我知道了", null);
            }
        }
    }

    /**
     * ALI needs only the order string; every other pay way is filled from the WeChat data, so the
     * info object for the chosen way must be non-null.
     */
    private PayParams buildPayRequest(WeChatPayInfo weChatPayInfo, ALiPayInfo aLiPayInfo) {
        PayParams payParams = new PayParams();
        payParams.activity = this;
        if (payWay == PayWay.ALI) {
            payParams.orderInfo = aLiPayInfo.getAliOrderInfo();
        } else {
            payParams.prepayId = weChatPayInfo.getPrepayId();
            payParams.nonceStr = weChatPayInfo.getNonceStr();
            payParams.timeStamp = weChatPayInfo.getTimeStamp();
            payParams.sign = weChatPayInfo.getSign();
        }
        return payParams;
    }

    private void onPayResult(Object arg) {
        PayResult payResult = (PayResult) arg;
        // A failed result shows its message; any other result counts as a successful charge.
        if (payResult.isFailed()) {
            showPayMessage(payResult.message);
        } else {
            onChargeSuccess();
        }
    }

    private void showPayMessage(String message) {
        // The match is on the exact text, so any other failure message is shown unchanged.
        if (message.equals("支付失败，请重试")) {
            // 将通用的支付失败提示替换为充值失败提示
            message = "充值失败，请重试";
        }
        vHelper.showToast(message);
    }

    private void onChargeSuccess() {
        vHelper.showToast("充值成功，快去购课吧！");
        // The event is posted before finish so that any subscriber hears of the charge.
        vHelper.postEvent("CHARGE_SUCCESS");
        finish();
    }

}
