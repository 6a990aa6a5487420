/*
 * Binds AllKnowledgePointActivity's annotated view fields to views found in a source view, wires
 * the reload button to reloadList, and undoes both in unbind. Each lookup is required, so a layout
 * missing any of the five ids fails while the binding is built, not on first use.
 */
package com.peltaren.uschool.activities.knowledgeforecast.allknowledgepoint;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennotor.common.widget.recyclerview.loadmorerecyclerview.LoadMoreRecyclerView;
import com.peltaren.uschool.R;

/**
 * AllKnowledgePointActivity的Binding类
 * 
 * @param <T> AllKnowledgePointActivity
 */
public class AllKnowledgePointActivity_ViewBinding<T extends AllKnowledgePointActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can remove the click listener, which holds a reference to the target.
     */
    private View reloadButtonView;

    @UiThread
    public AllKnowledgePointActivity_ViewBinding(final T target, View source) {
        this.target = target;
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.all_knowledge_refresh_layout,
                "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.knowledgePointRV = Utils.findRequiredViewAsType(source, R.id.all_knowledge_point_recycler_view,
                "field 'knowledgePointRV'", LoadMoreRecyclerView.class);
        // One lookup serves both the reloadBtn field and the click binding; the cast checks that
        // the view is a TextView.
        View view = Utils.findRequiredView(source, R.id.reload_btn, "field 'reloadBtn' and method 'reloadList'");
        target.reloadBtn = Utils.castView(view, R.id.reload_btn, "field 'reloadBtn'", TextView.class);
        reloadButtonView = view;
        // The debouncing listener ignores further clicks until the current one has been handled,
        // so a rapid double tap triggers one reload.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.reloadList();
            }
        });
        target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
        target.errorView = Utils.findRequiredView(source, R.id.error_view, "field 'errorView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first sets target to null at its end.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        target.refreshLayout = null;
        target.knowledgePointRV = null;
        target.reloadBtn = null;
        target.emptyView = null;
        target.errorView = null;

        // The listener is removed before the reference is dropped, so the button no longer keeps
        // the activity reachable.
        reloadButtonView.setOnClickListener(null);
        reloadButtonView = null;
        
        this.target = null;
    }
}
