/*
 * Fetches a teacher's available time list from the v1.6.0 teachtime path. It sends the teacher id
 * and a start value, and has the base task parse the reply as AvailableScheduleResult.
 */
package com.peltaren.uschool.task.teacher.teachtime.availabletimelist;

import com.hq.hqlib.util.PathBuilder;
import android.content.Context;

import com.hq.hqlib.task.TaskListener;
import com.hq.hqlib.net.RequestParam;
import com.peltaren.uschool.net.LegacyHttpTask;

import java.util.List;

public class AvailableScheduleTask
    extends LegacyHttpTask<AvailableScheduleResult> {
    private String teacherId;
    private long start;

    public AvailableScheduleTask(
        Context context,
        TaskListener<AvailableScheduleResult> listener, String teacherId, long start) {
        super(context, listener, AvailableScheduleResult.class);
        this.teacherId = teacherId;
        this.start = start;
    }

    @Override
    protected void addParam(List<RequestParam> params) {
        params.add(new RequestParam("teacher_id", teacherId));
        // The long is sent as its decimal text under first_day, so a start of 1500 is sent as
        // "1500".
        params.add(new RequestParam("first_day", "" + start));
    }

    @Override
    protected String getPath() {
        return PathBuilder.build("teacher/teachtime", "v1.6.0", "availableTimeList");
    }
}
