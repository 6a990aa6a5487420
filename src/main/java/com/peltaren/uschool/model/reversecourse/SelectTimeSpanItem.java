package com.peltaren.uschool.model.reversecourse;

/** A time span of a day (start and end time text). */
public class SelectTimeSpanItem {
    private String startTime;
    private String endTime;

    public SelectTimeSpanItem() {
    }

    public String getStartTime() { return startTime; }
    public void setStartTime(String startTime) { this.startTime = startTime; }
    public String getEndTime() { return endTime; }
    public void setEndTime(String endTime) { this.endTime = endTime; }
}
