/*
 * Holds the list of class time slots shown on the time-selection page. Each TimeDetail is one slot
 * with an id, a weekday, start and end strings, a validity flag and a selection flag.
 * SelectSchoolTimeResult builds these slots from server data, and SelectCourseDao groups them by
 * weekday.
 */
package com.peltaren.uschool.model.reversecourse;

import java.util.List;

/**
 * 选择上课时间页面Model
 */

public class SelectSchoolTimeModel {

    private List<TimeDetail> timeDetailList;

    public SelectSchoolTimeModel() {
    }

    public SelectSchoolTimeModel(List<TimeDetail> timeDetailList) {
        this.timeDetailList = timeDetailList;
    }

    public List<TimeDetail> getTimeDetailList() {
        return timeDetailList;
    }

    public void setTimeDetailList(List<TimeDetail> timeDetailList) {
        this.timeDetailList = timeDetailList;
    }

    /**
     * weekDay is kept as a string holding a number, which SelectCourseDao parses as an index from
     * 0 to 6.
     */
    public static class TimeDetail {
        private String timeId;
        private String weekDay;
        private String startAt;
        private String endAt;
        /**
         * Tracks the user's choice and is never set by either constructor, so new slots start
         * unselected.
         */
        private boolean isSelect;
        /**
         * Filled from the server value is_valid, and true only when that value equals "1".
         */
        private boolean isValid;

        public TimeDetail() {
        }

        public TimeDetail(String timeId, String weekDay, String startAt, String endAt, boolean isValid) {
            this.timeId = timeId;
            this.weekDay = weekDay;
            this.startAt = startAt;
            this.endAt = endAt;
            this.isValid = isValid;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public String getTimeId() {
            return timeId;
        }

        public void setTimeId(String timeId) {
            this.timeId = timeId;
        }

        public String getWeekDay() {
            return weekDay;
        }

        public void setWeekDay(String weekDay) {
            this.weekDay = weekDay;
        }

        public String getStartAt() {
            return startAt;
        }

        public void setStartAt(String startAt) {
            this.startAt = startAt;
        }

        public String getEndAt() {
            return endAt;
        }

        public void setEndAt(String endAt) {
            this.endAt = endAt;
        }

        public boolean isValid() {
            return isValid;
        }

        public void setValid(boolean valid) {
            isValid = valid;
        }
    }
}
