/*
 * Declares the two sides the invalid-coupon presenter connects: a view that shows loading, errors
 * and pages of coupons, and a model whose three methods each start an InvalidListTask for one
 * page.
 */
package com.peltaren.uschool.activities.coupon.myinvalid;

import android.content.Context;

import com.hq.hqlib.types.HttpResult;

import com.peltaren.uschool.activities.coupon.myinvalid.contract.CouponPagedView;
import com.peltaren.uschool.model.coupon.Coupon;
import com.peltaren.uschool.task.student.coupon.invalidlist.InvalidListTask;

import java.util.List;

public interface InvalidListContract {

    /**
     * Builds on CouponPagedView with a full-screen loading indicator, an error message for a
     * failed HttpResult, and calls that replace or clear the whole displayed list.
     */
    interface InvalidListView extends CouponPagedView<List<Coupon>> {
        void showLoading();

        void hideLoading();

        void showErrorMessage(HttpResult result);

        void onGetSuccess(List<Coupon> coupons);

        void clearCoupons();
    }

    interface Model {
        /**
         * Each method returns nothing, so results reach the caller only through whatever callbacks
         * the implementation holds.
         */
        void getUnvalidCouponList(Context context, InvalidListTask.Parameter parameter);

        void refreshUnvalidCouponList(Context context, InvalidListTask.Parameter parameter);

        void getMoreUnvalidCouponList(Context context, InvalidListTask.Parameter parameter);
    }
}
