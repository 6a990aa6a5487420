/*
 * Turns a page of wallet transactions into TransactionRecord objects, one per non-null item, in
 * order, with an empty list when the reply has none.
 */
package com.peltaren.uschool.task.student.finance.transactionrecordlist;

import com.hq.hqlib.types.HttpResult;
import com.peltaren.uschool.model.finance.TransactionRecord;

import java.util.ArrayList;
import java.util.List;

/** A page of wallet transactions: list [{type, type_text, money, money_attr ("1" income), created_at, balance}]. */
public class TransactionRecordListResult extends HttpResult {
    private List<Item> list;

    /**
     * Builds new records on each call; every field is copied as the reply's string, with no
     * parsing of amounts or times.
     */
    public List<TransactionRecord> getTransactionRecordList() {
        List<TransactionRecord> records = new ArrayList<>();
        if (list != null) {
            for (Item item : list) {
                if (item == null) continue;
                TransactionRecord record = new TransactionRecord();
                record.setType(item.type);
                record.setTypeText(item.type_text);
                record.setMoney(item.money);
                // The income/expense code is passed on unchanged; reading it is left to whoever
                // shows the record.
                record.setMoneyAttr(item.money_attr);
                record.setCreateTime(item.created_at);
                record.setBalance(item.balance);
                records.add(record);
            }
        }
        return records;
    }

    public static class Item {
        public String type;
        public String type_text;
        public String money;
        public String money_attr;
        public String created_at;
        public String balance;
    }
}
