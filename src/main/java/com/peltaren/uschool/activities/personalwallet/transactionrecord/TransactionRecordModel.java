/*
 * Starts transaction record list requests, one new task per call, each paired with a different
 * listener so the result reaches the presenter through a different callback. First-load and
 * refresh results go to the list-presenter callback, and load-more results go to the list-view
 * callback; the presenter passes itself as both. Each task gets the context passed to that call,
 * not the stored field.
 */
package com.peltaren.uschool.activities.personalwallet.transactionrecord;

import android.content.Context;

import com.peltaren.uschool.activities.coupon.myinvalid.contract.CouponListPresenter;
import com.peltaren.uschool.activities.coupon.myinvalid.contract.CouponListView;
import com.peltaren.uschool.task.student.finance.transactionrecordlist.GetMoreRecordListListener;
import com.peltaren.uschool.task.student.finance.transactionrecordlist.GetRecordListListener;
import com.peltaren.uschool.task.student.finance.transactionrecordlist.RefreshRecordListListener;
import com.peltaren.uschool.task.student.finance.transactionrecordlist.TransactionRecordListTask;

public class TransactionRecordModel implements TransactionRecordContract.Model {
    /**
     * Receives the results of first-load and refresh requests.
     */
    private CouponListPresenter callBack;
    /**
     * Receives the results of load-more requests.
     */
    private CouponListView loadMoreCallBack;
    private Context context;

    public TransactionRecordModel(CouponListPresenter callBack, CouponListView loadMoreCallBack, Context context) {
        this.callBack = callBack;
        this.loadMoreCallBack = loadMoreCallBack;
        this.context = context;
    }

    @Override
    public void getTransactionRecordList(Context context, TransactionRecordListTask.Parameter parameter) {
        GetRecordListListener listener = new GetRecordListListener<>(callBack);
        TransactionRecordListTask task = new TransactionRecordListTask(context, listener, parameter);
        // execute starts the request. No handle to the task is kept, so it cannot be cancelled
        // from here.
        task.execute();
    }

    @Override
    public void refreshTransactionRecordList(Context context, TransactionRecordListTask.Parameter parameter) {
        // Unlike the first-load listener, the refresh listener is also given the context.
        RefreshRecordListListener listener = new RefreshRecordListListener<>(callBack, context);
        TransactionRecordListTask task = new TransactionRecordListTask(context, listener, parameter);
        task.execute();
    }

    @Override
    public void getMoreTransactionRecordList(Context context, TransactionRecordListTask.Parameter parameter) {
        GetMoreRecordListListener listener = new GetMoreRecordListListener<>(loadMoreCallBack);
        TransactionRecordListTask task = new TransactionRecordListTask(context, listener, parameter);
        task.execute();
    }
}
