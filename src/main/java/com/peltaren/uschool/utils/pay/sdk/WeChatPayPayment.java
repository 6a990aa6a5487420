/*
 * WeChat implementation of PayPayment built on IWXAPI. The constructor creates and registers the
 * API, and the overridden checks make startPay throw when WeChat is missing or unsupported.
 * prepare fills a PayReq from params, and execute sends it.
 */
package com.peltaren.uschool.utils.pay.sdk;

import android.util.Log;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.peltaren.uschool.HQApplication;

public class WeChatPayPayment extends PayPayment {

    private IWXAPI api;

    private PayReq request;

    public WeChatPayPayment() {
        api = WXAPIFactory.createWXAPI(HQApplication.getContext(), null);
        api.isWXAppInstalled();
        api.isWXAppSupportAPI();
        // The registration result is only logged; execute registers again before each send.
        boolean registered = api.registerApp("YOUR_WECHAT_APP_ID");
        logInfo("注册到微信是否成功："+registered);
    }

    @Override
    public boolean isAvailable() {
        if (!api.isWXAppInstalled()) {
            return false;
        }
        return true;
    }

    @Override
    public boolean isSupported() {
        if (!api.isWXAppSupportAPI()) {
            return false;
        }
        return true;
    }

    @Override
    protected void execute() {
        try {
            api.registerApp("YOUR_WECHAT_APP_ID");
            api.sendReq(request);
            logInfo("req : prepayreid = " + request.prepayId + "\n"
                    + "sign = " + request.sign + "\n"
                    + "time stamp = " + request.timeStamp + "\n"
                    + "nonceStr = " + request.nonceStr + "\n");
        } catch (Exception e) {
            // Exceptions from sending are logged and swallowed, so this class publishes no
            // PayResult when sending fails.
            logError(e.toString());
        }
    }

    private void logInfo(String msg) {
        Log.d("wechatpay", msg);
    }

    @Override
    protected void prepare() {
        buildRequest();
    }

    private void buildRequest() {
        // A new PayReq is built on each prepare call; appId, partnerId and packageValue are fixed
        // here, while the other four fields come from the caller's params.
        request = new PayReq();
        request.appId = "YOUR_WECHAT_APP_ID";
        request.partnerId = "YOUR_WECHAT_PARTNER_ID";
        request.packageValue = "Sign=WXPay";
        request.prepayId = params.prepayId;
        request.nonceStr = params.nonceStr;
        request.timeStamp = params.timeStamp;
        request.sign = params.sign;
    }

    private void logError(String msg) {
        Log.d("WeChatPay", msg);
    }
}
