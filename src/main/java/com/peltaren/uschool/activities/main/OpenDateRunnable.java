/*
 * Performs the second step of MainActivity.openSyllabusForDate. It shows page 1 of the course
 * fragment, then posts ShowDateEventRunnable on the same handler so the date event follows the
 * page switch.
 */
package com.peltaren.uschool.activities.main;

import android.os.Handler;

import com.zennotor.ldf.calendar.model.CalendarDate;
import com.peltaren.uschool.activities.main.course.CourseAndSyllabusFragment;

final class OpenDateRunnable implements Runnable {
    private final MainActivity activity;
    private final Handler handler;
    private final CalendarDate calendarEvent;

    private OpenDateRunnable(MainActivity activity, Handler handler, CalendarDate calendarEvent) {
        this.activity = activity;
        this.handler = handler;
        this.calendarEvent = calendarEvent;
    }

    public static Runnable create(MainActivity activity, Handler handler, CalendarDate calendarEvent) {
        return new OpenDateRunnable(activity, handler, calendarEvent);
    }

    @Override
    public void run() {
        // Requires the course fragment under key 4, which selectTab(4) stored before this runnable
        // was posted.
        CourseAndSyllabusFragment courseFragment = (CourseAndSyllabusFragment) activity.fragments.get(4);
        courseFragment.showPage(1, false);

        handler.post(ShowDateEventRunnable.create(calendarEvent));
    }
}
