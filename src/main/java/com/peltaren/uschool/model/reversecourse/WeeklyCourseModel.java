/*
 * Describes one weekly lesson slot as three strings in a mutable bean; nothing here checks the
 * weekday range or that begin comes before end.
 */
package com.peltaren.uschool.model.reversecourse;

/** A weekly lesson slot: weekday (1..7) and begin/end time. */
public class WeeklyCourseModel {
    /**
     * All three values are text, so sorting them as strings would put "10:00" before "9:00".
     */
    private String weekDay;
    private String beginTime;
    private String endTime;

    public WeeklyCourseModel() {
    }

    public String getWeekDay() { return weekDay; }
    public void setWeekDay(String weekDay) { this.weekDay = weekDay; }
    public String getBeginTime() { return beginTime; }
    public void setBeginTime(String beginTime) { this.beginTime = beginTime; }
    public String getEndTime() { return endTime; }
    public void setEndTime(String endTime) { this.endTime = endTime; }
}
