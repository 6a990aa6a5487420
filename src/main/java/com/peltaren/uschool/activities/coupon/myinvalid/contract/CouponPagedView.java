/*
 * Adds paging to the coupon list view: appending a further page of T and showing each load-more
 * footer state (loading, network error, no more data, completed).
 */
package com.peltaren.uschool.activities.coupon.myinvalid.contract;

/**
 * 分页数据列表的View
 */

public interface CouponPagedView<T> extends CouponBaseView<T> {
    void appendData(T data);

    void showLoadMoreLoading();

    void showLoadMoreNetworkError();

    void showLoadMoreNoMoreData();

    void showLoadMoreCompleted();
}
