package com.peltaren.uschool.jobs;

import android.app.Activity;
import android.content.Intent;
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

public class WalletJobsTest extends AppTestSupport {

    @Test
    public void wallet() {
        logIn();
        MyWalletActivity w = open(MyWalletActivity.class);
        waitForAnswer("finance/account");
        System.out.println(texts(w));
        click(w.findViewById(R.id.record));
        Intent rec = nextStarted(w);
        TransactionRecordActivity r = open(TransactionRecordActivity.class, rec);
        waitForAnswer("finance/list");
        System.out.println(texts(r));
        advance(1000);
        click(w.findViewById(R.id.recharge_money));
        Intent ch = nextStarted(w);
        ChargeActivity c = open(ChargeActivity.class, ch);
        System.out.println(texts(c));
        ((EditText) c.findViewById(R.id.charge_value_ev)).setText("100");
        click(c.findViewById(R.id.confirm_button));
        waitForAnswer("recharge");
        System.out.println(server.getRequests());
        Intent wx = nextStarted();
        System.out.println(wx);
        open(WXPayEntryActivity.class, wx);
        System.out.println(latestToast());
        advance(1000);
        click(w.findViewById(R.id.withdraw_cash));
        Intent wd = nextStarted(w);
        System.out.println(wd.getExtras());
        WalletWithdrawActivity d = open(WalletWithdrawActivity.class, wd);
        System.out.println(texts(d));
        ((EditText) d.findViewById(R.id.withdraw_count)).setText("500");
        click(d.findViewById(R.id.withdraw_next_step));
        System.out.println(latestToast());
        advance(1000);
        ((EditText) d.findViewById(R.id.withdraw_count)).setText("50");
        click(d.findViewById(R.id.withdraw_next_step));
        Intent cw = nextStarted(d);
        server.clearRequests();
        ChooseWayForWithdrawActivity cwa = open(ChooseWayForWithdrawActivity.class, cw);
        waitForAnswer("withdrawal/v1.6.0/type");
        System.out.println(texts(cwa));
        click(cwa.findViewById(R.id.bank_layout));
        click(cwa.findViewById(R.id.layout_to_choose_bank));
        Intent sb = nextStarted(cwa);
        SelectBankActivity sba = open(SelectBankActivity.class, sb);
        System.out.println(texts(sba));
        click(cwa.findViewById(R.id.withdraw_submit));
        waitForAnswer("withdrawal/v1.6.0/create");
        System.out.println(server.getRequests());
        System.out.println(latestToast());
    }
}
