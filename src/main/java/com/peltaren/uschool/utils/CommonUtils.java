package com.peltaren.uschool.utils;

import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import java.util.Locale;

/**
 * Small helpers of the app's screens.
 */
public class CommonUtils {

    private static final long RAPID_CLICK_MS = 1000;
    private static long lastClickTime;

    /**
     * True when this click (tap, back press) comes within a second of the previous one: a repeat
     * to ignore, or the second press of a double press.
     */
    public static synchronized boolean isRapidClick() {
        long now = SystemClock.elapsedRealtime();
        boolean rapid = lastClickTime != 0 && now - lastClickTime < RAPID_CLICK_MS;
        lastClickTime = now;
        return rapid;
    }

    /** The first array followed by the second. */
    public static String[] concatArrays(String[] first, String[] second) {
        String[] result = new String[first.length + second.length];
        System.arraycopy(first, 0, result, 0, first.length);
        System.arraycopy(second, 0, result, first.length, second.length);
        return result;
    }

    /** A distance in metres as shown: 850 gives "850m", 1500 gives "1.5km". */
    public static String formatDistance(int metres) {
        return metres < 1000 ? metres + "m" : String.format(Locale.US, "%.1fkm", metres / 1000f);
    }

    /** True when the list has come to rest with its last item on screen. */
    public static boolean isLastItemVisible(int newState, LinearLayoutManager layoutManager, RecyclerView.Adapter adapter) {
        return newState == RecyclerView.SCROLL_STATE_IDLE && adapter.getItemCount() > 0
                && layoutManager.findLastVisibleItemPosition() == adapter.getItemCount() - 1;
    }

    /** The index of an option letter: "A" gives 0 to "D" gives 3; anything else gives -1. */
    public static int indexOfOption(String answer) {
        return answer == null || answer.length() != 1 ? -1 : "ABCD".indexOf(answer.charAt(0));
    }
}
