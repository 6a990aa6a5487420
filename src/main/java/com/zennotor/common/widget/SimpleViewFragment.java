/*
 * Builds its views in code: a FrameLayout that stacks a SwipeRefreshLayout around a
 * LoadMoreRecyclerView with two hidden, centred message views. show() keeps exactly one of the
 * three visible. Pull-down goes to pullDownRefresh and reaching the list end goes to
 * pullUpLoadMore. onViewCreated triggers loadData, and a tap on the error view triggers reLoad.
 * Subclasses report results through the show methods, which return quietly before the views exist.
 */
package com.zennotor.common.widget;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zennotor.common.widget.recyclerview.loadmorerecyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.zennotor.common.widget.recyclerview.loadmorerecyclerview.LoadMoreRecyclerView;

/**
 * A tab page holding a pull-to-refresh, load-more list, with an empty view and an error view (a
 * tap on it reloads). Subclasses give the adapter, the tab title and the three loads.
 */
public abstract class SimpleViewFragment extends Fragment {

    /**
     * Set by the second constructor or by onAttach. onCreateView builds every view from it, so it
     * must be non-null by then.
     */
    protected Context context;
    private SwipeRefreshLayout refreshLayout;
    private LoadMoreRecyclerView recyclerView;
    private TextView emptyView;
    private TextView errorView;

    public SimpleViewFragment() {
    }

    /**
     * When Android recreates a fragment it uses the no-argument constructor, and then context
     * comes only from onAttach.
     */
    public SimpleViewFragment(Context context) {
        this.context = context;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /** The title of this page's tab. */
    public abstract String setTitle();

    protected abstract RecyclerView.Adapter getAdapter();

    protected abstract void pullDownRefresh();

    protected abstract void pullUpLoadMore();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(context);
        refreshLayout = new SwipeRefreshLayout(context);
        recyclerView = new LoadMoreRecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Reaching the end of the list calls pullUpLoadMore; the showLoadMore methods below report
        // how that load ended.
        recyclerView.setOnLoadMoreEvent(this::pullUpLoadMore);
        refreshLayout.addView(recyclerView);
        refreshLayout.setOnRefreshListener(this::pullDownRefresh);
        root.addView(refreshLayout);
        // Both message views start GONE (see message), so the list stays visible until a show call
        // changes it.
        emptyView = message("暂无数据");
        root.addView(emptyView);
        errorView = message("网络异常，点击重试");
        errorView.setOnClickListener(v -> reLoad());
        root.addView(errorView);
        return root;
    }

    private TextView message(String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(0xFF999999);
        view.setGravity(Gravity.CENTER);
        view.setVisibility(View.GONE);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs on every view creation, so a view rebuilt after being destroyed loads again.
        loadData();
    }

    /** The first load; subclasses start their request after calling this. */
    protected void loadData() {
        showRefreshLoading();
    }

    /** Reload after an error; subclasses start their request after calling this. */
    protected void reLoad() {
        // Makes the list visible again, hiding the error view, before the spinner starts.
        show(refreshLayout);
        showRefreshLoading();
    }

    private void show(View shown) {
        // Before onCreateView all three views are null; checking refreshLayout covers the others,
        // since all are created in the same call.
        if (refreshLayout == null) {
            return;
        }
        refreshLayout.setVisibility(shown == refreshLayout ? View.VISIBLE : View.GONE);
        emptyView.setVisibility(shown == emptyView ? View.VISIBLE : View.GONE);
        errorView.setVisibility(shown == errorView ? View.VISIBLE : View.GONE);
    }

    /** Shows the list; the adapter is built when the first data is shown, then told of changes. */
    public void showContentView() {
        show(refreshLayout);
        if (recyclerView == null) {
            return;
        }
        // Only the first call wraps getAdapter() in HeaderAndFooterRecyclerViewAdapter, so
        // getAdapter is called once per view; later calls only notify the wrapper.
        if (recyclerView.getAdapter() == null) {
            recyclerView.setAdapter(new HeaderAndFooterRecyclerViewAdapter(getAdapter()));
        } else {
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    public void showEmptyView() {
        // Stops the pull spinner before swapping views, so an empty result does not leave it
        // spinning.
        showRefreshComplete();
        show(emptyView);
    }

    public void showErrorView() {
        // Same order as showEmptyView; a tap on the error view shown here then calls reLoad.
        showRefreshComplete();
        show(errorView);
    }

    public void showRefreshLoading() {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(true);
        }
    }

    public void showRefreshComplete() {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }

    /**
     * Each load-more state call is skipped if the list has not been created yet.
     */
    public void showLoadMoreLoading() {
        if (recyclerView != null) {
            recyclerView.setLoadMoreStateLoading();
        }
    }

    public void showLoadMoreComplete() {
        if (recyclerView != null) {
            recyclerView.setLoadMoreResultCompleted();
        }
    }

    public void showLoadMoreNetError() {
        if (recyclerView != null) {
            recyclerView.setLoadMoreResultNetworkError(null);
        }
    }

    public void showLoadMoreNoMoreData() {
        if (recyclerView != null) {
            recyclerView.setLoadMoreResultNoMoreData();
        }
    }
}
