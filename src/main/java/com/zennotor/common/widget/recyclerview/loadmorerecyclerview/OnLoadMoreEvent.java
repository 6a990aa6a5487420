package com.zennotor.common.widget.recyclerview.loadmorerecyclerview;

/** Called by LoadMoreRecyclerView when the list is scrolled to its end and may load more. */
public interface OnLoadMoreEvent {
    void loadMore();
}
