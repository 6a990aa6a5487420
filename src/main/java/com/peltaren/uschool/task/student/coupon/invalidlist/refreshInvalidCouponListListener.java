/*
 * Handles the reply to a refresh of the invalid-coupon list. The success and server-failure paths
 * match the first-load listener: showNoData or showCoupons on success, and showHttpError when
 * isSuccess is false. Start does nothing. A null result shows the network_error toast through the
 * stored Context and then calls hideError on the presenter. Cancellation does nothing.
 */
package com.peltaren.uschool.task.student.coupon.invalidlist;

import android.content.Context;

import com.hq.hqlib.task.TaskListener;
import com.zennotor.common.utils.ToastUtils;
import com.peltaren.uschool.R;
import com.peltaren.uschool.activities.coupon.myinvalid.contract.CouponListPresenter;
import com.peltaren.uschool.model.coupon.Coupon;

import java.util.List;

public class refreshInvalidCouponListListener<T extends InvalidListResult> implements TaskListener<T> {

    private CouponListPresenter callBack;
    /**
     * Needed to load the error string and show the toast; it is held for as long as the listener
     * lives.
     */
    private Context context;

    public refreshInvalidCouponListListener(CouponListPresenter callBack, Context context) {
        this.callBack = callBack;
        this.context = context;
    }
    @Override
    public void onTaskStart(TaskListener<T> task) {}

    @Override
    public void onTaskComplete(TaskListener<T> task, T result, Exception error) {
        // Only result decides the branch; error is not read, so any failure that yields no result
        // takes the toast path.
        if (result != null) {
            if (result.isSuccess()) {
                dealSuccessConditions(result);
            } else {
                dealFailedConditions(result);
            }
        } else {
            // The toast is the only feedback on this path; hideError is called rather than
            // showError, so an error screen is not shown during a refresh.
            ToastUtils.show(context, context.getString(R.string.network_error));
            callBack.hideError();
        }
    }

    @Override
    public void onCancel() {
    }

    private void dealSuccessConditions(T result) {
        List<Coupon> coupons = result.getInvalidCouponList();
        // An empty refreshed list switches to the no-data state, just as the first-load listener
        // does.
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
