package com.zennotor.common.widget.viewpagerhelper;

import android.support.v4.view.ViewPager;

/**
 * Page listener with empty defaults and one hook, onNearlyScrollToNewPage: called as soon as a
 * drag has moved more than half way to another page (or a page is selected), once per page.
 */
public abstract class HQOnPageChangeListener implements ViewPager.OnPageChangeListener {

    private int lastReported = -1;

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        report(positionOffset > 0.5f ? position + 1 : position);
    }

    @Override
    public void onPageSelected(int position) {
        report(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private void report(int position) {
        if (position != lastReported) {
            lastReported = position;
            onNearlyScrollToNewPage(position);
        }
    }

    protected void onNearlyScrollToNewPage(int position) {
    }
}
