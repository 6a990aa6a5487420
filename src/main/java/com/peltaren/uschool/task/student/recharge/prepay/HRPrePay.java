/*
 * Models the prepay response as an HttpResult whose data carries the serial number, cash, pay way
 * and a nested pre_pay_info block. Two converters copy fields from that block into WeChatPayInfo
 * or ALiPayInfo. Each converter returns a fresh info object with nothing set when data or
 * pre_pay_info is null.
 */
package com.peltaren.uschool.task.student.recharge.prepay;

import com.hq.hqlib.types.HttpResult;
import com.zennotor.common.model.pay.ALiPayInfo;
import com.zennotor.common.model.pay.WeChatPayInfo;
import com.zennotor.common.utils.format.MessageFormatter;

public class HRPrePay extends HttpResult {

    public static class HRData {
        public String serial_num;
        public String cash;
        public String pay_way;

        public static class Pre_pay_info {
            public String prepay_id;
            public String timeStamp;
            public String nonceStr;
            public String sign;
            public String order_info;
        }

        public Pre_pay_info pre_pay_info;
    }

    public HRData data;

    public WeChatPayInfo getWeChatPayInfo() {
        WeChatPayInfo info = new WeChatPayInfo();
        // Both null checks are needed because either level of the response may be absent. Each
        // field goes through toSafeString with true.
        if (MessageFormatter.isNotNull(data) && MessageFormatter.isNotNull(data.pre_pay_info)) {
            HRData.Pre_pay_info pre_pay_info = data.pre_pay_info;
            info.setPrepayId(MessageFormatter.toSafeString(pre_pay_info.prepay_id, true));
            info.setTimeStamp(MessageFormatter.toSafeString(pre_pay_info.timeStamp, true));
            info.setNonceStr(MessageFormatter.toSafeString(pre_pay_info.nonceStr, true));
            info.setSign(MessageFormatter.toSafeString(pre_pay_info.sign, true));
        }
        // order_info is left out here, so the WeChat info carries only prepay id, timestamp, nonce
        // and sign.
        return info;
    }

    public ALiPayInfo getALiPayInfo() {
        ALiPayInfo info = new ALiPayInfo();
        // serial_num sits on data, yet it is copied only when pre_pay_info is also present.
        if (MessageFormatter.isNotNull(data) && MessageFormatter.isNotNull(data.pre_pay_info)) {
            info.setSerialNum(MessageFormatter.toSafeString(data.serial_num, true));
            info.setAliOrderInfo(MessageFormatter.toSafeString(data.pre_pay_info.order_info, true));
        }
        return info;
    }
}
