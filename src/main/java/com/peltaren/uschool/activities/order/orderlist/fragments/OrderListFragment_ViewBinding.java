/*
 * Binds OrderListFragment's four view fields and its reload button to views in the fragment
 * layout, and undoes it. The constructor finds each required view by id, throwing if one is
 * missing or of the wrong type. It gives the reload button a debouncing listener that calls the
 * fragment's onClick. unbind nulls the fields, detaches the button listener and drops the target,
 * so a second call throws.
 */
package com.peltaren.uschool.activities.order.orderlist.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltaren.uschool.R;

public class OrderListFragment_ViewBinding<T extends OrderListFragment>
        implements Unbinder {
    protected T target;
    /**
     * Kept so unbind can detach the listener set below.
     */
    private View reloadButton;

    @UiThread
    public OrderListFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.noDataView = Utils.findRequiredViewAsType(source, R.id.no_data_view, "field 'noDataView'", LinearLayout.class);
        target.networkErrorView = Utils.findRequiredViewAsType(source, R.id.network_error_view, "field 'networkErrorView'", LinearLayout.class);
        target.orderListContainer = Utils.findRequiredViewAsType(source, R.id.order_list, "field 'orderListContainer'", RecyclerView.class);
        target.swipeContainer = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'swipeContainer'", SwipeRefreshLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.reload_btn, "method 'onClick'");
        reloadButton = view;
        // The debouncing listener ignores a click that arrives right after another, so one tap
        // starts one load.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.noDataView = null;
        target.networkErrorView = null;
        target.orderListContainer = null;
        target.swipeContainer = null;

        // Detaching the listener removes the button's reference to the fragment before the button
        // reference itself is dropped.
        reloadButton.setOnClickListener(null);
        reloadButton = null;

        this.target = null;
    }
}
