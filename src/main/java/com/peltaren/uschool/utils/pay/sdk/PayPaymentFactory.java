/*
 * Maps a payment type code to its implementation: 2 gives AliPayPayment, 1 gives WeChatPayPayment,
 * and any other code throws RuntimeException.
 */
package com.peltaren.uschool.utils.pay.sdk;

public class PayPaymentFactory {

    public static PayPayment create(int code) {
        PayPayment payment;
        if (code == 2) {
            payment = new AliPayPayment();
        } else if (code == 1) {
            payment = new WeChatPayPayment();
        } else {
            throw new RuntimeException("不支持的类型");
        }
        return payment;
    }
}
