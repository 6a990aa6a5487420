package com.zennotor.common.widget.redpoint.listener;

/** Tab taps of a SlidingTabLayout: a tap on another tab, or on the selected tab again. */
public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
