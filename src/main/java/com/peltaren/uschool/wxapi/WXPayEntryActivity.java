package com.peltaren.uschool.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.peltaren.uschool.utils.pay.sdk.PayResult;
import com.peltaren.uschool.utils.pay.sdk.PayResultNotifier;

/**
 * Receives WeChat's answer to a payment started by WeChatPayPayment (WeChat starts
 * {@code <package>.wxapi.WXPayEntryActivity}) and publishes it through PayResultNotifier, the way
 * AliPayPayment publishes Alipay's. It shows nothing and closes at once.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    /**
     * ERR_OK maps to 200; a cancel and any other error map to 500, which PayResult.isFailed treats
     * as failure. Whether the order is paid is still checked on the server afterwards.
     */
    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == PayResp.TYPE) {
            PayResult result = new PayResult();
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                result.code = 200;
                result.message = "返回成功";
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                result.code = 500;
                result.message = "支付取消";
            } else {
                result.code = 500;
                result.message = "支付失败，请重试";
            }
            PayResultNotifier.getInstance().notifyResult(result);
        }
        finish();
    }
}
