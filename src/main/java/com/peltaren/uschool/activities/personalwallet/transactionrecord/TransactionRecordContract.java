/*
 * Declares the two sides of the transaction record screen. The model has separate entry points for
 * first-load, refresh and load-more requests. The view extends the shared paged view, adding a
 * refresh indicator, an error toast, replacement of the whole list, and clearing. The presenter
 * connects the two.
 */
package com.peltaren.uschool.activities.personalwallet.transactionrecord;

import android.content.Context;

import com.hq.hqlib.types.HttpResult;

import com.peltaren.uschool.activities.coupon.myinvalid.contract.CouponPagedView;
import com.peltaren.uschool.model.finance.TransactionRecord;
import com.peltaren.uschool.task.student.finance.transactionrecordlist.TransactionRecordListTask;

import java.util.List;

public interface TransactionRecordContract {
    interface Model {
        void getTransactionRecordList(Context context, TransactionRecordListTask.Parameter parameter);

        void refreshTransactionRecordList(Context context, TransactionRecordListTask.Parameter parameter);

        void getMoreTransactionRecordList(Context context, TransactionRecordListTask.Parameter parameter);
    }

    interface TransactionRecordView extends CouponPagedView<List<TransactionRecord>> {
        void showRefreshing();

        void hideRefreshing();

        void showError(HttpResult httpResult);

        void replaceRecordsResult(List<TransactionRecord> records);

        void clearRecords();
    }
}
