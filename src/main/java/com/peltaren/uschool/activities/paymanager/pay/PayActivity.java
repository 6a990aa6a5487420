/*
 * Shows an order's payment screen and forwards every user action to a PayContract.PayPresenter.
 * The presenter calls back through the PayView methods to redraw the screen or move to another
 * one. The presenter is built in onViewHelperCreate and receives the order in takeOutYourParam.
 * onCreate then binds the views, calls initPay, wires the clicks, shows the loading view and calls
 * refreshData. The balance state from the presenter decides which account controls are enabled and
 * when the tips show, while payInfo's pay way and isUseAccount decide which radio buttons are
 * checked.
 */
package com.peltaren.uschool.activities.paymanager.pay;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennotor.common.activtiy.basemodule.basewidget.ErrorView;
import com.zennotor.common.activtiy.basemodule.basewidget.SingleClickListener;
import com.zennotor.common.model.enums.PayWay;
import com.zennotor.common.utils.ImageLoader;
import com.zennotor.common.utils.price.PriceFormatter;
import com.zennotor.common.widget.ConfirmDialog;
import com.zennotor.common.widget.RoundCornerImageView;
import com.peltaren.uschool.R;
import com.peltaren.uschool.activities.coursedetail.CourseDetailActivity;
import com.peltaren.uschool.activities.main.MainActivity;
import com.peltaren.uschool.activities.order.orderdetail.OrderDetailActivity;
import com.peltaren.uschool.activities.order.orderlist.OrderListActivity;
import com.peltaren.uschool.activities.paymanager.payfailed.PayFailedActivity;
import com.peltaren.uschool.activities.paymanager.paysuccess.PaySuccessActivity;
import com.peltaren.uschool.basemodule.BaseActivity;
import com.peltaren.uschool.utils.pay.sdk.exception.PayNotInstalledException;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

public class PayActivity extends BaseActivity implements PayContract.PayView {
    @BindView(R.id.name_grade_subject_view)
    TextView nameGradeSubjectView;
    @BindView(R.id.total_price_view)
    TextView totalPriceView;
    @BindView(R.id.ali_pay_show_view)
    RadioButton aliPayShowView;
    @BindView(R.id.chat_pay_show_view)
    RadioButton chatPayShowView;
    @BindView(R.id.favicon_view)
    RoundCornerImageView faviconView;
    @BindView(R.id.confirm_button)
    Button confirmButton;

    @BindView(R.id.account_remaining_tv)
    TextView accountRemainingTv;
    @BindView(R.id.account_pay_show_view)
    RadioButton accountPayShowView;
    @BindView(R.id.account_status_tips_tv)
    TextView accountStatusTipsTv;
    @BindView(R.id.account_pay_btn_view)
    View accountPayBtnView;

    @BindView(R.id.ali_pay_btn_view)
    View aliPayBtnView;
    @BindView(R.id.chat_pay_btn_view)
    View chatPayBtnView;
    /**
     * Assigned only in onViewHelperCreate; takeOutYourParam, onCreate and every click handler use
     * it, so they rely on that method having run first.
     */
    private PayContract.PayPresenter presenter;

    @Override
    protected CharSequence getTitleText() {
        return getPayTitle();
    }

    @Override
    protected void takeOutYourParam(@NonNull Parcelable param) throws Exception {
        // A Parcelable of any other type is ignored, and the presenter then gets no pay info.
        if (param instanceof PayInfo) {
            presenter.setPayInfo((PayInfo) param);
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_pay;
    }

    protected String getPayTitle() {
        return "支付";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        presenter.initPay();
        bindPayWayClicks();
        bindConfirmButton();
        vHelper.showLoadingView();
        presenter.refreshData();
    }

    @Override
    protected void onViewHelperCreate() {
        presenter = new PayPresenter(this, vHelper, activity);
    }

    @Override
    protected void reloadData() {
        presenter.refreshData();
    }

    @Override
    protected void onSafeBack() {
        // When the error view is in any state other than HAVE_DATA, back cancels at once.
        // Otherwise a dialog asks first, and only its first button, 取消支付, cancels; the second
        // button has no listener.
        if (vHelper.getErrorView().getStatus() != ErrorView.Status.HAVE_DATA) {
            presenter.cancelPay();
        } else {
            ConfirmDialog.create(this,
                    "您的支付未完成,\n确定返回?",
                    "取消支付", "继续支付", new ConfirmDialog.OnFirstButtonClickListener() {
                        @Override
                        public void onFirstClick() {
                            presenter.cancelPay();
                        }
                    }, null);
        }
    }

    private void bindPayWayClicks() {
        aliPayBtnView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.selectPayWay(PayWay.ALI);
            }
        });
        chatPayBtnView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.selectPayWay(PayWay.WE_CHAT);
            }
        });
        // The account row picks no pay way; it calls payWithAccount, and updateAccountState makes
        // the row unclickable when the balance is zero.
        accountPayBtnView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.payWithAccount();
            }
        });
    }

    private void bindConfirmButton() {
        confirmButton.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onViewClick(View v) {
                // Records an analytics event before the presenter confirms the payment.
                MobclickAgent.onEvent(PayActivity.this, "10046");
                presenter.confirmPay();
            }
        });
    }

    @Override
    public void showPayDetails(PayInfo payInfo, PayPresenter.BalanceState balanceState) {
        showPayInfo(payInfo);
        updateAccountState(payInfo, balanceState);
        updatePayWayState(payInfo, balanceState);
    }

    private void showPayInfo(PayInfo payInfo) {
        // Name, grade and subject are joined with no separator.
        nameGradeSubjectView.setText
                (payInfo.getName() + payInfo.getGrade() + payInfo.getSubject());
        showTotalPrice(payInfo.getTotalPrice());
        ImageLoader.load(this, payInfo.getAvatarUrl(), faviconView);
    }

    @Override
    public void updateAccountState(PayInfo payInfo, PayPresenter.BalanceState balanceState) {
        // Controls are re-enabled first so that an earlier ZERO_ACCOUNT_REMAIN call doesn't leave
        // them disabled after the balance changes.
        enablePayOptions();
        accountRemainingTv.setText(PriceFormatter.format(payInfo.getAccountBalance()));
        // ENOUGH_ACCOUNT_REMAIN has no case here and leaves the tips text as it was;
        // updatePayWayState hides it in that state.
        switch (balanceState) {
            case ZERO_ACCOUNT_REMAIN:
                accountStatusTipsTv.setText("暂无余额，请选择其他支付方式");
                accountPayShowView.setEnabled(false);
                accountPayBtnView.setClickable(false);
                break;
            case NOT_ENOUGH_ACCOUNT_REMAIN:
                // Shortfall in cents: a total of 5000 with a balance of 1200 gives 3800, which
                // PriceFormatter formats for the tip.
                String shortfall = PriceFormatter.format(payInfo.getTotalPrice() - payInfo.getAccountBalance());
                accountStatusTipsTv.setText
                        ("余额不足还需支付" + shortfall + "元");
                break;
        }
    }

    private void enablePayOptions() {
        accountPayShowView.setEnabled(true);
        accountPayBtnView.setClickable(true);
    }

    @Override
    public void updatePayWayState(PayInfo payInfo, PayPresenter.BalanceState balanceState) {
        // All three radios are cleared first. The account radio then follows isUseAccount, and the
        // ALI or WE_CHAT radio follows the pay way, so the account and one other way can be
        // checked together.
        clearPayWaySelection();
        accountPayShowView.setChecked(payInfo.isUseAccount());
        switch (balanceState) {
            case ZERO_ACCOUNT_REMAIN:
                vHelper.showView(accountStatusTipsTv);
                break;
            case NOT_ENOUGH_ACCOUNT_REMAIN:
                // With too little balance the tip shows only while the account is in use; with
                // zero balance it always shows, and with enough balance it is hidden.
                vHelper.setViewVisible(accountStatusTipsTv, payInfo.isUseAccount());
                break;
            case ENOUGH_ACCOUNT_REMAIN:
                vHelper.hideView(accountStatusTipsTv);
                break;
        }
        switch (payInfo.getPayWay()) {
            case ALI:
                aliPayShowView.setChecked(true);
                break;
            case WE_CHAT:
                chatPayShowView.setChecked(true);
                break;
        }
    }

    private void clearPayWaySelection() {
        aliPayShowView.setChecked(false);
        chatPayShowView.setChecked(false);
        accountPayShowView.setChecked(false);
    }

    @Override
    public void showTotalPrice(long priceInCent) {
        totalPriceView.setText
                (PriceFormatter.format(priceInCent));
    }

    @Override
    public void showAccountChangedDialog() {
        ConfirmDialog.
                createSingleOptionDialog(this, "您的账户余额存在变更，请确认", "我知道了", null);
    }

    @Override
    public void showPriceChangedDialog() {
        ConfirmDialog.
                createSingleOptionDialog(this, "订单总价发生变化，请重新确认", "我知道了", null);
    }

    @Override
    public void showPayError(PayNotInstalledException exception) {
        ConfirmDialog.
                createSingleOptionDialog(this, exception.getMessage(), "我知道了", null);
    }

    @Override
    public void navigateToCourseDetail(PayInfo payInfo) {
        // The pending tab is set before MainActivity starts; the course detail screen then opens
        // on top of it.
        MainActivity.setPendingTab(4);
        Intent intent = new Intent(PayActivity.this, MainActivity.class);
        startActivity(intent);
        CourseDetailActivity.start(PayActivity.this, payInfo.getCourseId());
    }

    @Override
    public void navigateToOrderDetail(PayInfo payInfo) {
        // Three screens are started in order, so the order detail sits above the order list, which
        // sits above MainActivity.
        MainActivity.setPendingTab(2);
        Intent intent = new Intent(PayActivity.this, MainActivity.class);
        startActivity(intent);
        intent = new Intent(this, OrderListActivity.class);
        startActivity(intent);
        OrderDetailActivity.start(this, payInfo.getOrderId());
    }

    @Override
    public void navigateToPaySuccess(PayInfo payInfo) {
        // PAY_SUCCESS goes out on the default EventBus before the success screen opens.
        EventBus.getDefault().post("PAY_SUCCESS");
        PaySuccessActivity.start(activity, PaySuccessActivity.class, payInfo);
        // Called right after the screen is started so the slide-in animation applies to that
        // transition; navigateToPayFailed does the same.
        overridePendingTransition(R.anim.slide_in_bottom, R.anim.hold_static);
    }

    @Override
    public void navigateToPayFailed(PayInfo payInfo) {
        PayFailedActivity.start(activity, PayFailedActivity.class, payInfo);
        overridePendingTransition(R.anim.slide_in_bottom, R.anim.hold_static);
    }
}
