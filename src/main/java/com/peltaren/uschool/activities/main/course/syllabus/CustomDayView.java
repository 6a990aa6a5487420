package com.peltaren.uschool.activities.main.course.syllabus;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import com.zennotor.ldf.calendar.component.CalendarComponent;
import com.zennotor.ldf.calendar.interf.IDayRenderer;
import com.zennotor.ldf.calendar.view.DayView;
import com.peltaren.uschool.R;

/**
 * A day cell of the timetable's calendar: the day of the month, a dot under days with lessons,
 * the picked day highlighted, today in the theme colour and the days of other months greyed.
 */
public class CustomDayView extends DayView {

    private final TextView dateTv;

    public CustomDayView(Context context, int layoutResource) {
        super(context, layoutResource);
        dateTv = (TextView) findViewById(R.id.date);
    }

    @Override
    public void refreshContent() {
        String text = String.valueOf(day.getDate().getDay());
        if (!TextUtils.isEmpty(day.getMark())) {
            text += "\n•";
        }
        dateTv.setText(text);

        int textColor;
        int background = 0;
        if (day.getState() == CalendarComponent.State.SELECT) {
            textColor = R.color.c3_1;
            background = R.color.c1_1;
        } else if (day.getState() != CalendarComponent.State.CURRENT_MONTH) {
            textColor = R.color.c2_4;
        } else if (day.isToday()) {
            textColor = R.color.c1_1;
        } else {
            textColor = R.color.c1_2;
        }
        dateTv.setTextColor(getResources().getColor(textColor));
        if (background == 0) {
            dateTv.setBackgroundColor(Color.TRANSPARENT);
        } else {
            dateTv.setBackgroundResource(background);
        }
        super.refreshContent();
    }

    @Override
    public IDayRenderer copy() {
        return new CustomDayView(context, layoutResource);
    }
}
