/*
 * Callback for scroll changes on an ObservableScrollView, passing the new and the previous x and y
 * offsets.
 */
package com.peltaren.uschool.activities.teacherpage.view;

import com.peltaren.uschool.widget.ObservableScrollView;

/**
 * 滚动变化对于的接口监听
 */

public interface ScrollChangedListener {
    void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy);
}
