/*
 * Routes the first load of transaction records to a CouponListPresenter. Starting hides the
 * no-data view. On completion, a null result calls showError and a failed result goes whole to
 * showHttpError. A successful result calls showCoupons when it has records and showNoData when it
 * has none. Cancelling also calls showError.
 */
package com.peltaren.uschool.task.student.finance.transactionrecordlist;

import com.hq.hqlib.task.TaskListener;
import com.peltaren.uschool.activities.coupon.myinvalid.contract.CouponListPresenter;
import com.peltaren.uschool.model.finance.TransactionRecord;

import java.util.List;

/**
 * 交易记录数据监听器
 */
public class GetRecordListListener<T extends TransactionRecordListResult> implements TaskListener<T> {


// ------------------------------ FIELDS ------------------------------

    private CouponListPresenter callBack;

// --------------------------- CONSTRUCTORS ---------------------------

    public GetRecordListListener(CouponListPresenter callBack) {
        this.callBack = callBack;
    }

// ------------------------ INTERFACE METHODS ------------------------


// --------------------- Interface TaskListener ---------------------

    @Override
    public void onTaskComplete(TaskListener<T> listener, T result, Exception err) {
        // err is not consulted; only a null result is treated as having no response.
        if (result != null) { // 获得交易记录
            if (result.isSuccess()) { // 成功
                dealSuccessConditions(result);
            } else { // 失败情况
                dealFailedConditions(result);
            }
        } else { // 无数据
            callBack.showError();
        }
    }

    /**
     * 拉取成功
     */
    private void dealSuccessConditions(T result) {
        List<TransactionRecord> records = result.getTransactionRecordList();
        // A null list and an empty list both end in showNoData rather than passing an empty list
        // to showCoupons.
        if (records == null || records.size() == 0) {
            callBack.showNoData();
            return;
        }

        callBack.showCoupons(records);
    }

    /**
     * 处理失败的情况
     */
    private void dealFailedConditions(T result) {
        // The whole result object is passed on, so the presenter decides what to show from its
        // content.
        callBack.showHttpError(result);
    }

    @Override
    public void onTaskStart(TaskListener<T> listener) {
        callBack.hideNoData();
    }

    @Override
    public void onCancel() {
        callBack.showError();
    }
}
