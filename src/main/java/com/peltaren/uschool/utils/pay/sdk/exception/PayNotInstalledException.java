package com.peltaren.uschool.utils.pay.sdk.exception;

/**
 * The payment app is missing or too old to pay; the message says so to the user.
 */
public class PayNotInstalledException extends PayException {

    public PayNotInstalledException() {
        super("未安装支付客户端或版本过低，请安装最新版本后重试");
    }
}
