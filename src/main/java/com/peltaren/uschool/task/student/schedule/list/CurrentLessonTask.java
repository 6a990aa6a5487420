/*
 * Requests the lessons for one calendar date from the schedule list path. It sends the date as a
 * "date" parameter and types the reply as CurrentLessonResult.
 */
package com.peltaren.uschool.task.student.schedule.list;

import com.hq.hqlib.util.PathBuilder;
import android.content.Context;

import com.hq.hqlib.task.TaskListener;
import com.hq.hqlib.net.RequestParam;
import com.zennotor.ldf.calendar.model.CalendarDate;
import com.peltaren.uschool.net.LegacyHttpTask;

import java.util.List;

public class CurrentLessonTask extends LegacyHttpTask<CurrentLessonResult> {

    private String date;

    public CurrentLessonTask(Context context, TaskListener<CurrentLessonResult> listener, CalendarDate date) {
        super(context, listener, CurrentLessonResult.class);
        // The date is turned into text once, so later changes to the CalendarDate do not reach the
        // request. A null date throws here.
        this.date = date.toString();
    }

    @Override
    protected void addParam(List<RequestParam> list) {
        list.add(new RequestParam("date", this.date));
    }

    @Override
    protected String getPath() {
        return PathBuilder.build("student/schedule", "v1.1.0", "list");
    }
}
