// Stand-in for the SuperCalendar copy (com.zennotor.ldf.calendar): calendar attributes.
package com.zennotor.ldf.calendar.component;

public class CalendarAttr {
    public enum CalendarType { WEEK, MONTH }
}
