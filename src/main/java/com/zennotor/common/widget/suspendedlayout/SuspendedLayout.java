/*
 * Makes the header collapsible by scrolling the whole layout: onMeasure gives the children one
 * header height more than the view has, so a scrollY from 0 to maxY slides the header out.
 * dispatchTouchEvent sees each gesture first and decides after the touch slop whether it is
 * vertical. While a vertical drag belongs to the header, the layout scrolls itself and cancels the
 * children's gesture; once it stops belonging to it, the children get a fresh DOWN and carry on.
 * Each scroll change goes to the OnScrollListener.
 */
package com.zennotor.common.widget.suspendedlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * Vertical layout whose first child is a header that scrolls away before the content below it
 * (e.g. tabs and a pager) scrolls: a drag up first hides the header, a drag down shows it again
 * once the current page (see getHelper()) is at its top. The rest stays pinned at the top.
 */
public class SuspendedLayout extends LinearLayout {

    public interface OnScrollListener {
        /**
         * Gets the new scrollY, from 0 with the header shown up to the header's height with it
         * hidden.
         */
        void onScrolled(int scrollY);
    }

    private final MultiScrollableViewHelper helper = new MultiScrollableViewHelper();
    private final int touchSlop;
    private OnScrollListener onScrollListener;
    private int maxY;
    private float downX;
    private float downY;
    private float lastY;
    private boolean vertical;
    private boolean decided;
    private boolean dragging;

    public SuspendedLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public MultiScrollableViewHelper getHelper() {
        return helper;
    }

    public void setOnScrollListener(OnScrollListener listener) {
        this.onScrollListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View header = getChildCount() > 0 ? getChildAt(0) : null;
        if (header == null || MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // The header is measured at its natural height, which becomes maxY; the children are then
        // measured in the given height plus maxY while the view keeps the given height, e.g. 1000
        // px given and a 300 px header: children get 1300, the view is 1000 and scrolls from 0 to
        // 300.
        measureChildWithMargins(header, widthMeasureSpec, 0, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0);
        maxY = header.getMeasuredHeight();
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec) + maxY, MeasureSpec.EXACTLY));
        setMeasuredDimension(getMeasuredWidth(), MeasureSpec.getSize(heightMeasureSpec));
    }

    @Override
    public void scrollTo(int x, int y) {
        // Clamps every scroll, scrollBy included, to the range 0 to maxY.
        super.scrollTo(x, Math.max(0, Math.min(maxY, y)));
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener != null) {
            onScrollListener.onScrolled(t);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        float x = ev.getX();
        float y = ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                lastY = y;
                decided = false;
                vertical = false;
                dragging = false;
                // Children still get the DOWN, but returning true keeps the rest of the gesture
                // coming here even when no child takes it.
                super.dispatchTouchEvent(ev);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger moves up since the last event.
                float dy = lastY - y;
                lastY = y;
                if (!decided) {
                    float ax = Math.abs(x - downX);
                    float ay = Math.abs(y - downY);
                    if (ay > touchSlop && ay > ax) {
                        decided = true;
                        vertical = true;
                    } else if (ax > touchSlop) {
                        decided = true;
                    }
                }
                if (vertical) {
                    // An up drag is taken while the header is not fully hidden; a down drag only
                    // while the header is partly hidden and the current page is at its top.
                    boolean mine = (dy > 0 && getScrollY() < maxY) || (dy < 0 && getScrollY() > 0 && helper.isTop());
                    if (mine) {
                        if (!dragging) {
                            dragging = true;
                            // Children drop their own gesture once the layout takes it over, so no
                            // list scrolls along with the header.
                            resend(ev, MotionEvent.ACTION_CANCEL);
                        }
                        scrollTo(0, getScrollY() + Math.round(dy));
                        return true;
                    } else if (dragging) {
                        dragging = false;
                        // Gives the rest of the drag back, e.g. once the header is fully hidden,
                        // as a new DOWN at the current point so the page scrolls on from there.
                        resend(ev, MotionEvent.ACTION_DOWN);
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void resend(MotionEvent ev, int action) {
        MotionEvent copy = MotionEvent.obtain(ev);
        copy.setAction(action);
        super.dispatchTouchEvent(copy);
        copy.recycle();
    }
}
