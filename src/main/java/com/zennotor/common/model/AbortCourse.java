package com.zennotor.common.model;

/** What is left of an aborted course order: durations in minutes, money in cents. */
public class AbortCourse {
    private int usedDuration;
    private int remainDuration;
    private int remainMoney;

    public AbortCourse() {
    }

    public int getUsedDuration() { return usedDuration; }
    public void setUsedDuration(int usedDuration) { this.usedDuration = usedDuration; }
    public int getRemainDuration() { return remainDuration; }
    public void setRemainDuration(int remainDuration) { this.remainDuration = remainDuration; }
    public int getRemainMoney() { return remainMoney; }
    public void setRemainMoney(int remainMoney) { this.remainMoney = remainMoney; }
}
