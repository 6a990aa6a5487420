/*
 * Holds the cash amount as decimal text and the pay way as a code string.
 */
package com.peltaren.uschool.task.student.recharge.prepay;

import com.zennotor.common.model.enums.PayWay;

public class HPPrePay {

    private String cash = "";
    private String pay_way = "";

    public HPPrePay(long cash, PayWay payWay) {
        // The amount is copied as text with no unit conversion, so cash 1500 becomes "1500".
        this.cash = "" + cash;
        switch (payWay) {
            case ALI:
                pay_way = "2";
                break;
            case WE_CHAT:
                pay_way = "1";
                break;
            default:
                break;
        }
    }
}
