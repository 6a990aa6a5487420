package com.zennotor.common.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

/**
 * Screen metrics and measuring help for views.
 */
public class ScreenUtils {

    public static int dpToPx(float dp, Context context) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }

    /** The status bar height of the system, 25dp when the system does not tell. */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : getTwentyFiveDpPx(context);
    }

    /** 25dp in pixels, the classic status bar height. */
    public static int getTwentyFiveDpPx(Context context) {
        return dpToPx(25f, context);
    }

    /** The width for onMeasure: exactly the spec's size, at most it, or the suggested minimum. */
    public static int measureWidth(int suggestedMinWidth, int widthMeasureSpec) {
        return View.resolveSize(suggestedMinWidth, widthMeasureSpec);
    }

    /** The height for onMeasure: the desired height (at least the suggested minimum) within the spec. */
    public static int measureHeight(int suggestedMinHeight, int desiredHeight, int heightMeasureSpec) {
        return View.resolveSize(Math.max(suggestedMinHeight, desiredHeight), heightMeasureSpec);
    }
}
