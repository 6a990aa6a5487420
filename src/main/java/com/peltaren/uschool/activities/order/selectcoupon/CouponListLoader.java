/*
 * Fetches the recommended coupon list for an order parameter by running a RecommendListTask, then
 * hands the valid and invalid lists to a CouponListCallback. The two entry points share the same
 * task and success path but give different feedback. loadCoupons drives the activity's full-screen
 * loading indicator and switches to the error view on failure or cancel. refreshCoupons only stops
 * the swipe spinner and shows a toast on failure, so the lists already on screen stay in place.
 */
package com.peltaren.uschool.activities.order.selectcoupon;

import android.support.v4.widget.SwipeRefreshLayout;

import com.hq.hqlib.task.TaskListener;
import com.zennotor.common.utils.ToastUtils;
import com.peltaren.uschool.R;
import com.peltaren.uschool.task.student.coupon.RecommendListResult;
import com.peltaren.uschool.task.student.coupon.RecommendListTask;

public class CouponListLoader {
    private SelectCouponActivity activity;
    private CouponListCallback callback;
    private SwipeRefreshLayout swipeRefresh;

    public CouponListLoader(SelectCouponActivity activity, CouponListCallback callback, SwipeRefreshLayout swipeRefresh) {
        this.activity = activity;
        this.callback = callback;
        this.swipeRefresh = swipeRefresh;
    }

    /**
     * No loading indicator is started here; the only feedback is turning the swipe spinner off
     * when the task completes or is cancelled.
     */
    public void refreshCoupons(RecommendListTask.RecommendListParameter parameter) {
        TaskListener listener = new TaskListener() {
            @Override public void onTaskStart(TaskListener task) {

            }

            @Override public void onTaskComplete(TaskListener task, Object result, Exception e) {
                handleResult(task, (RecommendListResult) result, e);
            }

            public void handleResult(TaskListener<RecommendListResult> task, RecommendListResult taskResult, Exception e) {
                // The spinner is stopped before the result is checked, so it goes off on success
                // and failure alike.
                swipeRefresh.setRefreshing(false);
                // A null result or one not marked successful counts as failure; the exception
                // argument is not consulted.
                if (taskResult == null || !taskResult.isSuccess()) {
                    ToastUtils.show(activity, activity.getString(R.string.network_error));
                } else {
                    callback.onCouponsLoaded(taskResult.getValidCouponList(), taskResult.getInvalidCouponList());
                }
            }


            @Override public void onCancel() {
                swipeRefresh.setRefreshing(false);
            }
        };

        new RecommendListTask(activity, listener, parameter).execute();
    }

    public void loadCoupons(RecommendListTask.RecommendListParameter parameter) {
        TaskListener listener = new TaskListener() {
            @Override public void onTaskStart(TaskListener task) {
                activity.getViewHelper().showLoading();
            }

            @Override public void onTaskComplete(TaskListener task, Object result, Exception e) {
                handleResult(task, (RecommendListResult) result, e);
            }

            public void handleResult(TaskListener<RecommendListResult> task, RecommendListResult taskResult,
                                     Exception e) {
                // The loading indicator is hidden on every outcome before either the lists or the
                // error view is shown.
                activity.getViewHelper().hideLoading();
                if (taskResult == null || !taskResult.isSuccess()) {
                    activity.showErrorView();
                    ToastUtils.show(activity, activity.getString(R.string.network_error));
                } else {
                    callback.onCouponsLoaded(taskResult.getValidCouponList(), taskResult.getInvalidCouponList());
                }
            }


            // A cancelled first load ends like a failed one, on the error view, but without the
            // toast.
            @Override public void onCancel() {
                activity.getViewHelper().hideLoading();
                activity.showErrorView();
            }
        };

        new RecommendListTask(activity, listener, parameter).execute();
    }
}
