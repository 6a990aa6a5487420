package com.zennotor.common.widget.recyclerview.loadmorerecyclerview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * RecyclerView that asks its OnLoadMoreEvent for the next page when it is scrolled to its last
 * row, and shows the paging state (loading, no more data, network error) in a footer row. The
 * footer needs the adapter to be a HeaderAndFooterRecyclerViewAdapter.
 */
public class LoadMoreRecyclerView extends RecyclerView {

    private OnLoadMoreEvent onLoadMoreEvent;
    private LoadingFooter.State state = LoadingFooter.State.Normal;
    private LoadingFooter footer;
    private View emptyView;
    private boolean showEmptyViewWhenFewData;
    private View.OnClickListener errorListener;

    public LoadMoreRecyclerView(Context context) {
        this(context, null);
    }

    public LoadMoreRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadMoreRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0) {
                    checkLoadMore();
                }
            }
        });
    }

    private void checkLoadMore() {
        Adapter adapter = getAdapter();
        if (state != LoadingFooter.State.Normal || onLoadMoreEvent == null || adapter == null
                || getChildCount() == 0) {
            return;
        }
        int last = getChildAdapterPosition(getChildAt(getChildCount() - 1));
        if (last >= adapter.getItemCount() - 1) {
            setLoadMoreStateLoading();
            onLoadMoreEvent.loadMore();
        }
    }

    public void setOnLoadMoreEvent(OnLoadMoreEvent onLoadMoreEvent) {
        this.onLoadMoreEvent = onLoadMoreEvent;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter);
        applyFooter(false);
    }

    /** The view shown as the last row once all data is loaded, in place of the "no more" text. */
    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        if (state == LoadingFooter.State.TheEnd) {
            applyFooter(false);
        }
    }

    public void setShowEmptyViewWhenFewData(boolean show) {
        this.showEmptyViewWhenFewData = show;
    }

    /** Leaves room below the last row, for screens with a bar floating over the list's bottom. */
    public void setShowBottomExtraSpace(boolean show) {
        setClipToPadding(!show);
        int extra = show ? (int) (60 * getResources().getDisplayMetrics().density) : 0;
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), extra);
    }

    /** Marks the list as complete without waiting for a scroll, showing the end row now. */
    public void showEmptyViewWithoutScroll() {
        setFooterViewState(LoadingFooter.State.TheEnd, null, false);
    }

    public void resetLoadMoreState() {
        setFooterViewState(LoadingFooter.State.Normal, null, false);
    }

    public void setLoadMoreStateLoading() {
        setFooterViewState(LoadingFooter.State.Loading, null, false);
    }

    /** The page arrived and more may follow. */
    public void setLoadMoreResultCompleted() {
        setFooterViewState(LoadingFooter.State.Normal, null, false);
    }

    public void setLoadMoreResultNoMoreData() {
        setFooterViewState(LoadingFooter.State.TheEnd, null, false);
    }

    /** A tap on the error row calls listener, or retries the load when listener is null. */
    public void setLoadMoreResultNetworkError(View.OnClickListener listener) {
        setFooterViewState(LoadingFooter.State.NetWorkError, listener, false);
    }

    /** Sets the paging state; with scrollToFooter the list scrolls to show the footer. */
    public void setFooterViewState(LoadingFooter.State state, View.OnClickListener errorListener,
                                   boolean scrollToFooter) {
        this.state = state;
        this.errorListener = errorListener;
        applyFooter(scrollToFooter);
    }

    private void applyFooter(boolean scrollToFooter) {
        if (!(getAdapter() instanceof HeaderAndFooterRecyclerViewAdapter)) {
            return;
        }
        HeaderAndFooterRecyclerViewAdapter adapter = (HeaderAndFooterRecyclerViewAdapter) getAdapter();
        if (state == LoadingFooter.State.Normal) {
            adapter.removeFooterView();
            return;
        }
        if (state == LoadingFooter.State.TheEnd && emptyView != null && showEmptyViewWhenFewData) {
            adapter.setFooterView(emptyView);
        } else {
            if (footer == null) {
                footer = new LoadingFooter(getContext());
            }
            footer.setState(state);
            footer.setOnClickListener(state != LoadingFooter.State.NetWorkError ? null : v -> {
                if (errorListener != null) {
                    errorListener.onClick(v);
                } else if (onLoadMoreEvent != null) {
                    setLoadMoreStateLoading();
                    onLoadMoreEvent.loadMore();
                }
            });
            adapter.setFooterView(footer);
        }
        if (scrollToFooter) {
            scrollToPosition(adapter.getItemCount() - 1);
        }
    }
}
