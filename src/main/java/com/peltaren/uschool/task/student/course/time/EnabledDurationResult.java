/*
 * Holds the server's list of bookable dates, each with its time slots as strings, plus the
 * server's current time. convertValidLessonDurationMap clears and refills the shared
 * ArrangeDataHolder singleton. Each date becomes a key made of the date text, a space and the
 * weekday, mapped to Duration objects built from its slots. The int argument picks the cycle map,
 * the single map or both. Through a Parcel, only the base fields and the date list are carried.
 */
package com.peltaren.uschool.task.student.course.time;

import android.os.Parcel;
import android.os.Parcelable;

import com.hq.hqlib.types.HttpResult;
import com.zennotor.common.model.Duration;
import com.zennotor.common.utils.TimeUtils;
import com.zennotor.common.utils.format.MessageFormatter;
import com.peltaren.uschool.activities.arrange.ArrangeDataHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 学生预约课程返回的result
 */
public class EnabledDurationResult extends HttpResult {

// ------------------------------ FIELDS ------------------------------

    /**
     * 课程可选时间
     */
    private List<Date> data;
    /**
     * 预约时间当地time
     */
    private String current_time;

// --------------------------- CONSTRUCTORS ---------------------------

    public EnabledDurationResult() {
    }

    protected EnabledDurationResult(Parcel in) {
        // Reads in the same order writeToParcel writes, base fields first and then the date list;
        // current_time is not read, so it stays null after unparcelling.
        super(in);
        this.data = new ArrayList<Date>();
        in.readList(this.data, Date.class.getClassLoader());
    }

// --------------------- GETTER / SETTER METHODS ---------------------

    /**
     * 获取当前时间（秒），加了6个月
     */
    public long getCurrentTime() {
        // Converts current_time to milliseconds and divides by 1000 to get seconds. It then adds
        // 182 days, which is 182 × 24 × 3600 = 15,724,800 seconds.
        return TimeUtils.toMillis(TimeUtils.parseDate(MessageFormatter.orDefault(current_time, ""))) / 1000 + 182 * 24 * 3600;
    }

    public void setCurrentTime(long now) {
        // Stores the number as text through MessageFormatter.format; getCurrentTime later parses
        // this same field as a date.
        this.current_time = MessageFormatter.format(now + "");
    }

    public List<Date> getData() {
        return data;
    }

    public void setData(List<Date> data) {
        this.data = data;
    }

// -------------------------- OTHER METHODS --------------------------

    public void convertValidLessonDurationMap(int useWhere) {
        // Clearing runs before any put, so the chosen maps end up holding only this result's
        // dates. Any useWhere other than CYCLE_ARRANGE or SINGLE_ARRANGE, DEFAULT included, clears
        // and fills both maps. A null data list throws at the loop after the clear has already
        // run.
        ArrangeDataHolder dataHolder = ArrangeDataHolder.getInstance();
        if (useWhere == CYCLE_ARRANGE) {
            dataHolder.clearDateSelections();
        } else if (useWhere == SINGLE_ARRANGE) {
            dataHolder.clearDateDurations();
        } else {
            dataHolder.clearDateSelections();
            dataHolder.clearDateDurations();
        }
        for (Date date : data) {
            ArrayList<Duration> durationList = convertLessonDurationList(date.time);
            String weekday;
            // When the weekday lookup throws, weekday becomes EMPTY and the key ends up as the
            // date text followed by a trailing space.
            try {
                weekday = TimeUtils.getWeekday(MessageFormatter.format(date.date));
            } catch (Exception e) {
                weekday = EMPTY;
                e.printStackTrace();
            }
            if (useWhere == CYCLE_ARRANGE) {
                dataHolder.putDateSelection(date.date + SPACE + weekday, durationList);
            } else if (useWhere == SINGLE_ARRANGE) {
                dataHolder.putDateDuration(date.date + SPACE + weekday, durationList);
            } else {
                // In the combined case both maps receive the same key and the same list object.
                dataHolder.putDateSelection(date.date + SPACE + weekday, durationList);
                dataHolder.putDateDuration(date.date + SPACE + weekday, durationList);
            }

        }
    }

    /**
     * Converts each slot's teach_at and break_at strings to longs and wraps them in a Duration,
     * keeping the server's order. A null slot list throws at the loop.
     */
    private ArrayList<Duration> convertLessonDurationList(List<Time> validLessionDurations) {
        ArrayList<Duration> durationList = new ArrayList<>();
        for (Time time : validLessionDurations) {
            long teachAt = MessageFormatter.toLong(time.teach_at);
            long breakAt = MessageFormatter.toLong(time.break_at);
            durationList.add(new Duration(teachAt, breakAt));
        }
        return durationList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base fields must be written before data, because the Parcel constructor reads them back
        // in that order.
        super.writeToParcel(dest, flags);
        dest.writeList(this.data);
    }

// -------------------------- STATIC METHODS --------------------------

    public static final Parcelable.Creator<EnabledDurationResult> CREATOR = new Parcelable.Creator<EnabledDurationResult>() {
        // Rebuilds an instance through the protected Parcel constructor.
        public EnabledDurationResult createFromParcel(Parcel source) {
            return new EnabledDurationResult(source);
        }

        public EnabledDurationResult[] newArray(int size) {
            return new EnabledDurationResult[size];
        }
    };

// -------------------------- INNER CLASSES --------------------------


    public static class Date implements Serializable {

        /**
         * The date text serves both as the key prefix and as the input to the weekday lookup.
         */
        private String date;

        public List<Time> time;


    }

    /**
     * One time slot; convertLessonDurationList converts its two strings to longs.
     */
    public static class Time implements Serializable {

        public String teach_at;

        public String break_at;

    }

    public static final String EMPTY = "";

    /**
     * Separator placed between the date and the weekday in holder keys.
     */
    public static final String SPACE = " ";
    /**
     * 循环排课
     */
    public static final int CYCLE_ARRANGE = 1;
    /**
     * 单次排课
     */
    public static final int SINGLE_ARRANGE = 2;
    /**
     * 两边都加
     */
    public static final int DEFAULT = 3;
}
