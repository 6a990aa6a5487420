// Stand-in for the Alipay SDK (com.alipay.sdk.app): a billing stand-in that never pays. pay() answers,
// in Alipay's result format, that the payment was not made (resultStatus 6001).
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo, boolean showLoading) {
        return "resultStatus={6001};memo={支付未完成};result={}";
    }
}
