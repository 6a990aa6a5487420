package com.peltaren.uschool.activities.coupon.myinvalid.contract;

/**
 * 列表View的公共部分: the error and empty pages. The list's own data and loading calls are in the
 * screens' sub-interfaces.
 */
public interface CouponBaseView<T> {

    void showErrorView();

    void hideErrorView();

    void showEmptyView();

    void hideEmptyView();
}
