/*
 * Relays events of a load-more request for invalid coupons to a CouponListView. Start calls
 * showEmpty. A successful non-empty page goes to showData. A successful empty page calls
 * hideLoading. A null or failed result calls showLoading. Cancel calls showData with null. The
 * error argument is not read; only the result decides which branch runs.
 */
package com.peltaren.uschool.task.student.coupon.invalidlist;

import com.hq.hqlib.task.TaskListener;
import com.peltaren.uschool.activities.coupon.myinvalid.contract.CouponListView;
import com.peltaren.uschool.model.coupon.Coupon;

import java.util.List;

/**
 * 获取更多无效优惠券列表的回调接口实现类
 */
public class GetMoreInvalidCouponListListener<T extends InvalidListResult> implements TaskListener<T> {

    private CouponListView loadMoreCallBack;

    public GetMoreInvalidCouponListListener(CouponListView loadMoreCallBack) {
        this.loadMoreCallBack = loadMoreCallBack;
    }

    @Override
    public void onTaskStart(TaskListener<T> task) {
        loadMoreCallBack.showEmpty();
    }

    @Override
    public void onTaskComplete(TaskListener<T> task, T result, Exception error) {
        // A null result and a result with isSuccess false take the same branch, so the view cannot
        // tell them apart.
        if (result != null && result.isSuccess()) {
            List<Coupon> data = result.getInvalidCouponList();
            // An empty page is passed on as hideLoading and not as showData, so the view receives
            // no list in that case.
            if (data == null || data.size() == 0) {
                loadMoreCallBack.hideLoading();
            } else {
                loadMoreCallBack.showData(data);
            }
        } else {
            loadMoreCallBack.showLoading();
        }
    }

    @Override
    public void onCancel() {
        // Cancellation passes null, not an empty list, so showData must accept null.
        loadMoreCallBack.showData(null);
    }

}
