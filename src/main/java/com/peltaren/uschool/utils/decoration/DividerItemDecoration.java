/*
 * Draws the theme's list divider below and to the right of each visible RecyclerView child,
 * skipping children judged to be in the last row or last column. onDrawOver runs the horizontal
 * pass and then the vertical pass. Each pass asks isBottomItem or isRightmostItem, which work out
 * row and column from the adapter position, the adapter's item count and getSpanCount. Layout
 * managers other than grid and staggered grid get span count -1 and match no branch, so every
 * child receives both dividers.
 */
package com.peltaren.uschool.utils.decoration;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * A single attribute is read from the context's theme, so index 0 of the TypedArray refers to
     * it.
     */
    private static final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };

    private Drawable divider;

    public DividerItemDecoration(Context context) {
        final TypedArray styledAttributes = context.obtainStyledAttributes(ATTRS);
        divider = styledAttributes.getDrawable(0);
        // The TypedArray must be recycled once the drawable is read; the divider Drawable itself
        // is kept and reused for every draw.
        styledAttributes.recycle();
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Both passes run after the children are drawn, so the dividers appear over item content.
        drawHorizontalDividers(c, parent);
        drawVerticalDividers(c, parent);
    }

    public void drawHorizontalDividers(Canvas canvas, RecyclerView parent) {
        final int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            // The checks compare the child's adapter position with the adapter's item count.
            if (isBottomItem(parent, parent.getChildAdapterPosition(child))) continue;
            RecyclerView.LayoutParams params =
                    (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left = child.getLeft() - params.leftMargin;
            // Extending right by the divider width makes the horizontal line also cover the corner
            // where this child's vertical divider sits.
            final int right = child.getRight() + params.rightMargin + divider.getIntrinsicWidth();
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + divider.getIntrinsicHeight();
            divider.setBounds(left, top, right, bottom);
            divider.draw(canvas);
        }
    }

    public void drawVerticalDividers(Canvas canvas, RecyclerView parent) {
        final int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            if (isRightmostItem(parent, parent.getChildAdapterPosition(child))) continue;
            RecyclerView.LayoutParams params =
                    (RecyclerView.LayoutParams) child.getLayoutParams();
            final int top = child.getTop() - params.topMargin;
            final int bottom = child.getBottom() + params.bottomMargin;
            final int left = child.getRight() + params.rightMargin;
            final int right = left + divider.getIntrinsicWidth();
            divider.setBounds(left, top, right, bottom);
            divider.draw(canvas);
        }
    }

    private boolean isRightmostItem(RecyclerView parent, int position) {
        int spanCount = getSpanCount(parent);
        int itemCount = parent.getAdapter().getItemCount();
        boolean isRightMostItem = false;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            // Assumes positions fill columns left to right, one span each; with spanCount 3,
            // positions 2, 5 and 8 count as rightmost.
            if ((position + 1) % spanCount == 0) {
                isRightMostItem = true;
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                if ((position + 1) % spanCount == 0) {
                    isRightMostItem = true;
                }
            } else {
                // A horizontal staggered grid lays its spans out as rows, so the last column
                // starts at the first position of the final group: 10 items and span 3 give
                // threshold 9.
                if (position >= (itemCount % spanCount == 0 ? itemCount - spanCount : itemCount - (itemCount % spanCount))) {
                    isRightMostItem = true;
                }
            }
        }
        return isRightMostItem;
    }

    private boolean isBottomItem(RecyclerView parent, int position) {
        int spanCount = getSpanCount(parent);
        int itemCount = parent.getAdapter().getItemCount();
        boolean bottomItem = false;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            // The threshold is the first position of the last row: 9 items and span 3 give 9 - 3 =
            // 6 (positions 6 to 8), while 10 items give 10 - 1 = 9 (only position 9).
            if (position >= (itemCount % spanCount == 0 ? itemCount - spanCount : itemCount - (itemCount % spanCount))) {
                bottomItem = true;
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                if (position >= (itemCount % spanCount == 0 ? itemCount - spanCount : itemCount - (itemCount % spanCount))) {
                    bottomItem = true;
                }
            } else {
                // In a horizontal staggered grid the last span is the bottom row, so this reuses
                // the rightmost test from the vertical case.
                if ((position + 1) % spanCount == 0) {
                    bottomItem = true;
                }
            }
        }
        return bottomItem;
    }

    private int getSpanCount(RecyclerView parent) {
        // -1 marks an unrecognised layout manager; callers use the value only inside the grid or
        // staggered branches, so it never becomes a divisor.
        int spanCount = -1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }
        return spanCount;
    }


}
