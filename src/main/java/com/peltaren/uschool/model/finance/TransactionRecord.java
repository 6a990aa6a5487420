/*
 * Holds one balance-change entry and turns its raw string fields into display values. Both the
 * signed amount text and its color are chosen by moneyAttr. The type label is never returned as
 * null. The object is filled through setters and read through getters, with no checks on the
 * values stored.
 */
package com.peltaren.uschool.model.finance;

import android.text.TextUtils;

import com.zennotor.common.utils.LessonUtils;
import com.peltaren.uschool.R;

public class TransactionRecord {


    /**
     * 交易类型
     */
    private String type;

    private String typeText;

    /**
     * 交易金额
     */
    private String money;

    /**
     * 收支 1.收入   0.支出
     */
    private String moneyAttr;

    /**
     * 操作时间
     */
    private String createTime;

    /**
     * 余额
     */
    private String balance;

    /**
     * Formats the amount through LessonUtils.formatMoney and adds "+" only when moneyAttr is
     * exactly "1". Null or any other value gets "-". For example, moneyAttr "0" gives "-" followed
     * by the formatted amount.
     */
    public String getMoneyText() {
        String text = LessonUtils.formatMoney(money);
        if (moneyAttr != null && moneyAttr.equals("1")) {
            text = "+" + text;
        } else {
            text = "-" + text;
        }
        return text;
    }

    /**
     * Follows the same rule as getMoneyText. "1" selects R.color.c4_7, and every other value,
     * including null, keeps R.color.c1_3, so the color always agrees with the sign shown.
     */
    public int getMoneyColor() {
        int colorRes = R.color.c1_3;
        if (moneyAttr != null && moneyAttr.equals("1")) {
            colorRes = R.color.c4_7;
        }
        return colorRes;
    }

    public String getTypeText() {
        // Returns an empty string when typeText is null or empty, so callers can show it directly.
        return !TextUtils.isEmpty(typeText) ? typeText : "";
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTypeText(String typeText) {
        this.typeText = typeText;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setMoneyAttr(String moneyAttr) {
        this.moneyAttr = moneyAttr;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }
}
