/*
 * Response of the prepay call. updatePayInfo copies the server's Alipay and WeChat fields into new
 * info objects on the caller's PayInfo. Course id, actual pay and balance are overwritten only
 * when the server sent a non-empty value for them.
 */
package com.peltaren.uschool.task.student.order.prepay;

import android.text.TextUtils;

import com.hq.hqlib.types.HttpResult;
import com.zennotor.common.model.pay.ALiPayInfo;
import com.zennotor.common.model.pay.WeChatPayInfo;
import com.zennotor.common.utils.format.MessageFormatter;
import com.peltaren.uschool.activities.paymanager.pay.PayInfo;

public class HRPrePay extends HttpResult{

    public HRData data;

    public HRPrePay() {

    }

    /**
     * Changes and returns the same PayInfo it is given. When data is not present, per
     * MessageFormatter.isPresent, the info comes back untouched. Otherwise both the Alipay and the
     * WeChat info are replaced on every call, whichever way was chosen, and each string goes
     * through textOrEmpty first.
     */
    public PayInfo updatePayInfo(PayInfo info) {
        if (MessageFormatter.isPresent(data)) {
            ALiPayInfo aliPayInfo = new ALiPayInfo();
            aliPayInfo.setSerialNum(MessageFormatter.textOrEmpty(data.serial_num, true));
            aliPayInfo.setAliOrderInfo(MessageFormatter.textOrEmpty(data.order_info, true));
            info.setAliPayInfo(aliPayInfo);

            WeChatPayInfo weChatPayInfo = new WeChatPayInfo();
            weChatPayInfo.setPrepayId(MessageFormatter.textOrEmpty(data.prepay_id, true));
            weChatPayInfo.setTimeStamp(MessageFormatter.textOrEmpty(data.timeStamp, true));
            weChatPayInfo.setNonceStr(MessageFormatter.textOrEmpty(data.nonceStr, true));
            weChatPayInfo.setSign(MessageFormatter.textOrEmpty(data.sign, true));
            info.setWeChatPayInfo(weChatPayInfo);

            // A null or empty value keeps the PayInfo's existing value instead of clearing it.
            // Non-empty amounts are converted with parseAmount before being set.
            if (!TextUtils.isEmpty(data.course_id)) {
                info.setCourseId(MessageFormatter.safeText(data.course_id));
            }
            if (!TextUtils.isEmpty(data.actual_pay)) {
                info.setActualPay(MessageFormatter.parseAmount(data.actual_pay));
            }
            if (!TextUtils.isEmpty(data.balance)) {
                info.setBalance(MessageFormatter.parseAmount(data.balance));
            }

        }
        return info;
    }

    /**
     * updatePayInfo reads neither order_id, cash nor pay_way from this data.
     */
    public static class HRData {
        public String serial_num;
        public String order_info;
        public String order_id;

        public String prepay_id;
        public String nonceStr;
        public String timeStamp;
        public String sign;

        public String cash;
        public String pay_way;
        public String actual_pay;
        public String balance;
        public String course_id;
    }

}
