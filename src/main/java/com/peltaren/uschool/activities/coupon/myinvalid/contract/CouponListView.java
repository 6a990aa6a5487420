/*
 * Declares the common display steps of a coupon list view: show data of type T, toggle loading,
 * and show the empty state.
 */
package com.peltaren.uschool.activities.coupon.myinvalid.contract;

/**
 * 优惠券列表View的公共部分
 */

public interface CouponListView<T> {
    void showData(T data);

    void showLoading();

    void hideLoading();

    void showEmpty();
}
