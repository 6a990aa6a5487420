// Stand-in for the SuperCalendar copy (com.zennotor.ldf.calendar): one page of the calendar (a month or a
// week around its seed date). Draws its cells with its day renderer; a tap picks the day.
package com.zennotor.ldf.calendar.view;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.View;

import com.zennotor.ldf.calendar.component.CalendarComponent;
import com.zennotor.ldf.calendar.component.CalendarViewAdapter;
import com.zennotor.ldf.calendar.interf.IDayRenderer;
import com.zennotor.ldf.calendar.model.CalendarDate;

public class Calendar extends View {
    private final CalendarViewAdapter adapter;
    private final IDayRenderer renderer;
    private final int touchSlop;
    private CalendarDate seedDate;
    private CalendarComponent component;
    private int position;
    private float downX, downY;

    public Calendar(Context context, CalendarViewAdapter adapter, IDayRenderer renderer) {
        super(context);
        this.adapter = adapter;
        this.renderer = renderer;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public CalendarDate getSeedDate() {
        return seedDate;
    }

    public int getPosition() {
        return position;
    }

    public CalendarComponent getComponent() {
        return component;
    }

    public void showDate(int position, CalendarDate seed) {
        this.position = position;
        this.seedDate = seed;
        refresh();
    }

    /** Rebuilds the cells from the adapter's type and selected date and redraws. */
    public void refresh() {
        component = new CalendarComponent(seedDate, adapter.getCalendarType(), adapter.getSelectedDate());
        invalidate();
    }

    public int getCellHeight() {
        return getHeight() / CalendarComponent.MONTH_ROWS;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (component == null || renderer == null) return;
        int cellWidth = getWidth() / 7, cellHeight = getCellHeight();
        for (CalendarComponent.CalendarCell cell : component.getCells()) {
            renderer.drawDay(canvas, cell, cellWidth, cellHeight);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = e.getX();
                downY = e.getY();
                return true;
            case MotionEvent.ACTION_UP:
                if (Math.abs(e.getX() - downX) < touchSlop && Math.abs(e.getY() - downY) < touchSlop
                        && getWidth() > 0 && getCellHeight() > 0 && component != null) {
                    CalendarComponent.CalendarCell cell = component.getCell((int) (e.getY() / getCellHeight()),
                            (int) (e.getX() / (getWidth() / 7)));
                    if (cell != null) {
                        adapter.onCellPicked(this, cell);
                        performClick();
                    }
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
