/*
 * Walks the student wallet: the balance, the transaction records, a recharge up to the WeChat
 * payment screen, and a bank-card withdrawal. openWallet logs in and waits for the account answer
 * that each test starts from. Each later screen is opened from the Intent the previous click
 * fired, and results travel back by hand through receiveResult. Amounts typed in yuan reach the
 * server in fen, a hundred times larger.
 */
package com.peltaren.uschool.jobs;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.peltaren.uschool.AppTestSupport;
import com.peltaren.uschool.R;
import com.peltaren.uschool.activities.paymanager.charge.ChargeActivity;
import com.peltaren.uschool.activities.personalwallet.WalletWithdrawActivity;
import com.peltaren.uschool.activities.personalwallet.transactionrecord.TransactionRecordActivity;
import com.peltaren.uschool.activities.personalwallet.walletbalance.MyWalletActivity;
import com.peltaren.uschool.activities.personalwallet.withdraw.ChooseWayForWithdrawActivity;
import com.peltaren.uschool.activities.personalwallet.withdraw.SelectBankActivity;
import com.peltaren.uschool.wxapi.WXPayEntryActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The wallet. */
public class WalletJobsTest extends AppTestSupport {

    private static MyWalletActivity openWallet() {
        logIn();
        MyWalletActivity wallet = open(MyWalletActivity.class);
        waitForAnswer("student/finance/account");
        return wallet;
    }

    /**
     * Sets the text directly, without key events.
     */
    private static void type(Activity screen, int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
    }

    /** The balance, then the paged records. */
    @Test
    public void walletShowsBalanceAndRecords() {
        MyWalletActivity wallet = openWallet();
        assertShows(wallet, "128.00");
        click(wallet.findViewById(R.id.record));
        TransactionRecordActivity records = open(TransactionRecordActivity.class, nextStarted(wallet));
        waitForAnswer("student/finance/list");
        // The first page asks for 20 records, starting from offset 0.
        assertTrue(requests("finance/list").get(0).contains("start=0, count=20"));
        RecyclerView list = records.findViewById(R.id.recycler_view);
        // The adapter holds one row beyond the four records.
        assertEquals(4 + 1, list.getAdapter().getItemCount());
        assertShows(records, "充值");
        assertShows(records, "+200.00");
        assertShows(records, "-50.00");
    }

    /** A recharge is refused at zero, then prepaid and sent to WeChat, whose stand-in answers unpaid. */
    @Test
    public void rechargeIsPrepaidThenLeftUnpaid() {
        MyWalletActivity wallet = openWallet();
        click(wallet.findViewById(R.id.recharge_money));
        ChargeActivity charge = open(ChargeActivity.class, nextStarted(wallet));
        // Zero is refused on the device, with a toast and no recharge request.
        type(charge, R.id.charge_value_ev, "0");
        click(charge.findViewById(R.id.confirm_button));
        assertEquals("请输入正确的充值金额", latestToast());
        assertTrue(requests("recharge").isEmpty());

        advance(1000);
        type(charge, R.id.charge_value_ev, "100");
        click(charge.findViewById(R.id.confirm_button));
        waitForAnswer("student/recharge/v1.6.0/prePay");
        // 100 yuan goes out as cash 10000, that is 100 × 100 fen.
        assertTrue(requests("prePay").get(0).contains("{\"cash\":\"10000\",\"pay_way\":\"1\"}"));
        Intent weChat = nextStarted();
        assertEquals(WXPayEntryActivity.class.getName(), weChat.getComponent().getClassName());
        // Opening the WeChat entry screen delivers the payment result. Here it is cancelled, so
        // the charge screen stays open.
        open(WXPayEntryActivity.class, weChat);
        assertEquals("支付取消", latestToast());
        assertFalse(charge.isFinishing());
    }

    /** The amount checks, then a bank-card withdrawal in whole fen with the bank picked from the list. */
    @Test
    public void withdrawChecksAmountAndSubmitsToBankCard() {
        MyWalletActivity wallet = openWallet();
        click(wallet.findViewById(R.id.withdraw_cash));
        Intent withdrawIntent = nextStarted(wallet);
        WalletWithdrawActivity withdraw = open(WalletWithdrawActivity.class, withdrawIntent);
        assertShows(withdraw, "账户余额128.00元");
        // 500 is more than the 128.00 balance, so the next step is refused.
        type(withdraw, R.id.withdraw_count, "500");
        click(withdraw.findViewById(R.id.withdraw_next_step));
        assertEquals("输入金额已超出账户余额", latestToast());
        advance(1000);
        // 19.99 fits within the balance and moves on to choosing how to withdraw.
        type(withdraw, R.id.withdraw_count, "19.99");
        click(withdraw.findViewById(R.id.withdraw_next_step));
        Intent wayIntent = nextStarted(withdraw);

        ChooseWayForWithdrawActivity way = open(ChooseWayForWithdrawActivity.class, wayIntent);
        waitForAnswer("student/withdrawal/v1.6.0/type");
        // Submitting before a payee name is known is refused, and no create request is sent.
        click(way.findViewById(R.id.withdraw_submit));
        assertEquals("请输入支付账户真实姓名", latestToast());
        assertTrue(requests("withdrawal/v1.6.0/create").isEmpty());

        advance(1000);
        // The bank option shows a default bank until one is picked.
        click(way.findViewById(R.id.bank_layout));
        assertShows(way, "中国工商银行");
        click(way.findViewById(R.id.layout_to_choose_bank));
        Intent bankIntent = nextStarted(way);
        SelectBankActivity banks = open(SelectBankActivity.class, bankIntent);
        RecyclerView bankList = banks.findViewById(R.id.recycle_view);
        // The second bank row is picked; the choice reaches the way screen only through the result
        // forwarded below.
        click(bankList.getChildAt(1));
        shadowOf(way).receiveResult(bankIntent, Activity.RESULT_OK, shadowOf(banks).getResultIntent());
        assertShows(way, "中国银行");

        advance(1000);
        click(way.findViewById(R.id.withdraw_submit));
        waitForAnswer("student/withdrawal/v1.6.0/create");
        // 19.99 goes out as money 1999, and the bank is the one picked from the list.
        assertTrue(requests("withdrawal/v1.6.0/create").get(0).contains(
                "\"type\":\"3\",\"money\":\"1999\",\"real_name\":\"李建国\",\"bank\":\"中国银行\",\"subbranch\":\"北京中关村支行\",\"card\":\"6222020200112233445\""));
        assertEquals("提交成功，我们将在1-2个工作日内为您处理", latestToast());
        // A successful submit sets RESULT_OK and closes the screen.
        assertEquals(Activity.RESULT_OK, shadowOf(way).getResultCode());
        assertTrue(way.isFinishing());

        server.clearRequests();
        // The OK result arriving at the wallet makes it ask for the account again.
        shadowOf(wallet).receiveResult(withdrawIntent, Activity.RESULT_OK, null);
        waitForAnswer("student/finance/account");
    }
}
