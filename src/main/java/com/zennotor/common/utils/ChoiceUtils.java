package com.zennotor.common.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.peltaren.uschool.manager.SettingsManager;
import com.zennotor.common.model.Duration;

import java.util.ArrayList;

/**
 * Helpers of the choice and arrange screens: option letters, free time slots (all in epoch
 * seconds), hour labels, and hiding the keyboard when the page is touched.
 */
public class ChoiceUtils {

    public static final String[] OPTION_LETTERS = {"A", "B", "C", "D"};

    /**
     * The parts of the free slots that overlap none of the taken ones, keeping only parts at least
     * minSeconds long.
     */
    public static ArrayList<Duration> filterDurations(ArrayList<Duration> free, ArrayList<Duration> taken, long minSeconds) {
        ArrayList<Duration> result = new ArrayList<>();
        if (free == null) return result;
        for (Duration slot : free) {
            ArrayList<long[]> parts = new ArrayList<>();
            parts.add(new long[]{slot.getStart(), slot.getEnd()});
            if (taken != null) {
                for (Duration busy : taken) {
                    ArrayList<long[]> left = new ArrayList<>();
                    for (long[] part : parts) {
                        if (busy.getEnd() <= part[0] || busy.getStart() >= part[1]) {
                            left.add(part);
                            continue;
                        }
                        if (busy.getStart() > part[0]) left.add(new long[]{part[0], busy.getStart()});
                        if (busy.getEnd() < part[1]) left.add(new long[]{busy.getEnd(), part[1]});
                    }
                    parts = left;
                }
            }
            for (long[] part : parts) {
                if (part[1] - part[0] >= minSeconds) result.add(new Duration(part[0], part[1]));
            }
        }
        return result;
    }

    public static ArrayList<Duration> excludeOccupied(ArrayList<Duration> free, ArrayList<Duration> occupied, long minSeconds) {
        return filterDurations(free, occupied, minSeconds);
    }

    /**
     * The lesson slots that fit in the free slots: each lessonSeconds long, one starting every
     * stepSeconds from the start of a free slot.
     */
    public static ArrayList<Duration> splitDurations(ArrayList<Duration> free, long lessonSeconds, int stepSeconds) {
        ArrayList<Duration> result = new ArrayList<>();
        if (free == null) return result;
        long step = stepSeconds > 0 ? stepSeconds : lessonSeconds;
        for (Duration slot : free) {
            for (long start = slot.getStart(); start + lessonSeconds <= slot.getEnd(); start += step) {
                result.add(new Duration(start, start + lessonSeconds));
            }
        }
        return result;
    }

    /** Hours without trailing zeros: 1.5 gives "1.5", 2.0 gives "2". */
    public static String formatHours(float hours) {
        return ConvertUtils.trimNumber(hours);
    }

    public static String formatNumber(float value) {
        return ConvertUtils.trimNumber(value);
    }

    /** An update description as shown: "\n" written out in the text becomes a line break. */
    public static String formatText(String text) {
        return ConvertUtils.toSafeString(text).replace("\\n", "\n");
    }

    /** True when HTML shows nothing: no picture and no text once tags, spaces and &nbsp; are removed. */
    public static boolean isEmptyContent(String html) {
        if (TextUtils.isEmpty(html)) return true;
        if (html.toLowerCase().contains("<img")) return false;
        return html.replaceAll("<[^>]*>", "").replace("&nbsp;", "").trim().isEmpty();
    }

    private static long lastOptionClick;

    /** True for a tap within half a second of the previous one (an option tapped twice). */
    public static synchronized boolean isFastClick() {
        long now = android.os.SystemClock.elapsedRealtime();
        boolean fast = lastOptionClick != 0 && now - lastOptionClick < 500;
        lastOptionClick = now;
        return fast;
    }

    public static boolean isLoggedIn(Context context) {
        return SettingsManager.getInstance().isLogin();
    }

    /** Touching the container hides the soft keyboard. */
    public static void setupTouchToHideKeyboard(ViewGroup container, final Activity activity) {
        container.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                View focus = activity.getCurrentFocus();
                if (focus != null) {
                    InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    manager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
                }
                return false;
            }
        });
    }

    public static void attach(ViewGroup container, Activity activity) {
        setupTouchToHideKeyboard(container, activity);
    }

    public static void adjustHeader(ViewGroup container, Activity activity) {
        setupTouchToHideKeyboard(container, activity);
    }
}
