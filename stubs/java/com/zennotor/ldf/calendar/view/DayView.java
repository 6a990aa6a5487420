// Stand-in for the SuperCalendar copy (com.zennotor.ldf.calendar): base of a day renderer built from a
// layout. A subclass fills its views from `day` in refreshContent() (then calls super) and returns a
// fresh instance from copy().
package com.zennotor.ldf.calendar.view;

import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.zennotor.ldf.calendar.component.CalendarComponent;
import com.zennotor.ldf.calendar.interf.IDayRenderer;

public abstract class DayView extends RelativeLayout implements IDayRenderer {
    protected final Context context;
    protected final int layoutResource;
    protected CalendarComponent.CalendarCell day;
    private int cellWidth;
    private int cellHeight;

    public DayView(Context context, int layoutResource) {
        super(context);
        this.context = context;
        this.layoutResource = layoutResource;
        LayoutInflater.from(context).inflate(layoutResource, this);
    }

    @Override
    public void refreshContent() {
        measure(View.MeasureSpec.makeMeasureSpec(cellWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(cellHeight, View.MeasureSpec.EXACTLY));
        layout(0, 0, cellWidth, cellHeight);
    }

    @Override
    public void drawDay(Canvas canvas, CalendarComponent.CalendarCell cell, int width, int height) {
        day = cell;
        cellWidth = width;
        cellHeight = height;
        refreshContent();
        canvas.save();
        canvas.translate(cell.getCol() * width, cell.getRow() * height);
        draw(canvas);
        canvas.restore();
    }
}
