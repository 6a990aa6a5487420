/*
 * Holds one lesson row of the confirmation list, with month, day, time and school already as
 * display text, in a mutable bean that does no formatting.
 */
package com.peltaren.uschool.model.reversecourse;

/** One lesson of a reservation as listed for confirmation. */
public class CourseDetail {
    /**
     * Month and day are separate strings, so nothing here checks that they form a valid date.
     */
    private String month;
    private String day;
    private String timeDetail;
    private String schoolName;

    public CourseDetail() {
    }

    public String getMonth() { return month; }
    public void setMonth(String month) { this.month = month; }
    public String getDay() { return day; }
    public void setDay(String day) { this.day = day; }
    public String getTimeDetail() { return timeDetail; }
    public void setTimeDetail(String timeDetail) { this.timeDetail = timeDetail; }
    public String getSchoolName() { return schoolName; }
    public void setSchoolName(String schoolName) { this.schoolName = schoolName; }
}
