/*
 * Routes the result of a load-more transaction record request to a CouponListView. On start it
 * calls showEmpty. On completion, a null or unsuccessful result calls showLoading, a missing or
 * empty record list calls hideLoading, and any other result passes its records to showData.
 * Cancelling calls showData with null.
 */
package com.peltaren.uschool.task.student.finance.transactionrecordlist;

import com.hq.hqlib.task.TaskListener;
import com.peltaren.uschool.activities.coupon.myinvalid.contract.CouponListView;
import com.peltaren.uschool.model.finance.TransactionRecord;

import java.util.List;

public class GetMoreRecordListListener<T extends TransactionRecordListResult> implements TaskListener<T> {

// ------------------------------ FIELDS ------------------------------

    private CouponListView loadMoreCallBack;

// --------------------------- CONSTRUCTORS ---------------------------

    public GetMoreRecordListListener(CouponListView callBack) {
        this.loadMoreCallBack = callBack;
    }

// ------------------------ INTERFACE METHODS ------------------------


// --------------------- Interface TaskListener ---------------------

    @Override
    public void onTaskComplete(TaskListener<T> listener, T result, Exception err) {
        // The err argument is never read; failure is judged only from the result object.
        if (result == null || !result.isSuccess()) {
            loadMoreCallBack.showLoading();
            return;
        }

        List<TransactionRecord> records = result.getTransactionRecordList();

        // A null list and an empty list are handled the same way.
        if (records == null || records.size() == 0) {
            loadMoreCallBack.hideLoading();
            return;
        }

        loadMoreCallBack.showData(records);
    }

    @Override
    public void onTaskStart(TaskListener<T> listener) {
        loadMoreCallBack.showEmpty();
    }

    @Override
    public void onCancel() {
        loadMoreCallBack.showData(null);
    }
}
