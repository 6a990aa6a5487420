// Stand-in for the SuperCalendar copy (com.zennotor.ldf.calendar): the marked dates (keyed by
// CalendarDate.toString()) and a helper that slides the view below the calendar.
package com.zennotor.ldf.calendar;

import android.support.design.widget.CoordinatorLayout;
import android.view.View;

import java.util.HashMap;

public class Utils {
    private static HashMap<String, String> markData = new HashMap<>();

    public static void setMarkData(HashMap<String, String> data) {
        markData = data == null ? new HashMap<String, String>() : data;
    }

    public static HashMap<String, String> loadMarkData() {
        return markData;
    }

    /** Moves child so that its top is y pixels down the parent, over durationMs. */
    public static void scrollTo(CoordinatorLayout parent, View child, int y, int durationMs) {
        child.animate().translationY(y - child.getTop()).setDuration(durationMs).start();
    }
}
