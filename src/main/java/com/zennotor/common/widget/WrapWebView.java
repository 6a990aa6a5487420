package com.zennotor.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/** WebView that takes the full height of its content, for pages placed inside a scroll view. */
public class WrapWebView extends WebView {

    public WrapWebView(Context context) {
        super(context);
    }

    public WrapWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
