/*
 * Sends a prepay request with a "body" parameter holding the Gson JSON of an HPPrePay built from
 * the cash amount and pay way. The reply is typed as HRPrePay.
 */
package com.peltaren.uschool.task.student.recharge.prepay;

import com.hq.hqlib.util.PathBuilder;
import android.content.Context;

import com.google.gson.Gson;
import com.hq.hqlib.task.TaskListener;
import com.hq.hqlib.net.RequestParam;
import com.zennotor.common.model.enums.PayWay;
import com.peltaren.uschool.net.LegacyHttpTask;

import java.util.List;

public class PrePayTask extends LegacyHttpTask<HRPrePay> {

    /**
     * Built once in the constructor, so every addParam call serializes this same object.
     */
    HPPrePay param;

    public PrePayTask(Context context, TaskListener<HRPrePay> listener, long cash, PayWay payWay) {
        super(context, listener, HRPrePay.class);
        this.param = new HPPrePay(cash, payWay);
    }

    @Override
    protected void addParam(List<RequestParam> list) {
        list.add(new RequestParam("body", getBody()));
    }


    @Override
    protected String getPath() {
        return PathBuilder.build("student/recharge", "v1.6.0", "prePay");
    }

    private String getBody() {
        // Gson writes HPPrePay's private fields under their own names, so cash 1500 with ALI gives
        // {"cash":"1500","pay_way":"2"}.
        return new Gson().toJson(param);
    }

    @Override
    protected boolean isGetMethod() {
        return false;
    }
}
