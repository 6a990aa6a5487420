/*
 * Result passed to observers; isFailed matches only code 500, so code 300 counts as not failed.
 */
package com.peltaren.uschool.utils.pay.sdk;

public class PayResult {

    /**
     * 结果码
     */
    public int code;

    /**
     * 信息提示
     */
    public String message;

    /**
     * 支付参数
     */
    public PayParams params;

    public boolean isFailed() {
        return code == 500;
    }
}
