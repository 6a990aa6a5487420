/*
 * Alipay implementation of PayPayment. prepare copies orderInfo into payInfo, and execute calls
 * the SDK's PayTask on a new thread. The result comes back through handler, which turns the raw
 * result string into a PayResult and publishes it via PayResultNotifier.
 */
package com.peltaren.uschool.utils.pay.sdk;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.zennotor.common.utils.Logger;

import com.peltaren.uschool.utils.pay.alipay.AliPayResultParser;


public class AliPayPayment extends PayPayment {

    /**
     * A Handler built with no Looper argument binds to the thread that constructs this payment, so
     * parsing and notification run there rather than on the worker thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 100:
                    PayResult result = parsePayResult((String) msg.obj);
                    PayResultNotifier.getInstance().notifyResult(result);
                    break;
            }
        }

    };

    private PayResult parsePayResult(String rawResult) {
        System.out.println("支付宝 pay result:"+rawResult);
        PayResult aliPayResult = new PayResult();
        AliPayResultParser parser = new AliPayResultParser(rawResult);
        logDebug(parser.getResult());
        String state = parser.getState();
        System.out.println("支付宝:"+state);
        Logger.log("state",state);
        // Only the state field chooses the outcome: 9000 gives code 200, 8000 gives 300 with an
        // empty message, 6001 gives 500 as cancelled, and any other value, including null, gives
        // 500.
        if (TextUtils.equals(state, "9000")) {
            aliPayResult.code = 200;
            aliPayResult.message = "返回成功";
        } else if (TextUtils.equals(state, "8000")) {
            aliPayResult.code = 300;
            aliPayResult.message = "";
        } else if (TextUtils.equals(state, "6001")) {
            aliPayResult.code = 500;
            aliPayResult.message = "支付取消";
        } else {
            aliPayResult.code = 500;
            aliPayResult.message = "支付失败，请重试";
        }
        return aliPayResult;
    }

    @Override
    protected void prepare() {
        // An empty orderInfo is only caught on the worker thread, not in startPay.
        payInfo = params.orderInfo;
    }

    private void logDebug(String msg) {
        Log.d("AliPay",msg);
    }

    private String payInfo;

    @Override
    protected void execute() {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(params.activity);
                if (TextUtils.isEmpty(payInfo)) {
                    // The failure is posted to the handler so that observers hear about it on the
                    // handler's thread, just as they would a normal result.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            PayResult failResult = new PayResult();
                            failResult.code = 500;
                            failResult.message = "支付失败，请重试";
                            PayResultNotifier.getInstance().notifyResult(failResult);
                        }
                    });
                    return;
                }
                // The second argument asks the SDK to show its loading UI; the call occupies this
                // worker thread until the SDK returns a result string.
                String result = alipay.pay(payInfo, true);
                Message msg = new Message();
                msg.what = 100;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
}
