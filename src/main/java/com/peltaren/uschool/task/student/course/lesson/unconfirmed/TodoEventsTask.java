package com.peltaren.uschool.task.student.course.lesson.unconfirmed;

import android.content.Context;

import com.hq.hqlib.task.TaskListener;
import com.hq.hqlib.util.PathBuilder;
import com.hq.hqlib.net.RequestParam;
import com.peltaren.uschool.net.LegacyHttpTask;

import java.util.List;

/**
 * 待办事项
 */
public class TodoEventsTask extends LegacyHttpTask<TodoEventResult> {

    /**
     * final, so one task always queries the same course.
     */
    private final String courseId;

    public TodoEventsTask(Context context, TaskListener<TodoEventResult> listener, String courseId) {
        super(context, listener, TodoEventResult.class);
        this.courseId = courseId;
    }

    @Override
    protected void addParam(List<RequestParam> params) {
        params.add(new RequestParam("course_id", courseId));
    }

    @Override
    protected String getPath() {
        // The unconfirmed action uses v1.7.0, the newest version among these lesson tasks. Only
        // course_id is sent.
        return PathBuilder.build("student/course/lesson", "v1.7.0", "unconfirmed");
    }
}
