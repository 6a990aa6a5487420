/*
 * Declares the display callbacks for a coupon list of type T: error states, an HTTP error result,
 * the coupon data, and a no-data state.
 */
package com.peltaren.uschool.activities.coupon.myinvalid.contract;

import com.hq.hqlib.types.HttpResult;

/**
 * 优惠券列表的基础Presenter
 */

public interface CouponListPresenter<T> {
    void showError();

    void showHttpError(HttpResult result);

    void showCoupons(T list);

    void hideError();

    void showNoData();

    void hideNoData();
}
