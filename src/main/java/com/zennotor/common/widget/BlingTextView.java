/*
 * Counts a number up in a TextView. setEnd and setDuration only store values, and each startAnim
 * call builds a new animator from 0 to end. The animator keeps the values it had at start, so call
 * the setters first.
 */
package com.zennotor.common.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** Number text that counts up from 0 to its end value over duration ms when startAnim() runs. */
public class BlingTextView extends TextView {

    /**
     * Defaults to 0, so without setEnd the animation runs from 0 to 0 and shows "0".
     */
    private int end;
    private long duration = 400L;

    public BlingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEnd(int end) {
        this.end = end;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void startAnim() {
        ValueAnimator animator = ValueAnimator.ofInt(0, end);
        animator.setDuration(duration);
        // Each frame writes the current boxed int as plain text, e.g. "250" about halfway through
        // a count to 500.
        animator.addUpdateListener(animation -> setText(String.valueOf(animation.getAnimatedValue())));
        animator.start();
    }
}
