/*
 * Reads the list of withdrawal targets into two flags and a bank card. checkContainType must run
 * after parsing and before the getters, because the flags start false and the card null and are
 * set only there.
 */
package com.peltaren.uschool.task.student.withdrawal.type;

import com.hq.hqlib.types.HttpResult;

import java.util.List;

/** The ways the student can withdraw to: list [{type ("1" WeChat, "2" Alipay, "3" bank card), bank_info {bank, card, cardholder, subbranch}}]. */
public class WithdrawTypeResult extends HttpResult {
    private List<ListBean> list;
    /**
     * Marked transient so that Gson neither reads nor writes these derived fields from the reply.
     */
    private transient boolean haveWeChat;
    private transient boolean haveAliPay;
    private transient ListBean.BankInfoBean bankInfo;

    /** Reads the list into the flags and the bound bank card. */
    public void checkContainType() {
        // Reset first, so a second call on a changed list gives fresh results instead of
        // leftovers.
        haveWeChat = false;
        haveAliPay = false;
        bankInfo = null;
        if (list == null) {
            return;
        }
        for (ListBean bean : list) {
            if (bean == null) continue;
            if ("1".equals(bean.type)) {
                haveWeChat = true;
            } else if ("2".equals(bean.type)) {
                haveAliPay = true;
            } else if ("3".equals(bean.type) && bean.bank_info != null) {
                bankInfo = bean.bank_info;
            }
        }
    }

    public boolean isHaveWeChat() { return haveWeChat; }
    public boolean isHaveAliPay() { return haveAliPay; }
    public ListBean.BankInfoBean getBankInfo() { return bankInfo; }

    public static class ListBean {
        private String type;
        private BankInfoBean bank_info;

        public static class BankInfoBean {
            private String bank;
            private String card;
            private String cardholder;
            private String subbranch;

            public String getBank() { return bank; }
            public String getCard() { return card; }
            public String getCardholder() { return cardholder; }
            public String getSubbranch() { return subbranch; }
        }
    }
}
