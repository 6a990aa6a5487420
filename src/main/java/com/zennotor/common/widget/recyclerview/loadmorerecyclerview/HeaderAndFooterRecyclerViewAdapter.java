/*
 * Presents the wrapped adapter's items unchanged at positions 0 to n-1 and, when a footer view is
 * set, one extra row at position n. The observer registered in the constructor relays the inner
 * adapter's change events to the RecyclerView, setFooterView announces the footer row's insertion,
 * change or removal, and binding moves the footer view into an empty FrameLayout holder made by
 * this adapter.
 */
package com.zennotor.common.widget.recyclerview.loadmorerecyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Wraps a list adapter and adds one footer row after its items (used by LoadMoreRecyclerView for
 * its load-more footer). Changes announced by the wrapped adapter are passed on.
 */
public class HeaderAndFooterRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Reserved view type for the footer row; it must not equal any type the inner adapter returns.
     */
    private static final int TYPE_FOOTER = Integer.MIN_VALUE + 1;

    private final RecyclerView.Adapter inner;
    private View footerView;

    public HeaderAndFooterRecyclerViewAdapter(RecyclerView.Adapter adapter) {
        this.inner = adapter;
        // Inner rows keep their positions, since nothing is placed before them, so ranges are
        // passed on as they are; a move is sent as a full refresh.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart, itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        });
    }

    public RecyclerView.Adapter getInnerAdapter() {
        return inner;
    }


    public void setFooterView(View footer) {
        // Setting the same footer again sends a change at position n so the row is rebound; null
        // over null sends nothing.
        if (footer == footerView) {
            if (footer != null) {
                notifyItemChanged(inner.getItemCount());
            }
            return;
        }
        boolean had = footerView != null;
        footerView = footer;
        // With 10 inner items the footer row is position 10: the first set inserts it there,
        // replacing one footer with another changes it, and null removes it.
        if (footer == null) {
            notifyItemRemoved(inner.getItemCount());
        } else if (had) {
            notifyItemChanged(inner.getItemCount());
        } else {
            notifyItemInserted(inner.getItemCount());
        }
    }

    public void removeFooterView() {
        setFooterView(null);
    }

    @Override
    public int getItemCount() {
        return inner.getItemCount() + (footerView == null ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        return position < inner.getItemCount() ? inner.getItemViewType(position) : TYPE_FOOTER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            FrameLayout holderView = new FrameLayout(parent.getContext());
            holderView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(holderView) {
            };
        }
        return inner.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position < inner.getItemCount()) {
            inner.onBindViewHolder(holder, position);
            return;
        }
        FrameLayout holderView = (FrameLayout) holder.itemView;
        // A view can have only one parent, so the footer is detached from any earlier holder
        // before being added here; when it already sits in this holder nothing moves.
        if (footerView != null && footerView.getParent() != holderView) {
            if (footerView.getParent() instanceof ViewGroup) {
                ((ViewGroup) footerView.getParent()).removeView(footerView);
            }
            holderView.removeAllViews();
            holderView.addView(footerView);
        }
    }
}
