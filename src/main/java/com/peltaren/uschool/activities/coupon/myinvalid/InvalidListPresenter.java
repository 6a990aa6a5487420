/*
 * Connects the activity to InvalidListModel: it implements both callback interfaces the model
 * reports to and turns each callback into calls on the view. loadCoupons chooses one of three
 * model requests from a state code. Results come back through the overridden methods below, some
 * of which drive the full-screen loading, error and empty views. Others drive the load-more footer
 * or append a page. The presenter holds no coupon data itself; the view owns the list.
 */
package com.peltaren.uschool.activities.coupon.myinvalid;

import android.content.Context;

import com.hq.hqlib.types.HttpResult;
import com.peltaren.uschool.activities.coupon.myinvalid.contract.CouponListPresenter;
import com.peltaren.uschool.activities.coupon.myinvalid.contract.CouponListView;
import com.peltaren.uschool.model.coupon.Coupon;
import com.peltaren.uschool.task.student.coupon.invalidlist.InvalidListTask;

import java.util.List;

public class InvalidListPresenter implements CouponListView<List<Coupon>>,
        CouponListPresenter<List<Coupon>>  {

    private InvalidListContract.Model model;
    private InvalidListContract.InvalidListView view;
    private Context context;

    public InvalidListPresenter(InvalidListContract.InvalidListView view, Context context) {
        this.view = view;
        // Passes itself as both callbacks, so every model outcome returns to this object.
        this.model = new InvalidListModel(this, this, context);
        this.context = context;
    }


    // state: 0 = first page, 1 = pull-to-refresh, 2 = next page
    public void loadCoupons(Context context, InvalidListTask.Parameter parameter, int state) {
        // Any state other than 0, 1 or 2 starts no request and reports nothing to the view.
        if (state == 0) {
            model.getUnvalidCouponList(context, parameter);
        } else if (state == 1) {
            model.refreshUnvalidCouponList(context, parameter);
        } else if (state == 2) {
            model.getMoreUnvalidCouponList(context, parameter);
        }
    }

    @Override
    public void showError() {
        // Hides the spinner and the empty view before showing the error view, so only the error
        // view remains visible.
        view.hideLoading();
        view.hideEmptyView();
        view.showErrorView();
    }

    @Override
    public void hideError() {
        view.hideLoading();
    }

    @Override
    public void showCoupons(List<Coupon> coupons) {
        // Clears loading and error first, then hands the list to the view, which replaces what it
        // held.
        view.hideLoading();
        view.hideErrorView();
        view.onGetSuccess(coupons);
        view.hideEmptyView();
    }

    @Override
    public void showNoData() {
        // Empties the view's list before showing the empty view, so coupons from an earlier load
        // do not stay underneath it.
        view.hideLoading();
        view.hideErrorView();
        view.clearCoupons();
        view.showEmptyView();
    }

    @Override
    public void hideNoData() {
        // Maps this callback onto the view's full-screen loading indicator.
        view.showLoading();
    }

    @Override
    public void showLoading() {
        // Maps onto the footer's network-error state, which in the activity also stops the
        // pull-to-refresh spinner.
        view.showLoadMoreNetworkError();
    }

    @Override
    public void hideLoading() {
        // Maps onto the footer's no-more-data state.
        view.showLoadMoreNoMoreData();
    }

    @Override
    public void showEmpty() {
        // Maps onto the footer's loading state.
        view.showLoadMoreLoading();
    }

    @Override
    public void showHttpError(HttpResult httpResult) {
        // Stops loading and then shows the server message; the error and empty views are left as
        // they were.
        view.hideLoading();
        view.showErrorMessage(httpResult);
    }

    @Override
    public void showData(List<Coupon> coupons) {
        // A next page is appended rather than replacing the list, then the footer is marked
        // completed.
        view.appendData(coupons);
        view.showLoadMoreCompleted();
    }
}
