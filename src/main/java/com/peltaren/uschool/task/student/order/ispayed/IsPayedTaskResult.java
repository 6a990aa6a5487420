package com.peltaren.uschool.task.student.order.ispayed;

import com.google.gson.annotations.SerializedName;
import com.hq.hqlib.types.HttpResult;

/** Whether the order is paid; data.course_id is the course it bought. */
public class IsPayedTaskResult extends HttpResult {
    public Data data;

    public static class Data {
        @SerializedName("course_id")
        public String courseId;
    }
}
