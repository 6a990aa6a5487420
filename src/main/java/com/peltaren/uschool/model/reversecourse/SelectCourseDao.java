/*
 * Arranges time slots for the schedule views. One method buckets them by weekday into seven lists;
 * the other picks out the weekday "0" slots as start/end span items.
 */
package com.peltaren.uschool.model.reversecourse;

import java.util.ArrayList;
import java.util.List;

public class SelectCourseDao {
    
    private static final int courseNum = 7;

    /**
     * weekDay must parse to a number from 0 to 6, otherwise parsing or indexing throws. After
     * bucketing, index 0 moves to the end and the rest shift down one: a slot with weekDay "1"
     * ends in result[0], and one with "0" ends in result[6].
     */
    public static List<SelectSchoolTimeModel.TimeDetail>[] getCourseData(List<SelectSchoolTimeModel.TimeDetail> list) {
        List<SelectSchoolTimeModel.TimeDetail>[] dateArray = new ArrayList[courseNum];
        for(int i = 0 ; i < dateArray.length ; i++){
            dateArray[i] = new ArrayList<>();
        }

        for(SelectSchoolTimeModel.TimeDetail time : list){
            dateArray[Integer.parseInt(time.getWeekDay())].add(time);
        }

        List<SelectSchoolTimeModel.TimeDetail> sundayDate = dateArray[0];
        for (int i = 0; i < dateArray.length - 1; i++) {
            dateArray[i] = dateArray[i + 1];
        }
        dateArray[dateArray.length - 1] = sundayDate;
        return dateArray;
    }

    public static List<SelectTimeSpanItem> getSchoolTimeData(List<SelectSchoolTimeModel.TimeDetail> list){
        List<SelectTimeSpanItem> dateItems = new ArrayList<>();
        for(SelectSchoolTimeModel.TimeDetail time : list){
            if(time.getWeekDay().equals("0")){
                SelectTimeSpanItem item = new SelectTimeSpanItem();
                item.setStartTime(time.getStartAt());
                item.setEndTime(time.getEndAt());
                dateItems.add(item);
            }
        }
        return dateItems;
    }
}
