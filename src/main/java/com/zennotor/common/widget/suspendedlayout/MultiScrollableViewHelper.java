package com.zennotor.common.widget.suspendedlayout;

import android.view.View;

/** Knows the scrollable view of the page currently shown under a SuspendedLayout's header. */
public class MultiScrollableViewHelper {

    /** A page (usually a fragment) that shows its content in one scrollable view. */
    public interface ScrollableContainer {
        View getScrollableView();
    }

    private ScrollableContainer currentContainer;

    public void setCurrentScrollableContainer(ScrollableContainer container) {
        this.currentContainer = container;
    }

    /** True when the current page's content is scrolled to its top (or there is none). */
    public boolean isTop() {
        View view = currentContainer == null ? null : currentContainer.getScrollableView();
        return view == null || !view.canScrollVertically(-1);
    }
}
