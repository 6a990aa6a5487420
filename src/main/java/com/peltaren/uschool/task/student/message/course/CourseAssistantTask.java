/*
 * Fetches one page of course-assistant messages, sending the start and count strings unchanged.
 */
package com.peltaren.uschool.task.student.message.course;

import com.hq.hqlib.util.PathBuilder;
import android.content.Context;

import com.hq.hqlib.task.TaskListener;
import com.hq.hqlib.net.RequestParam;
import com.peltaren.uschool.net.LegacyHttpTask;

import java.util.List;

public class CourseAssistantTask extends LegacyHttpTask<CourseAssistantResult> {

    /**
     * Both values are passed through as strings with no range check, so the caller decides the
     * paging window, such as start "0" and count "20".
     */
    private String start;
    private String count;

    public CourseAssistantTask(Context context, TaskListener<CourseAssistantResult> listener,
                               String start, String count) {
        super(context, listener, CourseAssistantResult.class);
        this.start = start;
        this.count = count;
    }

    @Override
    protected void addParam(List<RequestParam> paramList) {
        paramList.add(new RequestParam("start", start));
        paramList.add(new RequestParam("count", count));
    }

    @Override
    protected String getPath() {
        return PathBuilder.build("student/message", "v1.7.0", "course");
    }
}
