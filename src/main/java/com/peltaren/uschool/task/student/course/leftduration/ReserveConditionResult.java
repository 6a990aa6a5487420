/*
 * Holds a course's reserve conditions as raw strings and turns them into numbers, with fallbacks
 * for non-positive values.
 */
package com.peltaren.uschool.task.student.course.leftduration;

import com.hq.hqlib.types.HttpResult;
import com.zennotor.common.utils.format.MessageFormatter;

public class ReserveConditionResult extends HttpResult {
    private Condition data;

    public Condition getData() {
        return data;
    }

    public void setData(Condition data) {
        this.data = data;
    }

    public class Condition {
        private String wait_duration;
        private String time_interval;

        public long convertToWaitDuration() {
            // Non-positive results become 0, e.g. a wait_duration that getLong reads as -5 gives
            // 0, while 120 gives 120.
            return MessageFormatter.getLong(wait_duration) > 0 ? MessageFormatter.getLong(wait_duration) : 0;
        }

        public int convertToTimeInterval() {
            // Non-positive intervals fall back to 30, e.g. 0 gives 30 and 45 gives 45.
            return MessageFormatter.getInt(time_interval) <= 0 ? 30 : MessageFormatter.getInt(time_interval);
        }
    }
}
