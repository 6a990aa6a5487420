/*
 * Turns each of three load requests into an InvalidListTask, each run with its own listener.
 * First-page and refresh results go to the CouponListPresenter callback, and next-page results go
 * to the CouponListView callback. The model keeps no list or paging state. Each call builds a new
 * listener and task and starts it at once, and the page wanted is carried entirely by the
 * Parameter passed in.
 */
package com.peltaren.uschool.activities.coupon.myinvalid;

import android.content.Context;

import com.peltaren.uschool.activities.coupon.myinvalid.contract.CouponListPresenter;
import com.peltaren.uschool.activities.coupon.myinvalid.contract.CouponListView;
import com.peltaren.uschool.task.student.coupon.invalidlist.GetInvalidCouponListListener;
import com.peltaren.uschool.task.student.coupon.invalidlist.GetMoreInvalidCouponListListener;
import com.peltaren.uschool.task.student.coupon.invalidlist.InvalidListTask;
import com.peltaren.uschool.task.student.coupon.invalidlist.refreshInvalidCouponListListener;

public class InvalidListModel implements InvalidListContract.Model {

    /**
     * Receives first-page and refresh outcomes; InvalidListPresenter passes itself here.
     */
    private CouponListPresenter callBack;
    /**
     * Receives next-page outcomes; InvalidListPresenter passes itself here too, so both outcome
     * streams end in the same object.
     */
    private CouponListView loadMoreCallBack;
    private Context context;

    public InvalidListModel(CouponListPresenter callBack, CouponListView loadMoreCallBack,
                            Context context) {
        this.callBack = callBack;
        this.loadMoreCallBack = loadMoreCallBack;
        this.context = context;
    }

    @Override
    public void getUnvalidCouponList(Context context, InvalidListTask.Parameter parameter) {
        // The task gets the context argument, not the stored field.
        GetInvalidCouponListListener listener = new GetInvalidCouponListListener<>(callBack);
        InvalidListTask task = new InvalidListTask(context, listener, parameter);
        task.execute();
    }

    @Override
    public void refreshUnvalidCouponList(Context context, InvalidListTask.Parameter parameter) {
        // Unlike the other two listeners, the refresh listener is also given the context.
        refreshInvalidCouponListListener listener = new refreshInvalidCouponListListener<>(callBack,
                context);
        InvalidListTask task = new InvalidListTask(context, listener, parameter);
        task.execute();
    }

    @Override
    public void getMoreUnvalidCouponList(Context context, InvalidListTask.Parameter parameter) {
        // Uses the load-more callback rather than callBack, so these results are appended instead
        // of replacing the list.
        GetMoreInvalidCouponListListener listener = new GetMoreInvalidCouponListListener<>
                (loadMoreCallBack);
        InvalidListTask task = new InvalidListTask(context, listener, parameter);
        task.execute();
    }

}
