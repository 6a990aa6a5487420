/*
 * Sends the prepay request. The constructor builds an HPPrePay from the PayInfo once. When the
 * request is made, that object goes out as JSON in a single "body" parameter to the student/order
 * pay path, and HRPrePay.class is given to the base task as the result type.
 */
package com.peltaren.uschool.task.student.order.prepay;

import com.hq.hqlib.util.PathBuilder;
import android.content.Context;

import com.google.gson.Gson;
import com.hq.hqlib.task.TaskListener;
import com.hq.hqlib.net.RequestParam;
import com.peltaren.uschool.activities.paymanager.pay.PayInfo;
import com.peltaren.uschool.net.LegacyHttpTask;

import java.util.List;

public class PrePayTask extends LegacyHttpTask<HRPrePay> {
    HPPrePay param = null;

    public PrePayTask(Context context, TaskListener<HRPrePay> listener, PayInfo payInfo) {
        super(context, listener, HRPrePay.class);
        this.param = new HPPrePay(payInfo);
    }

    @Override
    protected void addParam(List<RequestParam> params) {
        params.add(new RequestParam("body", getBody()));
    }

    @Override
    protected boolean isGetMethod() {
        // Returning false makes the base task send a non-GET request.
        return false;
    }

    @Override
    protected String getPath() {
        return PathBuilder.build("student/order", "v1.6.0", "pay");
    }

    /**
     * Serializes param exactly as the constructor built it, since nothing in this class changes it
     * later.
     */
    private String getBody() {
        Gson gson = new Gson();
        return gson.toJson(param);
    }


}
