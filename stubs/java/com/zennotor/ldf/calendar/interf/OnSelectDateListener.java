// Stand-in for the SuperCalendar copy (com.zennotor.ldf.calendar): told of the date the user picks, and
// asked to turn to another month when a day of it is picked.
package com.zennotor.ldf.calendar.interf;

import com.zennotor.ldf.calendar.model.CalendarDate;

public interface OnSelectDateListener {
    void onSelectDate(CalendarDate date);

    void onSelectOtherMonth(int offset);
}
