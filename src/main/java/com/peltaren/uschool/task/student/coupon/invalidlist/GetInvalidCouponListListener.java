/*
 * Drives a CouponListPresenter from the events of an invalid-coupon list request, for the first
 * load. When the request starts it hides the no-data state. On completion it chooses one of four
 * presenter calls, depending on whether the result is missing, failed, empty or filled. The error
 * argument is not read; only the presence of result decides between the error paths.
 */
package com.peltaren.uschool.task.student.coupon.invalidlist;

import com.hq.hqlib.task.TaskListener;
import com.peltaren.uschool.activities.coupon.myinvalid.contract.CouponListPresenter;
import com.peltaren.uschool.model.coupon.Coupon;

import java.util.List;

public class GetInvalidCouponListListener<T extends InvalidListResult> implements TaskListener<T> {

    private CouponListPresenter callBack;

    public GetInvalidCouponListListener(CouponListPresenter callBack) {
        this.callBack = callBack;
    }
    /**
     * Runs before the request, clearing any no-data state left over from an earlier load.
     */
    @Override
    public void onTaskStart(TaskListener<T> task) {
        callBack.hideNoData();
    }

    @Override
    public void onTaskComplete(TaskListener<T> task, T result, Exception error) {
        // A null result means no usable reply came back and leads to showError. A result with
        // isSuccess false goes to showHttpError with the result itself, so the presenter can read
        // the server's failure details.
        if (result != null) {
            if (result.isSuccess()) {
                dealSuccessConditions(result);

            } else {
                dealFailedConditions(result);
            }
        } else {
            callBack.showError();
        }
    }

    @Override
    public void onCancel() {

    }

    private void dealSuccessConditions(T result) {
        List<Coupon> coupons = result.getInvalidCouponList();
        // An empty list switches to the no-data state instead of showing an empty list of coupons.
        if (coupons == null || coupons.size() == 0) {
            callBack.showNoData();
        } else {
            callBack.showCoupons(coupons);
        }
    }

    private void dealFailedConditions(T result) {
        callBack.showHttpError(result);
    }


}
