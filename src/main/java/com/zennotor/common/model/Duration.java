/*
 * Holds a time span as two epoch-second values and turns it into the strings the screens show: a
 * date, a time range, or a weekday plus a time range. A cleared span and a reversed one both count
 * as nothing picked. offsetWeek and clone return new objects, while the setters change this one in
 * place. The span crosses screens as a Parcelable of two longs.
 */
package com.zennotor.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** A time span [start, end] in epoch seconds. A cleared span (start and end 0) means nothing is picked. */
public class Duration implements Parcelable, Cloneable {
    private static final String[] WEEK_DAYS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
    /**
     * 604800 seconds. Because it is a long, weeks * WEEK_SECONDS in offsetWeek is computed in long
     * arithmetic rather than int.
     */
    private static final long WEEK_SECONDS = 7L * 24 * 60 * 60;

    private long start;
    private long end;

    public Duration() {
    }

    public Duration(long start, long end) {
        this.start = start;
        this.end = end;
    }

    public long getStart() { return start; }
    public void setStart(long start) { this.start = start; }
    public long getEnd() { return end; }
    public void setEnd(long end) { this.end = end; }

    /** Length in seconds. */
    public long getPeriod() {
        return end - start;
    }

    /** Nothing picked: empty or reversed. */
    public boolean isNosense() {
        // Also true when end equals start. For example, (100, 100) counts as nothing picked, and
        // so does the cleared (0, 0).
        return start <= 0 || end <= start;
    }

    public void clear() {
        start = 0;
        end = 0;
    }

    /** A copy moved by the given number of weeks. */
    public Duration offsetWeek(int weeks) {
        // Example: offsetWeek(-1) on (700000, 703600) gives (95200, 98800), and this span is left
        // unchanged.
        return new Duration(start + weeks * WEEK_SECONDS, end + weeks * WEEK_SECONDS);
    }

    /** "yyyy-MM-dd" of the start. */
    public String convertToDate() {
        return format("yyyy-MM-dd", start);
    }

    /** "HH:mm-HH:mm". */
    public String convertToFormateDuration() {
        return format("HH:mm", start) + "-" + format("HH:mm", end);
    }

    /** "周一 HH:mm-HH:mm". */
    public String convertToWeekFormateDuration() {
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        // Seconds become milliseconds. DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so
        // subtracting 1 indexes WEEK_DAYS, whose entry 0 is Sunday.
        calendar.setTimeInMillis(start * 1000);
        return WEEK_DAYS[calendar.get(java.util.Calendar.DAY_OF_WEEK) - 1] + " " + convertToFormateDuration();
    }

    private static String format(String pattern, long seconds) {
        // A new SimpleDateFormat is built on each call because that class is not thread-safe. It
        // formats in the device's default time zone.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(seconds * 1000));
    }

    @Override
    public Duration clone() {
        return new Duration(start, end);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Duration)) return false;
        Duration that = (Duration) o;
        return start == that.start && end == that.end;
    }

    @Override
    public int hashCode() {
        // Equal spans give equal hashes. The cast keeps the low 32 bits; for example, (1, 2)
        // hashes to 33.
        return (int) (start * 31 + end);
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order must match the read order in the Parcel constructor.
        dest.writeLong(start);
        dest.writeLong(end);
    }

    protected Duration(Parcel in) {
        start = in.readLong();
        end = in.readLong();
    }

    public static final Creator<Duration> CREATOR = new Creator<Duration>() {
        @Override
        public Duration createFromParcel(Parcel source) { return new Duration(source); }

        @Override
        public Duration[] newArray(int size) { return new Duration[size]; }
    };
}
