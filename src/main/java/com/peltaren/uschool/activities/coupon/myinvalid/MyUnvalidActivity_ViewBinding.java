/*
 * Connects the activity's annotated view fields to views in its layout and ties the reload
 * button's click to reloadData. unbind undoes all of this. The constructor looks up each view by
 * id under the given root, and a view that is missing or has another type makes the lookup fail.
 * unbind nulls every field and removes the click listener; since it also drops the target, a
 * second call throws.
 */
package com.peltaren.uschool.activities.coupon.myinvalid;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennotor.common.widget.recyclerview.loadmorerecyclerview.LoadMoreRecyclerView;
import com.peltaren.uschool.R;

public class MyUnvalidActivity_ViewBinding<T extends MyUnvalidActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so that unbind can detach the click listener from the button.
     */
    private View reloadBtnView;

    @UiThread
    public MyUnvalidActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The quoted description names the field in the error raised when the id is absent or the
        // view has a different type.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field" +
                " 'recyclerView'", LoadMoreRecyclerView.class);
        // The description names both the field and the method, because this one view feeds both.
        view = Utils.findRequiredView(source, R.id.reload_btn, "field 'reloadBtn' and method 'reloadData'");
        target.reloadBtn = Utils.castView(view, R.id.reload_btn, "field 'reloadBtn'", TextView
                .class);
        reloadBtnView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap calls
        // reloadData once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.reloadData();
            }
        });
        target.errorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field " +
                "'errorView'", NestedScrollView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field " +
                "'emptyView'", NestedScrollView.class);
        target.swipeContainer = Utils.findRequiredViewAsType(source, R.id.swipe_container,
                "field 'swipeContainer'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is null after a first unbind, so a repeated call throws instead of passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recyclerView = null;
        target.reloadBtn = null;
        target.errorView = null;
        target.emptyView = null;
        target.swipeContainer = null;

        // Clearing the listener means the button no longer refers to the activity through the
        // click handler.
        reloadBtnView.setOnClickListener(null);
        reloadBtnView = null;

        this.target = null;
    }
}
