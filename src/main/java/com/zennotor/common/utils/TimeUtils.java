package com.zennotor.common.utils;

import android.text.TextUtils;

import com.zennotor.common.model.lesson.Lesson;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Dates and times. The server sends times as epoch seconds in text ("1546300800"); the screens
 * also pass dates as "yyyy-MM-dd" (or "yyyy-MM-dd HH:mm"), epoch milliseconds and, for the start
 * of a year, "yyyy". Every method that takes text reads any of these. Date keys of the arrange
 * screens are "yyyy-MM-dd 周一". Weekday numbers run from 1 (Monday) to 7 (Sunday).
 */
public class TimeUtils {

    private static final String[] WEEKDAY_NAMES = {"一", "二", "三", "四", "五", "六", "日"};
    private static final String[] PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};

    /** The time a text stands for; null for null or "". Unreadable text throws IllegalArgumentException. */
    private static Date toDate(String text) {
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(text.trim())) return null;
        String value = text.trim();
        if (value.matches("\\d+")) {
            if (value.length() <= 4) {
                Calendar calendar = Calendar.getInstance();
                calendar.clear();
                calendar.set(Calendar.YEAR, Integer.parseInt(value));
                return calendar.getTime();
            }
            long number = Long.parseLong(value);
            return new Date(value.length() >= 12 ? number : number * 1000L);
        }
        for (String pattern : PATTERNS) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
            format.setLenient(false);
            ParsePosition position = new ParsePosition(0);
            Date date = format.parse(value, position);
            if (date != null && position.getIndex() == value.length()) return date;
        }
        throw new IllegalArgumentException("Unreadable time: " + text);
    }

    private static String format(String pattern, Date date) {
        return date == null ? "" : new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    private static Calendar calendar(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    /** 1 (Monday) to 7 (Sunday). */
    private static int weekDay(Date date) {
        int day = calendar(date).get(Calendar.DAY_OF_WEEK);
        return day == Calendar.SUNDAY ? 7 : day - 1;
    }

    // ---- parsing ----

    public static long toMillis(String text) {
        Date date = toDate(text);
        return date == null ? 0L : date.getTime();
    }

    /** A time already in milliseconds, as parseDate gives it. */
    public static long toMillis(long millis) {
        return millis;
    }

    public static long parseDate(String text) {
        return toMillis(text);
    }

    public static long parseDateTime(String text) {
        return toMillis(text);
    }

    public static long parseToMillis(String text) {
        return toMillis(text);
    }

    public static long dateToMillis(String date) {
        return toMillis(date);
    }

    /** A day as epoch seconds. */
    public static long dateToTimestamp(String date) {
        return toMillis(date) / 1000L;
    }

    /** Now, in epoch seconds. */
    public static long getCurrentTime() {
        return System.currentTimeMillis() / 1000L;
    }

    // ---- dates ----

    /** "yyyy-MM-dd". */
    public static String formatDate(String time) {
        return format("yyyy-MM-dd", toDate(time));
    }

    /** "yyyy-MM-dd" of a time in milliseconds. */
    public static String formatDate(long millis) {
        return format("yyyy-MM-dd", new Date(millis));
    }

    /** "yyyy-MM-dd HH:mm". */
    public static String formatDateTime(String time) {
        return format("yyyy-MM-dd HH:mm", toDate(time));
    }

    public static String formatMessageDate(String time) {
        return formatDateTime(time);
    }

    /** "yyyy-MM-dd HH:mm:ss". */
    public static String formatTimestamp(String time) {
        return format("yyyy-MM-dd HH:mm:ss", toDate(time));
    }

    /** The date key of the arrange screens: "yyyy-MM-dd 周一". */
    public static String timestampToDate(String time) {
        Date date = toDate(time);
        return date == null ? "" : format("yyyy-MM-dd", date) + " 周" + WEEKDAY_NAMES[weekDay(date) - 1];
    }

    public static String formatSeconds(String time) {
        return timestampToDate(time);
    }

    /** The day so many days after a "yyyy-MM-dd" day, in the same form. */
    public static String addDays(String date, int days) {
        Calendar calendar = calendar(toDate(date));
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return format("yyyy-MM-dd", calendar.getTime());
    }

    /** The date keys ("yyyy-MM-dd 周一") of Monday to Sunday of the week holding this time in seconds. */
    public static List<String> getWeekDates(long seconds) {
        Date date = new Date(seconds * 1000L);
        Calendar calendar = calendar(date);
        calendar.add(Calendar.DAY_OF_MONTH, 1 - weekDay(date));
        List<String> dates = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            dates.add(timestampToDate(String.valueOf(calendar.getTimeInMillis())));
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return dates;
    }

    public static int getYear(String time) {
        return calendar(toDate(time)).get(Calendar.YEAR);
    }

    /** The month with two digits: "08". */
    public static String getMonth(String time) {
        return format("MM", toDate(time));
    }

    /** The month without padding: "8". */
    public static String getMonthText(String time) {
        return format("M", toDate(time));
    }

    /** The day of the month: 5. */
    public static int getDay(String time) {
        return calendar(toDate(time)).get(Calendar.DAY_OF_MONTH);
    }

    /** The day of the month with two digits: "05". */
    public static String getDayText(String time) {
        return format("dd", toDate(time));
    }

    // ---- weekdays ----

    public static int getWeekDay(String time) {
        return weekDay(toDate(time));
    }

    /** "周一". */
    public static String getWeekday(String time) {
        return "周" + weekDayName(getWeekDay(time));
    }

    public static String formatWeekday(String time) {
        return getWeekday(time);
    }

    /** The name of weekday 1 (Monday, "一") to 7 (Sunday, "日"). */
    public static String weekDayName(int weekDay) {
        return WEEKDAY_NAMES[weekDay - 1];
    }

    // ---- times of day ----

    /** "HH:mm". */
    public static String formatTime(String time) {
        return format("HH:mm", toDate(time));
    }

    public static String formatStartTime(String time) {
        return formatTime(time);
    }

    public static String formatEndTime(String time) {
        return formatTime(time);
    }

    /** "HH:mm-HH:mm". */
    public static String formatTimeRange(String start, String end) {
        return formatTime(start) + "-" + formatTime(end);
    }

    public static String getTimeRangeText(String start, String end) {
        return formatTimeRange(start, end);
    }

    // ---- lengths of time ----

    /** A length in seconds as a clock: "05:09", or "1:05:09" from an hour up. */
    public static String formatDuration(int seconds) {
        return formatTime(seconds);
    }

    public static String formatSeconds(int seconds) {
        return formatTime(seconds);
    }

    /** A length (such as the time left) in seconds as a clock, as formatDuration. */
    public static String formatTime(long seconds) {
        long hours = seconds / 3600;
        long minutes = seconds % 3600 / 60;
        long rest = seconds % 60;
        return hours > 0 ? String.format(Locale.US, "%d:%02d:%02d", hours, minutes, rest)
                : String.format(Locale.US, "%02d:%02d", minutes, rest);
    }

    /** Whole minutes of a length in seconds: 150 gives "2". */
    public static String toMinutes(long seconds) {
        return String.valueOf(seconds / 60);
    }

    /** The start times (epoch seconds as text) of the lessons. */
    public static List<String> toStringList(List<Lesson> lessons) {
        ArrayList<String> times = new ArrayList<>();
        if (lessons == null) return times;
        for (Lesson lesson : lessons) times.add(lesson.getTeachAt());
        return times;
    }
}
