/*
 * Lets a row slide its top child left to reveal the child underneath, then pins it open or closes
 * it. Touches pass first through onInterceptTouchEvent, which decides whether the layout takes the
 * gesture. They then reach onTouchEvent, which drags slidingView by the finger's horizontal
 * distance and, on release, either flings it to the pinned spot or settles it at the nearer end.
 * Both outcomes go through animateTranslation, which also records the target in translationOffset.
 * onLayout must run first to pick the two children and set swipeWidth; until then onTouchEvent
 * defers to the superclass.
 */
package com.peltaren.uschool.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

public class SwipeableLayout extends FrameLayout {
    private View slidingView;
    private View backView;
    /**
     * Resting translation of slidingView: 0 when closed and -swipeWidth when pinned open. It is
     * set to the current position on release and to the target whenever an animation starts.
     */
    private float translationOffset;
    private float downRawX, downRawY;
    private float swipeWidth;
    /**
     * True from the first accepted horizontal move until release; once set, later moves keep
     * dragging even if they turn vertical or rightward.
     */
    private boolean swiping;
    private long downTime;
    /**
     * Set while an open or close animation runs; onTouchEvent refuses a new touch-down during it.
     */
    private boolean animating;
    private boolean pinned;
    private boolean scrollEnabled;
    private PinnedListener pinnedListener;

    public void setEnableScroll(boolean enable) {
        this.scrollEnabled=enable;
    }

    public void setOnPinnedListener(PinnedListener pinnedListener) {
        this.pinnedListener = pinnedListener;
    }

    public interface PinnedListener {
        void onPinned();

        void onUnpinned();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With scrolling enabled, every move is intercepted so the drag reaches onTouchEvent
        // instead of the children; with it disabled, no down or move is taken and children get all
        // touches.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if(scrollEnabled){
                        return true;
                }else{
                    return false;
                }
            case MotionEvent.ACTION_DOWN:
                if(scrollEnabled) {
                    float downX = ev.getX();
                    // On a pinned row, a down outside the revealed strip at the right edge is
                    // intercepted so onTouchEvent closes the row, while a down inside the strip
                    // passes to the child there. E.g. with width 400 and swipeWidth 100, x 350
                    // passes and x 200 is intercepted.
                    if (translationOffset == -swipeWidth && !isInSwipeArea(downX)) {
                        return true;
                    }
                    // The down position and time are stored here as well, because a gesture first
                    // kept by a child and intercepted on a move never brings its down to
                    // onTouchEvent.
                    downRawX = ev.getRawX();
                    downRawY = ev.getRawY();
                    downTime = System.currentTimeMillis();
                    return false;
                }else{
                    return false;
                }
            default:
                return super.onInterceptTouchEvent(ev);
        }
    }

    /**
     * Strict bounds: x must lie within the last swipeWidth pixels of the width, exclusive at both
     * ends.
     */
    private boolean isInSwipeArea(float x) {
        return x < getWidth() && x > getWidth() - swipeWidth;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (slidingView == null) {
            return super.onTouchEvent(event);
        }
        float deltaX, deltaY;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (animating) {
                    return false;
                }
                // A touch on a pinned row only closes it; returning false drops the rest of that
                // gesture.
                if (translationOffset == -swipeWidth) {
                    setPinned(false);
                    return false;
                } else {
                    downRawX = event.getRawX();
                    downRawY = event.getRawY();
                    downTime = System.currentTimeMillis();
                    return true;
                }
            case MotionEvent.ACTION_MOVE:
                // Distances use raw screen positions, so they stay valid while slidingView itself
                // moves.
                deltaY = downRawY - event.getRawY();
                deltaX = downRawX - event.getRawX();
                // deltaX is positive when the finger moves left. A rightward drag is ignored until a
                // swipe has started.
                if (!swiping && deltaX < 0) {
                    return false;
                } else if (Math.abs(translationOffset - deltaX) > swipeWidth) {
                    return false;
                } else if (Math.abs(deltaX) > Math.abs(deltaY) * 10 || swiping) {
                    requestDisallowInterceptTouchEvent(true);
                    swiping = true;
                    slidingView.setTranslationX(translationOffset - deltaX);
                    invalidate();
                    return true;
                } else {
                    requestDisallowInterceptTouchEvent(false);
                    return false;
                }
            case MotionEvent.ACTION_UP:
                // The release position becomes the new offset before the flick check, so
                // pinWithVelocity and settle start from where the finger left the view.
                translationOffset = slidingView.getTranslationX();
                // A fast leftward release always pins, however short the drag; any other release
                // snaps to the nearer end.
                if (isFlick(event.getRawX(), downRawX, downTime, System.currentTimeMillis())) {
                    float velocity = computeSpeed(event.getRawX(), downRawX, downTime, System.currentTimeMillis());
                    pinWithVelocity(translationOffset, velocity);
                } else {
                    settle();
                }
                swiping = false;
                break;
        }
        return super.onTouchEvent(event);
    }

    private void settle() {
        // Halfway rule: with swipeWidth 200, an offset of -80 closes (80 < 100) and -120 opens.
        if (Math.abs(translationOffset) < swipeWidth / 2) {
            setPinned(false);
        } else {
            setPinned(true);
        }
    }

    private float computeSpeed(float rawX, float downRawX, long downTime, long upTime) {
        // Speed in pixels per millisecond; the time difference is negative, and the absolute value
        // removes the sign.
        return Math.abs((rawX - downRawX) / (downTime - upTime));
    }

    private void pinWithVelocity(float translationStart, float velocity) {
        // The remaining distance divided by the finger speed, then halved below. E.g. swipeWidth
        // 200, start -80 and speed 0.6 give 120 / 0.6 = 200 ms, animated in 100 ms.
        long duration = (long) ((swipeWidth - Math.abs(translationStart)) / velocity);
        if (pinnedListener != null) {
            pinnedListener.onPinned();
        }
        pinned = true;
        animateTranslation(translationStart, -swipeWidth, Math.abs(duration) / 2);
    }

    private boolean isFlick(float rawX, float downRawX, long downTime, long upTime) {
        // A rightward release is never a flick, so it always falls through to settle.
        if (rawX > downRawX) {
            return false;
        }
        float speed = computeSpeed(rawX, downRawX, downTime, upTime);
        // The threshold is 0.3 px/ms; e.g. 120 px in 200 ms is 0.6 and counts as a flick.
        return speed > 0.3f;
    }

    /**
     * The listener is told before the animation starts, even when the state does not change; with
     * animate false the duration is 0 and the view jumps to the target.
     */
    public void setPinnedAnimated(boolean pinned, boolean animate) {
        long duration = 300;
        if (pinned) {
            if (pinnedListener != null) {
                pinnedListener.onPinned();
            }
            animateTranslation(translationOffset, -swipeWidth, animate ? duration : 0);
            this.pinned = true;
        } else {
            if (pinnedListener != null) {
                pinnedListener.onUnpinned();
            }
            // Closing skips animateTranslation when the view already sits at 0, so
            // translationOffset keeps its previous value in that case.
            if (slidingView != null && slidingView.getTranslationX() != 0) {
                animateTranslation(translationOffset, 0, animate ? duration : 0);
            }
            this.pinned = false;
        }
    }

    public void setPinned(boolean pinned) {
        setPinnedAnimated(pinned, true);
    }

    private void animateTranslation(float from, float to, long duration) {
        ValueAnimator transitionAnimator = ValueAnimator.ofFloat(from, to);
        transitionAnimator.setDuration(duration);
        transitionAnimator.setInterpolator(new DecelerateInterpolator());
        transitionAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                if (slidingView != null) {
                    slidingView.setTranslationX(value);
                }
            }
        });
        transitionAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                animating = true;

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animating = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        transitionAnimator.start();
        // translationOffset holds the target as soon as the animation starts, so later touches
        // compare against the end state rather than the on-screen position.
        this.translationOffset = to;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The second child slides over the first one, which holds the revealed content.
        slidingView = getChildAt(1);
        backView = getChildAt(0);
        // Recomputed on every layout pass. With no child it falls back to a quarter of this
        // layout's width; otherwise the revealed child's width sets how far the row opens.
        if (backView == null) {
            swipeWidth = getWidth() / 4;
        } else {
            swipeWidth = backView.getWidth();
        }

    }

    protected SwipeableLayout() {
        super(null);
    }
}
