/*
 * Plain holder filled by the caller and stored in PayPayment.params by startPay; AliPayPayment
 * reads activity and orderInfo, while WeChatPayPayment reads prepayId, nonceStr, timeStamp and
 * sign.
 */
package com.peltaren.uschool.utils.pay.sdk;

import android.app.Activity;

/**
 * <b>介绍:</b><br>封装支付所需要的参数的辅助类,注意不同的支付方式需要的参数不一样,所有字段的意义根据支付方式的不同而不同.
 */
public class PayParams {

    public Activity activity;
    /**
     * 针对支付宝.
     */
    public String orderInfo;
    /**
     * 签名 ,针对微信.
     */
    public String sign;
    /**
     * 针对微信.
     */
    public String timeStamp;
    /**
     * 预付款的id ,针对微信.
     */
    public String prepayId;
    /**
     * 随机数 ,针对微信.
     */
    public String nonceStr;
    /**
     * 附加参数.
     */
    public Object extra;
}
