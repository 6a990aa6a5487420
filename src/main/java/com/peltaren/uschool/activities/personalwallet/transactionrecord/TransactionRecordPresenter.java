/*
 * Coordinates the transaction record screen. The activity calls requestRecords, the presenter
 * passes the request to the model, and the model's listeners call back into this presenter's
 * list-presenter and list-view methods, which drive the view. It is both callback targets for its
 * own model, passing itself twice when creating it. The showCoupons and showNoData callbacks
 * replace or clear the whole list, while showData appends a page and marks the footer complete.
 */
package com.peltaren.uschool.activities.personalwallet.transactionrecord;

import android.content.Context;

import com.hq.hqlib.types.HttpResult;
import com.peltaren.uschool.activities.coupon.myinvalid.contract.CouponListPresenter;
import com.peltaren.uschool.activities.coupon.myinvalid.contract.CouponListView;
import com.peltaren.uschool.model.finance.TransactionRecord;
import com.peltaren.uschool.task.student.finance.transactionrecordlist.TransactionRecordListTask;

import java.util.List;

public class TransactionRecordPresenter implements CouponListView<List<TransactionRecord>>,
        CouponListPresenter<List<TransactionRecord>> {
    private TransactionRecordContract.TransactionRecordView view;
    private TransactionRecordContract.Model model;
    private Context context;

    public TransactionRecordPresenter(TransactionRecordContract.TransactionRecordView view, Context context) {
        this.view = view;
        this.model = new TransactionRecordModel(this, this, context);
        this.context = context;
    }

    // requestType: 0 = first load, 1 = refresh, 2 = load more
    public void requestRecords(Context context, TransactionRecordListTask.Parameter parameter, int requestType) {
        // Any other request type is ignored and no request is made.
        if (requestType == 0) {
            model.getTransactionRecordList(context, parameter);
        } else if (requestType == 1) {
            model.refreshTransactionRecordList(context, parameter);
        } else if (requestType == 2) {
            model.getMoreTransactionRecordList(context, parameter);
        }
    }

    @Override
    public void showError() {
        // Hides the spinner and the empty view before showing the error view, so only the error
        // placeholder is visible.
        view.hideRefreshing();
        view.hideEmptyView();
        view.showErrorView();
    }

    @Override
    public void hideError() {
        view.hideRefreshing();
    }

    @Override
    public void showCoupons(List<TransactionRecord> records) {
        // A full result hides the spinner and the error view and swaps in the new list.
        view.hideRefreshing();
        view.hideErrorView();
        view.replaceRecordsResult(records);
        view.hideEmptyView();
    }

    @Override
    public void showNoData() {
        view.hideRefreshing();
        view.hideErrorView();
        // Clears the shown list so no rows from an earlier load remain under the empty view.
        view.clearRecords();
        view.showEmptyView();
    }

    @Override
    public void hideNoData() {
        // hideNoData turns the refresh spinner on.
        view.showRefreshing();
    }

    @Override
    public void showHttpError(HttpResult httpResult) {
        view.hideRefreshing();
        view.showError(httpResult);
    }

    @Override
    public void showData(List<TransactionRecord> records) {
        // A load-more page is appended to the list, then the footer is marked complete.
        view.appendData(records);
        view.showLoadMoreCompleted();
    }

    @Override
    public void showLoading() {
        view.showLoadMoreNetworkError();
    }

    @Override
    public void hideLoading() {
        view.showLoadMoreNoMoreData();
    }

    @Override
    public void showEmpty() {
        view.showLoadMoreLoading();
    }
}
