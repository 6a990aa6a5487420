/*
 * Carries the chosen time slot ids as a single string in the field time_ids.
 */
package com.peltaren.uschool.model.reversecourse;

public class UpLoadSelectSchoolTimeInfo {

    private String time_ids;

    public UpLoadSelectSchoolTimeInfo(String time_ids){
        this.time_ids = time_ids;
    }
    public String getTime_ids() {
        return time_ids;
    }

    public void setTime_ids(String time_ids) {
        this.time_ids = time_ids;
    }
}
