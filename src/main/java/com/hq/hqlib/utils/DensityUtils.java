/*
 * Converts between dp, px and sp by multiplying or dividing by the screen density. The int results
 * are rounded, so at density 1.5, dpToPx of 10 gives 15 and of 3 gives 5, because 4.5 rounds up;
 * pxToSp is not rounded.
 */
package com.hq.hqlib.utils;

import android.content.Context;

/**
 * dp / px / sp conversions with the display metrics of the context.
 */
public class DensityUtils {

    public static int dpToPx(Context context, double dp) {
        return (int) Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int pxToDp(Context context, double px) {
        return (int) Math.round(px / context.getResources().getDisplayMetrics().density);
    }

    public static float pxToSp(Context context, double px) {
        return (float) (px / context.getResources().getDisplayMetrics().scaledDensity);
    }
}
