/*
 * Fetches the student's account balance. No request parameters are added, and the reply from the
 * student/finance account path is parsed into HRAccountBalance, whose getMoney reads the balance
 * as a long.
 */
package com.peltaren.uschool.task.student.finance.account;

import com.hq.hqlib.util.PathBuilder;
import android.content.Context;

import com.hq.hqlib.task.TaskListener;
import com.hq.hqlib.net.RequestParam;
import com.peltaren.uschool.net.LegacyHttpTask;

import java.util.List;

/**
 * 包装账户余额
 */
public class AccountBalanceTask extends LegacyHttpTask<HRAccountBalance> {


// --------------------------- CONSTRUCTORS ---------------------------

    public AccountBalanceTask(Context context, TaskListener<HRAccountBalance> callback) {
        super(context, callback, HRAccountBalance.class);
    }

// -------------------------- OTHER METHODS --------------------------

    @Override
    protected void addParam(List<RequestParam> param) {

    }

    @Override
    protected String getPath() {
        return PathBuilder.build("student/finance", "", "account");
    }
}
