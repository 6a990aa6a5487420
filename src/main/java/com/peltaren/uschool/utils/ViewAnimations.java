package com.peltaren.uschool.utils;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

/**
 * The slide animations of the drop-down panels and pop-up sheets. The first view moves; the second
 * is the backdrop or container shown before it comes in and hidden once it has gone out.
 */
public class ViewAnimations {

    private static final long DURATION_MS = 300;

    /** Shows the backdrop and slides the content down from above into place. */
    public static void slideDownIn(View content, View window) {
        window.setVisibility(View.VISIBLE);
        content.setTranslationY(-content.getHeight());
        content.animate().translationY(0).setDuration(DURATION_MS).start();
    }

    /** Slides the content up out of sight, then hides the backdrop. */
    public static void slideUpOut(final View content, final View window) {
        content.animate().translationY(-content.getHeight()).setDuration(DURATION_MS)
                .withEndAction(hideAndReset(content, window)).start();
    }

    /** Shows the container and slides the content up from below into place. */
    public static void slideUpIn(View content, View window) {
        window.setVisibility(View.VISIBLE);
        content.setTranslationY(content.getHeight());
        content.animate().translationY(0).setDuration(DURATION_MS).start();
    }

    /** Slides the content down out of sight, then hides the container. */
    public static void slideDownOut(final View content, final View window) {
        content.animate().translationY(content.getHeight()).setDuration(DURATION_MS)
                .withEndAction(hideAndReset(content, window)).start();
    }

    /** Moves the content left by the width of the part that leaves the screen. */
    public static void slideOutLeft(View content, View leaving) {
        content.animate().translationX(-leaving.getWidth()).setDuration(DURATION_MS).start();
    }

    /** Moves the content back to where slideOutLeft took it from. */
    public static void slideBackIn(View content, View leaving) {
        content.animate().translationX(0).setDuration(DURATION_MS).start();
    }

    /** Animates the view's layout width from one size to another, in pixels. */
    public static void animateWidth(final View view, int fromPx, int toPx) {
        ValueAnimator animator = ValueAnimator.ofInt(fromPx, toPx).setDuration(DURATION_MS);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ViewGroup.LayoutParams params = view.getLayoutParams();
                params.width = (Integer) animation.getAnimatedValue();
                view.setLayoutParams(params);
            }
        });
        animator.start();
    }

    private static Runnable hideAndReset(final View content, final View window) {
        return new Runnable() {
            @Override
            public void run() {
                window.setVisibility(View.GONE);
                content.setTranslationY(0);
            }
        };
    }
}
