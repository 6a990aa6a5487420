/*
 * Passes each scroll position change to one listener, along with this view, so another screen part
 * can react to scrolling.
 */
package com.peltaren.uschool.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.peltaren.uschool.activities.teacherpage.view.ScrollChangedListener;

/** ScrollView that reports each scroll change to its ScrollChangedListener. */
public class ObservableScrollView extends ScrollView {

    private ScrollChangedListener scrollViewListener;

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewListener(ScrollChangedListener listener) {
        this.scrollViewListener = listener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        // The base ScrollView handles the scroll first, then the listener gets the new and old
        // offsets; with no listener set, nothing more happens.
        super.onScrollChanged(x, y, oldx, oldy);
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }
}
