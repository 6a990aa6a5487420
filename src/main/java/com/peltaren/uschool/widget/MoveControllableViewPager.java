/*
 * A ViewPager that can refuse horizontal drags in one direction. Each move's X is compared with
 * lastTouchX, and the move reaches ViewPager only if the matching flag allows that direction.
 * Non-move events always pass through and reset the reference X.
 */
package com.peltaren.uschool.widget;

import android.support.v4.view.ViewPager;
import android.view.MotionEvent;

/**
 * can control the viewpager's moving action while left/right sliding
 */
public class MoveControllableViewPager extends ViewPager {
  protected MoveControllableViewPager() {
    super(null);
  }

  /**
   * Both flags start false, so until the setters are called every move with a nonzero X change is
   * ignored.
   */
  boolean transRightAble;
  boolean transLeftAble;
  private float lastTouchX;

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    switch (ev.getAction()) {
      case MotionEvent.ACTION_DOWN:
        lastTouchX = ev.getX();
        break;
      case MotionEvent.ACTION_MOVE:
      case MotionEvent.ACTION_UP:
      default:
        break;
    }
    return super.onInterceptTouchEvent(ev);
  }

  @Override
  public boolean onTouchEvent(MotionEvent ev) {
    boolean consumed = false;
    if (ev.getAction() == MotionEvent.ACTION_MOVE) {
      float curTouchX = ev.getX();
      // Positive delta: the finger moves right, for example from 100 to 130. The reference X
      // advances even when the move is blocked, so the next delta is measured from 130.
      if (curTouchX - lastTouchX > 0) {
        lastTouchX = curTouchX;
        if (transRightAble) {
          consumed = super.onTouchEvent(ev);
        }
      } else if (curTouchX - lastTouchX < 0) {
        lastTouchX = curTouchX;
        if (transLeftAble) {
          consumed = super.onTouchEvent(ev);
        }
      } else {
        // With no X change there is no direction to block, so the event always reaches ViewPager.
        lastTouchX = curTouchX;
        consumed = super.onTouchEvent(ev);
      }
    } else {
      // Press, release and other actions reset the reference point and are never filtered.
      lastTouchX = ev.getX();
      consumed = super.onTouchEvent(ev);
    }

    return consumed;
  }

  public void setTransRightAble(boolean transRightAble) {
    this.transRightAble = transRightAble;
  }

  public void setTransLeftAble(boolean transLeftAble) {
    this.transLeftAble = transLeftAble;
  }

}
