/*
 * Collects how the user wants to withdraw money: WeChat, Alipay or a bank card. It then builds and
 * submits the withdrawal request. Each load creates a ChooseWayForWithdrawPresenter, which reports
 * back through showWayOptions, showBankInfo, showError and the loading methods. Selecting a way
 * sets wayType ("1" WeChat, "2" Alipay, "3" bank), shows only that way's input block and marks its
 * icon. On submit, buildSubmitModel reads wayType to pick the fields it validates, and the amount
 * comes from the "withdraw_money" intent extra converted to fen. The chosen bank name arrives
 * either from showBankInfo or from the bank picker result (request code 10000), and bankName is
 * kept in step with the shown bank.
 */
package com.peltaren.uschool.activities.personalwallet.withdraw;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennotor.common.utils.NetworkUtils;
import com.zennotor.common.utils.ToastUtils;
import com.zennotor.common.utils.format.MessageFormatter;
import com.zennotor.common.widget.HQEditText;
import com.peltaren.uschool.R;
import com.peltaren.uschool.activities.personalwallet.walletinterface.ChooseWithdrawWayContract;
import com.peltaren.uschool.activities.personalwallet.watcher.CardNumberWatcher;
import com.peltaren.uschool.basemodule.BaseAdaptActivity;
import com.peltaren.uschool.task.student.withdrawal.create.WithdrawSubmitModel;
import com.peltaren.uschool.task.student.withdrawal.create.WithdrawSubmitTask;
import com.peltaren.uschool.task.student.withdrawal.type.WithdrawTypeResult;

/**
 * 提现方式的Activity
 */

public class ChooseWayForWithdrawActivity extends BaseAdaptActivity implements View.OnTouchListener,
        ChooseWithdrawWayContract.WithdrawWayView {
    @BindView(R.id.wechat_image_about_choose)
    ImageView wechatImageAboutChoose;
    @BindView(R.id.et_wechat_user_name)
    HQEditText etWechatUserName;
    @BindView(R.id.wechat_affiliate_layout)
    RelativeLayout wechatAffiliateLayout;
    @BindView(R.id.wechat_layout)
    RelativeLayout wechatLayout;
    @BindView(R.id.alipay_image_about_choose)
    ImageView alipayImageAboutChoose;
    @BindView(R.id.et_alipay_user_name)
    HQEditText etAlipayUserName;
    @BindView(R.id.alipay_affiliate_layout)
    RelativeLayout alipayAffiliateLayout;
    @BindView(R.id.alipay_layout)
    RelativeLayout alipayLayout;
    @BindView(R.id.bank_image_about_choose)
    ImageView bankImageAboutChoose;
    @BindView(R.id.tv_show_bank_name)
    TextView tvShowBankName;
    @BindView(R.id.layout_to_choose_bank)
    RelativeLayout layoutToChooseBank;
    @BindView(R.id.et_child_bank_name)
    HQEditText etChildBankName;
    @BindView(R.id.et_bank_card_number)
    HQEditText etBankCardNumber;
    @BindView(R.id.et_bank_card_user_name)
    HQEditText etBankCardUserName;
    @BindView(R.id.bank_affiliate_layout)
    LinearLayout bankAffiliateLayout;
    @BindView(R.id.bank_layout)
    RelativeLayout bankLayout;
    @BindView(R.id.way_withdraw_normal)
    LinearLayout wayWithdrawNormal;
    @BindView(R.id.error_view)
    LinearLayout errorView;
    /**
     * Starts as the WeChat way until showWayOptions picks the first way that is available.
     * buildSubmitModel switches on this value, so it must stay one of "1", "2" or "3".
     */
    private String wayType = "1";
    /**
     * Mirrors the text of tvShowBankName. It is handed to the bank picker as the current choice.
     */
    private String bankName = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout comes from getContentView rather than a setContentView call here. Binding
        // follows super.onCreate so that the views exist to be found.
        ButterKnife.bind(this);
        loadWithdrawWays();
        setTouchListeners();
        initPlaceholder();
        addCardNumberWatcher();
    }

    @Override
    protected boolean showStandardToolBar() {
        return true;
    }

    @Override
    protected int getContentView() {
        return R.layout.wallet_way_withdraw;
    }

    @Override
    protected String getTitleText() {
        return "选择提现方式";
    }

    private void loadWithdrawWays() {
        // A fresh presenter is built for every load, including reloads. The activity keeps no
        // reference to it.
        new ChooseWayForWithdrawPresenter(this, this).loadWithdrawWays();
    }


    private void addCardNumberWatcher() {
        // The watcher is attached once, here. buildSubmitModel removes spaces from this field
        // before it checks the length.
        etBankCardNumber.addTextChangedListener(new CardNumberWatcher(etBankCardNumber));
    }


    private void setTouchListeners() {
        etWechatUserName.setOnTouchListener(this);
        etChildBankName.setOnTouchListener(this);
        etBankCardNumber.setOnTouchListener(this);
        etBankCardUserName.setOnTouchListener(this);
        etAlipayUserName.setOnTouchListener(this);
    }

    private void initPlaceholder() {

    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            switch (view.getId()) {
                case R.id.et_wechat_user_name:
                    etWechatUserName.setCursorVisible(true);
                    break;
                case R.id.et_alipay_user_name:
                    etAlipayUserName.setCursorVisible(true);
                    break;
                case R.id.et_child_bank_name:
                    etChildBankName.setCursorVisible(true);
                    break;
                case R.id.et_bank_card_number:
                    etBankCardNumber.setCursorVisible(true);
                    break;
                case R.id.et_bank_card_user_name:
                    etBankCardUserName.setCursorVisible(true);
                    break;
            }
        }
        // Returning false leaves the event unconsumed, so the field still takes focus and places
        // the cursor as usual.
        return false;
    }

    @OnClick({R.id.wechat_layout, R.id.alipay_layout, R.id.bank_layout, R.id.layout_to_choose_bank,
            R.id.withdraw_submit, R.id.reload_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.reload_btn:
                // With no network the tap does nothing, and the error view stays visible.
                if (NetworkUtils.isNetworkAvailable(this)) {
                    loadWithdrawWays();
                }
                break;
            case R.id.wechat_layout:
                selectWechatWay();
                break;
            case R.id.alipay_layout:
                selectAlipayWay();
                break;
            case R.id.bank_layout:
                selectBankWay();
                break;
            case R.id.layout_to_choose_bank:
                // Passes the current bankName, which is an empty string if no bank has been chosen
                // yet.
                SelectBankActivity.start(this, new CardInfo(bankName));
                break;
            case R.id.withdraw_submit:
                // A null model means validation failed and a toast has already been shown. Nothing
                // is submitted in that case.
                WithdrawSubmitModel submitModel = buildSubmitModel();
                if (submitModel != null)
                    new WithdrawSubmitTask(this, new WithdrawSubmitCallback(this),
                            WithdrawSubmitModel.class, submitModel).execute();
                break;
        }
    }

    private WithdrawSubmitModel buildSubmitModel() {
        // Returns a request only when every field the current way needs is filled in. Otherwise it
        // shows one toast and returns null.
        switch (wayType) {
            case "1":
                String wechatUserName = etWechatUserName.getText().toString().trim();
                if (TextUtils.isEmpty(wechatUserName)) {
                    ToastUtils.showToast(this, "请输入支付账户真实姓名");
                    return null;
                } else {
                    // The arguments run as way code, amount, account holder name, then bank name,
                    // subbranch and card number. The last three are empty strings for the wallet
                    // ways.
                    return new WithdrawSubmitModel("1", getWithdrawAmount(), wechatUserName, "", "", "");
                }
            case "2":
                String alipayUserName = etAlipayUserName.getText().toString().trim();
                if (TextUtils.isEmpty(alipayUserName)) {
                    ToastUtils.showToast(this, "请输入支付账户真实姓名");
                    return null;
                } else {
                    return new WithdrawSubmitModel("2", getWithdrawAmount(), alipayUserName, "", "", "");
                }
            case "3":
                // The bank name comes from the label, so it is empty until a bank is chosen or
                // filled in by showBankInfo.
                String name = tvShowBankName.getText().toString();
                String subbranch = etChildBankName.getText().toString().trim();
                // Spaces are removed before the check. For example, "1234 5678 9" becomes 9 digits
                // and is rejected, while "1234 5678 90" has 10 digits and passes.
                String card = etBankCardNumber.getText().toString().replace(" ", "");
                String cardholder = etBankCardUserName.getText().toString().trim();
                // The checks run in a fixed order, and only the first empty or bad field is
                // reported.
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.showToast(this, "请选择银行");
                } else if (TextUtils.isEmpty(subbranch)) {
                    ToastUtils.showToast(this, "请输入银行卡开户支行");
                } else if (TextUtils.isEmpty(card) || card.length() < 10) {
                    ToastUtils.showToast(this, "请输入正确的银行卡卡号");
                } else if (TextUtils.isEmpty(cardholder)) {
                    ToastUtils.showToast(this, "请输入持卡人姓名");
                } else {
                    return new WithdrawSubmitModel("3", getWithdrawAmount(), cardholder,
                            name, subbranch, card);
                }
                // A failed bank check falls through to the null return below.
                break;
        }
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with request code 10000 is handled. Its "bank_name" extra
        // updates both the label and bankName.
        if (requestCode == 10000 && resultCode == RESULT_OK) {
            String name = data.getStringExtra("bank_name");
            tvShowBankName.setText(name);
            bankName = name;
        }
    }

    private void selectBankWay() {
        // Each select method hides the keyboard, records the way in wayType, resets all icons,
        // marks its own icon and shows only its own input block.
        hideKeyboard();
        wayType = "3";
        // The reset must come before the chosen icon is set. Otherwise the selection mark would be
        // cleared straight away.
        resetWayIcons();
        bankImageAboutChoose.setImageResource(R.drawable.icon_wallet_withdraw_way_choose);
        wechatAffiliateLayout.setVisibility(View.GONE);
        alipayAffiliateLayout.setVisibility(View.GONE);
        bankAffiliateLayout.setVisibility(View.VISIBLE);
    }

    private void selectAlipayWay() {
        hideKeyboard();
        wayType = "2";
        resetWayIcons();
        alipayImageAboutChoose.setImageResource(R.drawable.icon_wallet_withdraw_way_choose);
        wechatAffiliateLayout.setVisibility(View.GONE);
        alipayAffiliateLayout.setVisibility(View.VISIBLE);
        bankAffiliateLayout.setVisibility(View.GONE);
    }

    private void selectWechatWay() {
        hideKeyboard();
        wayType = "1";
        resetWayIcons();
        wechatImageAboutChoose.setImageResource(R.drawable.icon_wallet_withdraw_way_choose);
        wechatAffiliateLayout.setVisibility(View.VISIBLE);
        alipayAffiliateLayout.setVisibility(View.GONE);
        bankAffiliateLayout.setVisibility(View.GONE);
    }

    private void resetWayIcons() {
        wechatImageAboutChoose.setImageResource(R.drawable.icon_wallet_withdraw_way_nochoose);
        alipayImageAboutChoose.setImageResource(R.drawable.icon_wallet_withdraw_way_nochoose);
        bankImageAboutChoose.setImageResource(R.drawable.icon_wallet_withdraw_way_nochoose);
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The token of the decor view covers the whole window, so the keyboard closes whichever
        // field had focus.
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);

    }

    @Override
    public void showLoading() {
        showWithMask();
    }

    @Override
    public void hideLoading() {
        dismissWindow();
    }

    /**
     * @param showWechat 是否显示微信提现方式
     * @param showAlipay 是否显示支付宝提现方式
     */
    @Override
    public void showWayOptions(boolean showWechat, boolean showAlipay) {
        // The bank way is always offered and is the last fallback. WeChat is preselected if shown,
        // otherwise Alipay, otherwise the bank. For example, (false, true) hides WeChat, shows
        // Alipay and sets wayType to "2".
        wayWithdrawNormal.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        bankLayout.setVisibility(View.VISIBLE);
        if (showWechat) {
            wechatLayout.setVisibility(View.VISIBLE);
            selectWechatWay();
            if (showAlipay) {
                alipayLayout.setVisibility(View.VISIBLE);
            } else {
                alipayLayout.setVisibility(View.GONE);
            }

        } else {
            wechatLayout.setVisibility(View.GONE);
            if (showAlipay) {
                alipayLayout.setVisibility(View.VISIBLE);
                selectAlipayWay();
            } else {
                alipayLayout.setVisibility(View.GONE);
                selectBankWay();
            }

        }
    }

    @Override
    public void showError() {
        wayWithdrawNormal.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
    }

    /**
     * 显示绑定的银行卡
     */
    @Override
    public void showBankInfo(WithdrawTypeResult.ListBean.BankInfoBean bankInfo) {
        // Only non-empty fields are copied into the form, so blank values from the server leave
        // the current input alone. The bank name also updates bankName.
        if (bankInfo != null) {
            String bank = bankInfo.getBank();
            if (!TextUtils.isEmpty(bank)) {
                tvShowBankName.setText(bank);
                bankName = bank;
            }
            String cardNum = bankInfo.getCard();
            if (!TextUtils.isEmpty(cardNum)) {
                etBankCardNumber.setText(cardNum);
            }
            String subname = bankInfo.getSubbranch();
            if (!TextUtils.isEmpty(subname)) {
                etChildBankName.setText(subname);
            }
            String name = bankInfo.getCardholder();
            if (!TextUtils.isEmpty(name)) {
                etBankCardUserName.setText(name);
            }

        }
    }

    /**
     * Reads the "withdraw_money" extra in yuan and returns it in fen as text. Rounds rather than
     * truncating, because the double product can fall just short: 19.99 * 100 is 1998.999..., which
     * rounds to "1999".
     */
    public String getWithdrawAmount() {
        return "" + Math.round(MessageFormatter.parseAmount(getIntent().getStringExtra("withdraw_money")) * 100d);
    }
}
