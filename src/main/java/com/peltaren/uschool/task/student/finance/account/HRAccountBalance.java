/*
 * Parsed reply for the balance request. The balance arrives as a string inside data, and getMoney
 * converts it to a long.
 */
package com.peltaren.uschool.task.student.finance.account;

import com.hq.hqlib.types.HttpResult;
import com.zennotor.common.utils.format.MessageFormatter;

/**
 * 服务端响应 账户余额
 */
public class HRAccountBalance extends HttpResult {

// ------------------------------ FIELDS ------------------------------

    public HRData data;

// -------------------------- OTHER METHODS --------------------------

    /**
     * 唯一的扩展方法
     *
     * @return 账户余额
     */
    public long getMoney() {
        // A missing data object yields 0 rather than throwing.
        if (data == null) return 0;
        return MessageFormatter.toLong(data.balance);
    }

// -------------------------- INNER CLASSES --------------------------


    /**
     * 内部类filed
     */
    public static class HRData {
        public String balance;
    }
}
