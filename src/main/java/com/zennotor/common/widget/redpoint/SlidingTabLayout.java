/*
 * Lays out one equal-width text tab per page of a ViewPager and draws an underline under the tab
 * of the current page. setViewPager builds the tabs and registers a page listener; page changes,
 * by swipe or by tab tap, run updateTabs, which recolours the titles and requests the redraw in
 * which onDraw places the underline.
 */
package com.zennotor.common.widget.redpoint;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennotor.common.widget.redpoint.listener.OnTabSelectListener;

/**
 * Tab strip bound to a ViewPager: one tab per page, titled by the adapter's page titles, with an
 * underline under the selected tab. A tap switches the page; taps are reported to the listener.
 */
public class SlidingTabLayout extends LinearLayout {

    private final Paint indicator = new Paint();
    private ViewPager viewPager;
    private OnTabSelectListener listener;
    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            updateTabs();
        }
    };

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // A LinearLayout skips onDraw by default, and the underline is drawn there.
        setWillNotDraw(false);
        indicator.setColor(0xFF1A9FF2);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    public void setViewPager(ViewPager pager) {
        // The old pager is detached so its page changes no longer touch these tabs.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        viewPager = pager;
        removeAllViews();
        // A pager without an adapter gets no tabs; tabs are built only here, so a changed adapter
        // needs another setViewPager.
        int count = pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(pager.getAdapter().getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(15);
            tab.setOnClickListener(v -> {
                // Tapping the current tab only reports a reselect; otherwise setCurrentItem
                // switches the page, and its onPageSelected recolours the tabs.
                if (viewPager.getCurrentItem() == position) {
                    if (listener != null) {
                        listener.onTabReselect(position);
                    }
                } else {
                    viewPager.setCurrentItem(position);
                    if (listener != null) {
                        listener.onTabSelect(position);
                    }
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        pager.addOnPageChangeListener(pageChangeListener);
        updateTabs();
    }

    private void updateTabs() {
        for (int i = 0; i < getChildCount(); i++) {
            boolean selected = viewPager != null && i == viewPager.getCurrentItem();
            ((TextView) getChildAt(i)).setTextColor(selected ? 0xFF1A9FF2 : 0xFF666666);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (viewPager == null || getChildCount() == 0) {
            return;
        }
        // Clamped to the last tab in case the pager's current item lies beyond the tabs built.
        int index = Math.min(viewPager.getCurrentItem(), getChildCount() - 1);
        // The underline is 2 dp tall, spanning the selected tab's full width at the bottom edge.
        float height = 2 * getResources().getDisplayMetrics().density;
        canvas.drawRect(getChildAt(index).getLeft(), getHeight() - height, getChildAt(index).getRight(),
                getHeight(), indicator);
    }
}
