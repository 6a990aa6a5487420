/*
 * Holds the prepay request fields, each set once from a PayInfo in the constructor. PrePayTask
 * turns an instance into JSON with Gson, so these snake_case field names become the JSON keys.
 */
package com.peltaren.uschool.task.student.order.prepay;

import com.zennotor.common.utils.format.MessageFormatter;
import com.peltaren.uschool.activities.paymanager.pay.PayInfo;

import java.util.ArrayList;

public class HPPrePay {

    private String order_id = "";
    private String actual_pay = "";
    private String balance = "";
    private String pay_way = "";

    public HPPrePay(PayInfo payInfo) {
        order_id = payInfo.getOrderId();
        // Appending to an empty string turns whatever getActualPay and getBalance return into
        // text.
        actual_pay += payInfo.getActualPay();
        balance += payInfo.getBalance();

        // pay way codes: "1" WeChat, "2" Alipay, "3" balance
        ArrayList<String> payWays = new ArrayList<>();
        // Only WE_CHAT and ALI add a gateway code. Any other pay way adds none.
        switch (payInfo.getPayWay()) {
            case WE_CHAT:
                payWays.add("1");
                break;
            case ALI:
                payWays.add("2");
                break;
        }

        // The balance code is added after the gateway code, so WeChat plus balance gives the list
        // "1", "3" before it is joined.
        if (payInfo.isUseBalance()) {
            payWays.add("3");
        }

        pay_way = MessageFormatter.join(payWays);
    }
}
