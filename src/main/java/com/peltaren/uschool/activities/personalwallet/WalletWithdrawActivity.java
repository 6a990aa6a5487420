/*
 * Withdrawal-amount screen: it shows the balance passed in the launching intent, lets the user
 * type an amount, and moves on to ChooseWayForWithdrawActivity only when the amount is non-zero
 * and not above that balance. An AmountInputWatcher on the field forwards to a ButtonStateWatcher
 * that toggles the next button. When the next screen returns RESULT_OK, this screen passes that
 * result to its own caller and closes.
 */
package com.peltaren.uschool.activities.personalwallet;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennotor.common.utils.ToastUtils;
import com.zennotor.common.utils.format.MessageFormatter;
import com.peltaren.uschool.R;
import com.peltaren.uschool.activities.personalwallet.watcher.AmountInputWatcher;
import com.peltaren.uschool.activities.personalwallet.withdraw.ChooseWayForWithdrawActivity;
import com.peltaren.uschool.basemodule.BaseAdaptActivity;

public class WalletWithdrawActivity extends BaseAdaptActivity {


    @BindView(R.id.withdraw_count)
    EditText withdrawCount;
    @BindView(R.id.balance)
    TextView balance;
    @BindView(R.id.withdraw_next_step)
    Button withdrawNextStep;
    /**
     * Raw balance string from the "balance" extra, kept so the click check can compare the entered
     * amount against it.
     */
    private String balanceAmount;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        showBalance();

        bindWatchers();
    }

    @Override
    protected int getContentView() {
        return R.layout.wallet_withdraw_layout;
    }


    @Override
    protected boolean showStandardToolBar() {
        return true;
    }

    @Override
    protected String getTitleText() {
        return "提现";
    }

    private void showBalance() {
        balanceAmount = getIntent().getStringExtra("balance");

        // When the extra is missing or empty the label is left as the layout sets it.
        if (!TextUtils.isEmpty(balanceAmount))
            balance.setText("账户余额"+balanceAmount+"元");
    }

    @OnClick({R.id.withdraw_count, R.id.withdraw_next_step})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.withdraw_count:
                // Tapping the amount field makes its cursor visible.
                withdrawCount.setCursorVisible(true);
                break;
            case R.id.withdraw_next_step:
                String count = withdrawCount.getText().toString();
                // Checked in order, zero first, then above balance. Example with balance "50":
                // input "0" shows the invalid-amount toast, "60" shows the exceeds-balance toast,
                // and "20" opens the withdrawal-way screen with "20" as the withdraw_money extra.
                if (MessageFormatter.toDouble(count) == 0) {
                    ToastUtils.show(this, "请输入正确的提现金额");
                } else if (MessageFormatter.toDouble(count) > MessageFormatter.toDouble(balanceAmount)) {
                    ToastUtils.show(this, "输入金额已超出账户余额");
                } else {
                    Intent intent = new Intent(this, ChooseWayForWithdrawActivity.class);
                    intent.putExtra("withdraw_money", count);
                    // Request code 10001 is the one onActivityResult matches on.
                    startActivityForResult(intent, 10001);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code or a result other than RESULT_OK leaves this screen open so the
        // user can change the amount.
        if (requestCode == 10001 && resultCode == RESULT_OK) {
            setResult(resultCode);
            finish();
        }
    }

    private void bindWatchers() {
        // The input watcher wraps the amount field and passes text changes on to its listener,
        // here a ButtonStateWatcher for the next button.
        AmountInputWatcher inputWatcher = new AmountInputWatcher(withdrawCount);
        inputWatcher.setListener(new ButtonStateWatcher(withdrawNextStep));
        withdrawCount.addTextChangedListener(inputWatcher);
    }
}
