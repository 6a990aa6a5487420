/*
 * Shows the wallet balance and leads to recharge, withdrawal, transaction records and a help page.
 * The activity builds a MyWalletPresenter, which asks a MyWalletModel to run an account balance
 * task. Results return through the presenter to the View2 methods here, which switch between the
 * normal layout and the error view and write the formatted balance. The balance is reloaded
 * without a spinner after a successful withdrawal result (request code 100), or when the string
 * "CHARGE_SUCCESS" is posted on the default EventBus. EventBus registration in onCreate is paired
 * with unregistration in onDestroy, so no events reach a destroyed activity.
 */
package com.peltaren.uschool.activities.personalwallet.walletbalance;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennotor.common.utils.LessonUtils;
import com.zennotor.common.utils.NetworkUtils;
import com.peltaren.uschool.R;
import com.peltaren.uschool.activities.paymanager.charge.ChargeActivity;
import com.peltaren.uschool.activities.personalwallet.WalletWithdrawActivity;
import com.peltaren.uschool.activities.personalwallet.transactionrecord.TransactionRecordActivity;
import com.peltaren.uschool.activities.personalwallet.walletinterface.MyWalletContract;
import com.peltaren.uschool.activities.webview.WebViewActivity;
import com.peltaren.uschool.basemodule.BaseAdaptActivity;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的钱包-主activity
 */

public class MyWalletActivity extends BaseAdaptActivity implements
        MyWalletContract.View2 {

    @BindView(R.id.balance)
    TextView balance;
    @BindView(R.id.wallet_layout_normal)
    LinearLayout walletLayoutNormal;
    @BindView(R.id.error_view)
    LinearLayout errorView;

    /**
     * Set in onCreate through loadBalance before any click can arrive, so reload_btn always finds
     * it non-null. Each loadBalance call replaces it with a fresh presenter and model.
     */
    MyWalletPresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the first load so that a "CHARGE_SUCCESS" event posted while this
        // screen is alive is not missed.
        EventBus.getDefault().register(this);
        setContentView(R.layout.my_wallet_layout);
        // Binding must follow setContentView, because the bound views are looked up in the
        // inflated layout.
        ButterKnife.bind(this);
        loadBalance(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * loading=true shows the spinner and, on failure, the error view. loading=false refreshes
     * silently and leaves the screen as it is when the task fails.
     */
    private void loadBalance(boolean loading) {
        presenter = new MyWalletPresenter(this, this);
        presenter.loadWallet(loading);
    }

    @OnClick({R.id.recharge_money, R.id.withdraw_cash, R.id.question, R.id.image_back, R.id.record, R.id.reload_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.reload_btn:
                // With no network the click does nothing, and the error view stays visible.
                if (NetworkUtils.isNetworkAvailable(this)) {
                    presenter.loadWallet(true);
                }
                break;
            case R.id.image_back:
                this.finish();
                break;
            case R.id.record:
                TransactionRecordActivity.start(this);
                break;
            case R.id.recharge_money:  //充值
                ChargeActivity.start(this, ChargeActivity.class);
                // The numeric strings passed to MobclickAgent are analytics event ids. One is sent
                // per tapped action.
                MobclickAgent.onEvent(this, "16081");
                break;
            case R.id.withdraw_cash://提现
                MobclickAgent.onEvent(this, "16082");
                Intent intent = new Intent(this, WalletWithdrawActivity.class);
                // balance.getText() returns a CharSequence, so the extra is stored as a
                // CharSequence and carries the already formatted text, not the raw amount.
                intent.putExtra("balance", balance.getText());
                startActivityForResult(intent, 100);
                break;
            case R.id.question://查看我的钱包常见问题
                MobclickAgent.onEvent(this, "16083");
                WebViewActivity.startStudentMoneyHelp(this);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the withdrawal screen started with code 100 triggers a
        // silent reload. A cancelled withdrawal leaves the balance untouched.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            loadBalance(false);
        }
    }

    @Override
    public void showLoading() {
        showWithMask();
    }

    @Override
    public void hideLoading() {
        dismissWindow();
    }


    @Override
    public void showBalance(String balanceStr) {
        // The raw amount string from the model is formatted by LessonUtils.formatMoney before
        // display. The withdrawal screen later receives this formatted text.
        String money = LessonUtils.formatMoney(balanceStr);
        balance.setText(money);
    }

    @Override
    public void showContent() {
        // showContent and showError are exact opposites: one of the two views is visible and the
        // other gone.
        walletLayoutNormal.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
    }

    @Override
    public void showError() {
        walletLayoutNormal.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        // Any other string posted on the bus is ignored. A charge success refreshes without a
        // spinner.
        if (event.equals("CHARGE_SUCCESS")) {
            loadBalance(false);
        }
    }
}
