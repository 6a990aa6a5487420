/*
 * Performs the last step of the date deep link. It posts a SyllabusFragment.DateEvent wrapping the
 * chosen date on the default EventBus, one handler message after OpenDateRunnable moved the course
 * fragment to page 1.
 */
package com.peltaren.uschool.activities.main;

import com.zennotor.ldf.calendar.model.CalendarDate;
import com.peltaren.uschool.activities.main.course.syllabus.SyllabusFragment;

import org.greenrobot.eventbus.EventBus;

final class ShowDateEventRunnable implements Runnable {
    private final CalendarDate calendarEvent;

    private ShowDateEventRunnable(CalendarDate calendarEvent) {
        this.calendarEvent = calendarEvent;
    }

    public static Runnable create(CalendarDate calendarEvent) {
        return new ShowDateEventRunnable(calendarEvent);
    }

    @Override
    public void run() {
        EventBus.getDefault()
                .post(new SyllabusFragment.DateEvent(calendarEvent));
    }
}
