/*
 * Computes which lesson slots can still be booked when rescheduling, and writes the results into
 * the shared ArrangeDataHolder singleton. The constructor fills the holder's enable-duration map
 * for every day in its date selections: it removes the occupied times and keeps only days that
 * still have a slot. getAvailableDates and getNearestAvailableDate read that map.
 * getSelectedDuration and hasNoAvailableTimeOnDate first clear the map and refill it for the
 * selected day alone, so after either call the available dates shrink to that one day at most.
 */
package com.peltaren.uschool.activities.changearrangetime;

import com.zennotor.common.model.Duration;
import com.zennotor.common.utils.ChoiceUtils;
import com.zennotor.common.utils.TimeUtils;
import com.peltaren.uschool.activities.arrange.ArrangeDataHolder;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Set;

/**
 * 用于维护当前可以调课的时间段（单独的类）
 *
 */
class ArrangeTimeAvailability {
    
    private String                 selectedDay;
    private ArrangeDataHolder      scheduleData;
    private ArrayList<Duration> occupiedTimes;
    /**
     * Multiplied by 60 before each comparison with Duration.getPeriod, so a value of 45 gives a
     * threshold of 2700 in the period's units.
     */
    private long lessonMinutes;
    
    private Duration            selectedDuration;
    
    public ArrangeTimeAvailability(ArrayList<Duration> occupiedTimes,
                                   long lessonDuration,
                                   String selectedDate,
                                   Duration selectedDuration) {
        this.occupiedTimes = occupiedTimes;
        this.lessonMinutes = lessonDuration;
        this.selectedDay = selectedDate;
        scheduleData = ArrangeDataHolder.getInstance();
        this.selectedDuration = selectedDuration;
        filterAllDates();
    }
    
    /**
     * 初始化排除所有的占用时间段
     */
    private void filterAllDates() {
        Set<String> keySet = scheduleData.getDateSelections()
                                         .keySet();
        // Clears the map before refilling it, so days from an earlier run do not stay in the
        // shared map.
        scheduleData.clearEnableDurations();
        for (String key : keySet) {
            filterDate(key);
        }
    }
    
    
    /**
     * 过滤当天的时间
     */
    private void filterSelectedDay() {
        scheduleData.clearEnableDurations();
        filterDate(selectedDay);
    }
    
    /**
     * 过滤所选择日期的时间段结合
     */
    private void filterDate(String day) {
        // A day missing from the date selections adds nothing to the enable map.
        if (!scheduleData.getDateSelections()
                         .containsKey(day)) {
            return;
        }
        ArrayList<Duration> durations = (ArrayList<Duration>) scheduleData.getDateSelections()
                                                                          .get(day);
        ArrayList<Duration> enableDurations = ChoiceUtils.excludeOccupied(durations,
                                                                 occupiedTimes,
                                                                 lessonMinutes * 60);
        
        // Only days that still have a slot are stored, so every key of the enable map is a day
        // with at least one slot left.
        if (enableDurations.size() > 0) {
            scheduleData.putEnableDuration(day,
                                           enableDurations);
        }
    }
    
    /**
     * 获取最近的可用时间
     */
    public String getNearestAvailableDate() {
        // Strings shorter than ten characters cannot hold the date prefix and fall through to the
        // empty result.
        if (selectedDay.length() > 9) {
            String day = selectedDay.substring(0,
                                               10);
            long today = TimeUtils.dateToTimestamp(day);
            ArrayList<String> dates = getAvailableDates();
            if (!hasNoAvailableDate()) {
                for (String date : dates) {
                    long current = TimeUtils.dateToTimestamp(date.substring(0,
                                                                  10));
                    long minus = current - today;
                    // Returns the first available date, in map key order, that falls on the
                    // selected day or later. If every date lies before it, the first key is
                    // returned. With keys for a day before, two days after and five days after the
                    // selected day, the two-days-after key wins.
                    if (minus >= 0) {
                        return date;
                    }
                }
                return dates.get(0);
            }
        }
        
        return "";
    }
    
    /**
     * 获取可用的时间列表
     */
    public ArrayList<String> getAvailableDates() {
        Set<String> set = scheduleData.getEnableDurationMap()
                                      .keySet();
        return new ArrayList<>(set);
    }
    
    public boolean hasNoAvailableDate() {
        ArrayList<String> list = getAvailableDates();
        // Checks slot length across the full date selections, not the filtered map. A false result
        // therefore needs at least one raw slot that is long enough for the lesson.
        return list == null || list.size() == 0 || allSlotsTooShort(scheduleData.getDateSelections());
    }
    
    /**
     * 当前所有可用的时间段都太短了（小于课程长度）
     */
    private boolean allSlotsTooShort(LinkedHashMap<String, Object> map) {
        boolean allSlotsTooShort = true;
        // The break leaves only the inner loop, but nothing sets the flag back to true, so one
        // long-enough slot anywhere decides the result.
        for(String key: map.keySet()){
            ArrayList<Duration> durationList = (ArrayList<Duration>) map.get(key);
            if(durationList.size() > 0){
                for(Duration duration: durationList){
                    if(isLongEnough(duration)){
                        allSlotsTooShort = false;
                        break;
                    }
                }
            }
        }
        return allSlotsTooShort;
    }
    
    private boolean isLongEnough(Duration duration) {
        return duration.getPeriod() >= lessonMinutes * 60;
    }
    
    public Duration getSelectedDuration() {
        // Rewrites the shared enable map to hold only the selected day before returning the
        // duration.
        filterSelectedDay();
        return selectedDuration;
    }
    
    public boolean hasNoAvailableTimeOnDate() {
        filterSelectedDay();
        ArrayList<String> list = getAvailableDates();
        // Unlike hasNoAvailableDate, this length check runs on the filtered map, which now holds
        // only the selected day.
        return list == null || list.size() == 0 || allSlotsTooShort(scheduleData.getEnableDurationMap());
    }
}
