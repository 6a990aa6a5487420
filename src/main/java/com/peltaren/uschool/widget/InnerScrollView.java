/*
 * Lets a scroll view nested inside another scroll view, held in parentScrollView, own vertical
 * drags until it reaches its own top or bottom edge. It then lets the outer view take over. On a
 * press it stops the parent from intercepting, and on release it allows this again. While moving,
 * it compares each Y with lastTouchY and the current scroll offset to decide which view scrolls.
 */
package com.peltaren.uschool.widget;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

public class InnerScrollView extends ScrollView {
  protected InnerScrollView() {
    super(null);
  }

  /**
   * Must be set by the caller for any hand-off; while null, interception falls back to plain
   * ScrollView behaviour and setParentScrollAble does nothing.
   */
  public ScrollView parentScrollView;

  /**
   * @return The maximum value the scroll action will scroll
   */
  private int getScrollRange() {
    int scrollRange = 0;
    if (getChildCount() > 0) {
      View child = getChildAt(0);
      scrollRange = Math.max(0, child.getHeight() - getHeight());
    }
    return scrollRange;
  }

  @Override public boolean onInterceptTouchEvent(MotionEvent ev) {
    boolean consumed;
    if (parentScrollView == null) {
      consumed = super.onInterceptTouchEvent(ev);
    } else {
      if (ev.getAction() == MotionEvent.ACTION_DOWN) {
        // Seeds lastTouchY with the press point, so the first move in onTouchEvent measures its
        // direction from there.
        lastTouchY = (int) ev.getY();
        setParentScrollAble(false);

        consumed = super.onInterceptTouchEvent(ev);
      } else if (ev.getAction() == MotionEvent.ACTION_UP) {
        setParentScrollAble(true);
        consumed = super.onInterceptTouchEvent(ev);
      } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
        consumed = super.onInterceptTouchEvent(ev);
      } else {
        consumed = super.onInterceptTouchEvent(ev);
      }
    }
    return consumed;
  }

  /**
   * Shared by both touch callbacks: set on press in interception, then updated on each move that
   * this view keeps.
   */
  int lastTouchY;

  @Override public boolean onTouchEvent(MotionEvent ev) {
    boolean consumed = false;
    View child = getChildAt(0);
    switch (ev.getAction()) {
      case MotionEvent.ACTION_DOWN:
        // Returns true without calling super so this view keeps getting the rest of the gesture.
        consumed = true;
        break;
      case MotionEvent.ACTION_UP:
        consumed = super.onTouchEvent(ev);
        break;
      case MotionEvent.ACTION_MOVE:
        // This is the scroll range, for example a child of 1200 minus a view of 400 gives 800.
        int height = child.getMeasuredHeight() - getMeasuredHeight();
        int scrollY = getScrollY();
        int currentY = (int) ev.getY();

        // The finger moves down toward the top of the content; at scrollY 0 nothing is left to
        // scroll, so the parent takes over.
        if (lastTouchY < currentY) {
          if (scrollY <= 0) {
            setParentScrollAble(true);
            // Breaking here skips both the lastTouchY update and super, so the event returns false
            // and the parent's turn starts from the old Y.
            break;
          } else {
            setParentScrollAble(false);
          }
        } else if (lastTouchY > currentY) {
          // The finger moves up; once scrollY reaches the range (800 in the example), the parent
          // may scroll instead.
          if (scrollY >= height) {
            setParentScrollAble(true);
            break;
          } else {
            setParentScrollAble(false);
          }
        }
        lastTouchY = currentY;
        // falls through
      default:
        consumed = super.onTouchEvent(ev);
    }
    return consumed;
  }

  private void setParentScrollAble(boolean flag) {
    if (parentScrollView != null) {
      parentScrollView.requestDisallowInterceptTouchEvent(!flag);
    }
  }
}
