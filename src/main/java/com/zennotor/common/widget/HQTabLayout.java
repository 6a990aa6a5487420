package com.zennotor.common.widget;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;

/** The app's tab strip: a design TabLayout whose tabs follow a ViewPager (setupWithViewPager). */
public class HQTabLayout extends TabLayout {

    public HQTabLayout(Context context) {
        super(context);
    }

    public HQTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
