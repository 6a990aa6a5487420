// Stand-in for the SuperCalendar copy (com.zennotor.ldf.calendar): draws one day cell. Each calendar page
// draws with its own copy().
package com.zennotor.ldf.calendar.interf;

import android.graphics.Canvas;

import com.zennotor.ldf.calendar.component.CalendarComponent;

public interface IDayRenderer {
    void refreshContent();

    void drawDay(Canvas canvas, CalendarComponent.CalendarCell cell, int width, int height);

    IDayRenderer copy();
}
