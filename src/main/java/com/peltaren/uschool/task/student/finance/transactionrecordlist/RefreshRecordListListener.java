/*
 * Handles the result of refreshing the transaction record list for a CouponListPresenter. Success
 * and failure follow the same split as the first-load listener. When no result arrives, it shows a
 * network-error toast through the stored Context and calls hideError instead of showError.
 * Cancelling also calls hideError, and nothing happens on start.
 */
package com.peltaren.uschool.task.student.finance.transactionrecordlist;

import android.content.Context;

import com.hq.hqlib.task.TaskListener;
import com.zennotor.common.utils.ToastUtils;
import com.peltaren.uschool.R;
import com.peltaren.uschool.activities.coupon.myinvalid.contract.CouponListPresenter;
import com.peltaren.uschool.model.finance.TransactionRecord;

import java.util.List;

/**
 * 刷新交易列表
 */
public class RefreshRecordListListener<T extends TransactionRecordListResult> implements TaskListener<T> {


// ------------------------------ FIELDS ------------------------------

    private CouponListPresenter callBack;

    /**
     * Used only to build and show the toast in the null-result case.
     */
    private Context context;

// --------------------------- CONSTRUCTORS ---------------------------

    public RefreshRecordListListener(CouponListPresenter callBack, Context context) {
        this.callBack = callBack;

        this.context = context;
    }

// ------------------------ INTERFACE METHODS ------------------------


// --------------------- Interface TaskListener ---------------------

    @Override
    public void onTaskStart(TaskListener<T> listener) {

    }

    @Override
    public void onTaskComplete(TaskListener<T> listener, T result, Exception err) {

        if (result != null) { // 响应不为空
            if (result.isSuccess()) { // 成功拉取
                dealSuccessConditions(result);
            } else { // 失败情况
                dealFailedConditions(result);
            }
        } else { // 网络不好的情况
            // context must be non-null here, or getString throws before hideError runs.
            ToastUtils.show(context, context.getString(R.string.network_error));
            callBack.hideError();
        }
    }

    /**
     * 处理数据拉取成功的情况
     */
    private void dealSuccessConditions(T result) {
        // Records present go to showCoupons, while a null or empty list goes to showNoData.
        List<TransactionRecord> records = result.getTransactionRecordList();
        if (records == null || records.size() == 0) { // 无数据
            callBack.showNoData();
            return;
        }

        callBack.showCoupons(records);
    }

    /**
     * 处理数据拉取失败的情况
     */
    private void dealFailedConditions(T result) {
        // The failed result is passed on whole for the presenter to display.
        callBack.showHttpError(result);
    }

    @Override
    public void onCancel() {
        callBack.hideError();
    }
}
