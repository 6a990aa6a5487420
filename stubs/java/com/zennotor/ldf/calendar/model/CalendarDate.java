// Stand-in for the SuperCalendar copy (com.zennotor.ldf.calendar, written from its callers): a day of the
// calendar. toString() is "yyyy-MM-dd", the key of the marked-date maps and the form of the backend's dates.
package com.zennotor.ldf.calendar.model;

public class CalendarDate {
    private final int year;
    private final int month;
    private final int day;

    /** Today. */
    public CalendarDate() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        year = c.get(java.util.Calendar.YEAR);
        month = c.get(java.util.Calendar.MONTH) + 1;
        day = c.get(java.util.Calendar.DAY_OF_MONTH);
    }

    /** month is 1-12. */
    public CalendarDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int getYear() { return year; }

    public int getMonth() { return month; }

    public int getDay() { return day; }

    /** The same day offset months later (clamped to the month's length). */
    public CalendarDate modifyMonth(int offset) {
        int monthIndex = year * 12 + (month - 1) + offset;
        int newYear = monthIndex / 12, newMonth = monthIndex % 12 + 1;
        return new CalendarDate(newYear, newMonth, Math.min(day, daysInMonth(newYear, newMonth)));
    }

    public CalendarDate modifyDay(int offset) {
        java.util.Calendar c = toCalendar();
        c.add(java.util.Calendar.DAY_OF_MONTH, offset);
        return new CalendarDate(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1,
                c.get(java.util.Calendar.DAY_OF_MONTH));
    }

    public CalendarDate firstOfMonth() {
        return new CalendarDate(year, month, 1);
    }

    /** 0 = Sunday ... 6 = Saturday. */
    public int dayOfWeek() {
        return toCalendar().get(java.util.Calendar.DAY_OF_WEEK) - 1;
    }

    public boolean isSameMonth(CalendarDate other) {
        return other != null && other.year == year && other.month == month;
    }

    public static int daysInMonth(int year, int month) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
    }

    private java.util.Calendar toCalendar() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day);
        return c;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CalendarDate)) return false;
        CalendarDate d = (CalendarDate) o;
        return d.year == year && d.month == month && d.day == day;
    }

    @Override
    public int hashCode() {
        return (year * 13 + month) * 32 + day;
    }

    @Override
    public String toString() {
        return String.format(java.util.Locale.US, "%04d-%02d-%02d", year, month, day);
    }
}
