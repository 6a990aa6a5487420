/*
 * Lays out children as a horizontal row of pages that the user drags, then snaps to a page with a
 * 500 ms Scroller animation. dispatchTouchEvent decides on each move whether the parent may
 * intercept. onTouchEvent scrolls with the finger and, on release, picks the target page from
 * fling velocity or by rounding. onTouchUp, the HQScrollView.TouchUpListener callback, applies the
 * rounding snap alone. onLayout records childWidth and childCount, and the snap math reads both,
 * so snapping depends on a prior layout pass.
 */
package com.peltaren.uschool.widget.horizontalscrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

import com.peltaren.uschool.widget.HQScrollView;

public class HorizontalScrollViewEx extends ViewGroup implements HQScrollView.TouchUpListener {

    /**
     * Width of the last visible child laid out, used as the page width when rounding scrollX to a
     * page.
     */
    private int childWidth;
    private Scroller scroller;
    private VelocityTracker velocityTracker;
    /**
     * Child count recorded in onLayout, with GONE children included; it bounds currentPage to
     * 0..childCount-1.
     */
    private int childCount;
    // 当前页数
    private int currentPage;
    /**
     * Coordinates of the previous event seen by onTouchEvent; each MOVE scrolls by the difference
     * from them.
     */
    private int lastX = 0;
    private int lastY = 0;

    /**
     * Kept apart from lastX/lastY because dispatchTouchEvent tracks its own previous position to
     * compare horizontal and vertical motion.
     */
    private int prevX = 0;
    private int prevY = 0;

    /**
     * Pixel values computed once at construction from dp; onLayout uses them as the row's top
     * offset, left offset and gap between children.
     */
    private int topMargin = dpToPx(14);
    private int leftMargin = dpToPx(41);
    private int itemSpacing = dpToPx(17);

    public HorizontalScrollViewEx(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initScroller();
    }

    public HorizontalScrollViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScroller();
    }

    public HorizontalScrollViewEx(Context context) {
        super(context);
        initScroller();
    }

    private void initScroller() {
        if (scroller == null) {
            scroller = new Scroller(getContext());
            // The tracker is created here with the scroller, but onDetachedFromWindow recycles it,
            // so onAttachedToWindow may need to create it again.
            velocityTracker = VelocityTracker.obtain();

        }
    }

    /*
     * 根据滑动的距离差判断用户到底是在水平滑动还是在垂直滑动，
     * 水平滑动时通过requestDisallowInterceptTouchEvent请求上级View不要拦截事件，否则允许上级View拦截。
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new gesture starts with the parent allowed to intercept, which undoes any
                // disallow left over from the previous gesture.
                requestDisallowInterceptTouchEvent(false);
                break;

            case MotionEvent.ACTION_MOVE:
                int deltaX = x - prevX;
                int deltaY = y - prevY;

                // Only the change since the previous event is compared: dx 6 with dy 4 claims the
                // gesture, while dx 3 with dy 3 hands it back, because ties go to the parent.
                if (Math.abs(deltaX) > Math.abs(deltaY)) {
                    requestDisallowInterceptTouchEvent(true);
                } else {
                    requestDisallowInterceptTouchEvent(false);
                }

                break;
        }
        // Updated for every action, so the first MOVE measures from the DOWN position.
        prevX = x;
        prevY = y;
        return super.dispatchTouchEvent(ev);
    }

    // 手指抬起时判断是切换到上一页、下一页还是回到原位
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event, DOWN included, is fed to the tracker so the UP velocity covers the whole
        // gesture; clear() at UP resets it for the next gesture.
        velocityTracker.addMovement(event);

        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stopping a running snap lets the finger pick up the content where it currently
                // is.
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                break;

            case MotionEvent.ACTION_MOVE:
                int deltaX = x - lastX;
                int deltaY = y - lastY;
                // Negated so the content follows the finger: moving right by 10 px lowers scrollX
                // by 10.
                scrollBy(-deltaX, 0);
                break;

            case MotionEvent.ACTION_UP:
                int scrollX = getScrollX();

                // Units of 1000 give pixels per second; a positive x velocity means the finger
                // moved right, which goes back a page.
                velocityTracker.computeCurrentVelocity(1000);
                float xVelocity = velocityTracker.getXVelocity();

                if (Math.abs(xVelocity) >= 100) { // 滑动速度不小于100，切换到下一页或者上一页
                    currentPage = xVelocity > 0 ? currentPage - 1 : currentPage + 1;
                } else { // 滑动速度小于100，根据滚动距离是否超过半个子View的宽度来判断是否切换页面
                    // Rounds to the nearest page: with childWidth 300, scrollX 440 gives
                    // (440+150)/300 = 1 and scrollX 460 gives 2; a zero width falls back to page
                    // 0.
                    currentPage = childWidth > 0 ? (scrollX + childWidth / 2) / childWidth : 0;
                }
                // Clamps the fling result as well; with no children childCount-1 is -1, and the
                // max still yields 0.
                currentPage = Math.max(0, Math.min(currentPage, childCount - 1));
                // The target offset is currentPage times 301 dp, and the animation covers the
                // remaining distance from the current scrollX.
                smoothScrollBy(currentPage * dpToPx(301) - scrollX, 0);

                velocityTracker.clear();
                break;

            case MotionEvent.ACTION_CANCEL:
                break;


        }
        lastX = x;
        lastY = y;
        // Returning true keeps MOVE and UP events coming to this view after DOWN.
        return true;
    }

    /**
     * 不要忘记测量子view的大小
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The default size set here stays when neither dimension is AT_MOST, because no branch
        // below overrides it then.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measureWidth = 0;
        int measureHeight = 0;

        int childCount = getChildCount();
        // Children must be measured before their measured sizes are read below.
        measureChildren(widthMeasureSpec, heightMeasureSpec);

        int specWidthMode = MeasureSpec.getMode(widthMeasureSpec);
        int specWidthSize = MeasureSpec.getSize(widthMeasureSpec);
        int specHeightMode = MeasureSpec.getMode(heightMeasureSpec);
        int specHeightSize = MeasureSpec.getSize(heightMeasureSpec);

        if (childCount == 0) {
            setMeasuredDimension(0, 0);
        } else if (specWidthMode == MeasureSpec.AT_MOST && specHeightMode == MeasureSpec.AT_MOST) {
            // For wrap-content sizing the first child's size stands for every child: width is its
            // width times the child count, and height is its height.
            View childView = getChildAt(0);
            measureWidth = childView.getMeasuredWidth() * childCount;
            measureHeight = childView.getMeasuredHeight();
            setMeasuredDimension(measureWidth, measureHeight);
        } else if (specHeightMode == MeasureSpec.AT_MOST) {
            View childView = getChildAt(0);
            measureHeight = childView.getMeasuredHeight();
            setMeasuredDimension(specWidthSize, measureHeight);
        } else if (specWidthMode == MeasureSpec.AT_MOST) {
            View childView = getChildAt(0);
            measureWidth = childView.getMeasuredWidth() * childCount;
            setMeasuredDimension(measureWidth, specHeightSize);

        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Children sit left to right from leftMargin, separated by itemSpacing; GONE children are
        // skipped and take no space.
        int childLeft = leftMargin;
        childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            if (childView.getVisibility() != View.GONE) {
                int childWidth = childView.getMeasuredWidth();
                this.childWidth = childWidth;
                childView.layout(childLeft, topMargin, childLeft + childWidth, topMargin + childView.getMeasuredHeight());
                childLeft += childWidth + itemSpacing;
            }
        }
    }

    private void smoothScrollBy(int dx, int dy) {
        // Starts from the current scrollX and runs 500 ms; invalidate leads to a redraw, which
        // calls computeScroll to drive the animation.
        scroller.startScroll(getScrollX(), 0, dx, 0, 500);
        invalidate();
    }

    @Override
    public void computeScroll() {
        // Each frame advances the scroller and posts another invalidate, until computeScrollOffset
        // returns false at the end.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Recreates the tracker released on detach, so touch handling after reattaching has one.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Returns the tracker to the system pool; nulling it lets onAttachedToWindow see that a
        // new one is needed.
        velocityTracker.recycle();
        velocityTracker = null;
        // in the end, super method is invoked
        super.onDetachedFromWindow();
    }

    protected int dpToPx(int dp) {
        // Scales by screen density and truncates, so 14 dp at density 2.0 gives 28 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, getResources().getDisplayMetrics());
    }

    @Override
    public void onTouchUp() {
        // Snaps to the nearest page with the same rounding as a slow release in onTouchEvent,
        // ignoring velocity.
        int scrollX = getScrollX();
        velocityTracker.computeCurrentVelocity(1000);

        currentPage = childWidth > 0 ? (scrollX + childWidth / 2) / childWidth : 0;
        currentPage = Math.max(0, Math.min(currentPage, childCount - 1));
        smoothScrollBy(currentPage * dpToPx(301) - scrollX, 0);

        velocityTracker.clear();
    }

    public void setAdapter(HorizontalScrollAdapter adapter) {
        // Appends each adapter view in position order after any existing children; getCount is
        // read on every loop pass.
        for (int i = 0; i < adapter.getCount(); i++) {
            View childView = adapter.getView(i);
            addView(childView);
        }
    }
}
