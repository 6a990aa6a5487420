/*
 * Folds and unfolds itself by changing its layout height. expand measures the natural height and
 * animates from 0 up to it, then returns to WRAP_CONTENT. collapse animates from the current
 * height down to 0, then sets GONE. The expanded flag, not the visibility, decides what toggle
 * does, and each call first cancels any running animation so two animators never set the height at
 * once.
 */
package com.peltaren.uschool.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/** LinearLayout that folds away (height to 0, gone) and unfolds again, animated or at once. */
public class ExpandableLinearLayout extends LinearLayout {

    private static final long DURATION = 200L;

    /**
     * Starts true, so the first toggle collapses.
     */
    private boolean expanded = true;
    private ValueAnimator animator;

    public ExpandableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void toggle() {
        if (expanded) {
            collapse(true);
        } else {
            expand(true);
        }
    }

    public void expand(boolean animate) {
        expanded = true;
        stop();
        setVisibility(VISIBLE);
        if (!animate) {
            // WRAP_CONTENT lets the height follow later changes in the content, which a fixed
            // pixel height would not.
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            return;
        }
        // Before the first layout getWidth() is 0, so the parent's width stands in to measure the
        // text wrapping correctly.
        int width = getWidth() > 0 ? getWidth() : ((ViewGroup) getParent()).getWidth();
        // Exact width with an unspecified height gives the full natural height, which the
        // animation uses as its target.
        measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        animate(0, getMeasuredHeight(), true);
    }

    public void collapse(boolean animate) {
        expanded = false;
        stop();
        // A view that is already hidden has nothing to animate, so it goes straight to GONE; its
        // height is reset on the next expand.
        if (!animate || getVisibility() != VISIBLE) {
            setVisibility(GONE);
            return;
        }
        animate(getHeight(), 0, false);
    }

    private void animate(int from, int to, final boolean expanding) {
        animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(DURATION);
        animator.addUpdateListener(a -> {
            int value = (Integer) a.getAnimatedValue();
            setHeight(value);
            // On the last frame an expanded view returns to WRAP_CONTENT and a collapsed one
            // becomes GONE, so neither is left at a fixed animated height.
            if (a.getAnimatedFraction() >= 1f) {
                if (expanding) {
                    setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                } else {
                    setVisibility(GONE);
                }
            }
        });
        animator.start();
    }

    private void stop() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    private void setHeight(int height) {
        ViewGroup.LayoutParams params = getLayoutParams();
        // Before the view is added to a parent there are no layout params, and the call does
        // nothing.
        if (params != null) {
            params.height = height;
            setLayoutParams(params);
        }
    }
}
