/*
 * Holds the schedule entries from the all-schedule response and turns them into a map from each
 * date to its lesson type.
 */
package com.peltaren.uschool.task.student.schedule.all;

import com.hq.hqlib.types.HttpResult;

import java.util.ArrayList;
import java.util.HashMap;

public class SyllabusResult extends HttpResult {

    private ArrayList<Data> data;

    public void setData(ArrayList<Data> data) {
        this.data = data;
    }

    public ArrayList<Data> getData() {
        return this.data;
    }

    public HashMap<String, String> convertToMarkDateHashMap() {
        HashMap<String, String> markedDateMap = new HashMap<String, String>();
        // A null or empty list yields an empty map, never null.
        if (this.data != null) {
            if (this.data.size() > 0) {
                for (Data item : data) {
                    if (item != null) {
                        // With duplicate dates, the type of the last such entry wins. A null date
                        // becomes a null key, which HashMap accepts.
                        markedDateMap.put(item.date, item.type);
                    }
                }
            }
        }
        return markedDateMap;
    }

    /**
     * Non-static inner class, so each instance belongs to an enclosing SyllabusResult.
     */
    public class Data {
        /**
         * 上课日期
         */
        private String date;

        /**
         * 上课类型
         */
        private String type;
    }
}
