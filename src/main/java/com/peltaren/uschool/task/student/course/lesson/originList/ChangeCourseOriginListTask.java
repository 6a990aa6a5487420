package com.peltaren.uschool.task.student.course.lesson.originList;

import android.content.Context;

import com.hq.hqlib.task.TaskListener;
import com.hq.hqlib.util.PathBuilder;
import com.hq.hqlib.net.RequestParam;
import com.peltaren.uschool.net.LegacyHttpTask;

import java.util.List;

/**
 * 原课程列表
 */
public class ChangeCourseOriginListTask extends LegacyHttpTask<ChangeCourseOriginListResult> {
    private String courseId;
    private String start;
    private String count;

    public ChangeCourseOriginListTask(Context context, TaskListener<ChangeCourseOriginListResult> listener, String courseId, String start, String count) {
        super(context, listener, ChangeCourseOriginListResult.class);
        this.courseId = courseId;
        this.start = start;
        this.count = count;
    }

    @Override
    protected void addParam(List<RequestParam> params) {
        // The three values are sent unchanged as request parameters. start and count are strings,
        // so the caller must format the paging offset and size itself.
        params.add(new RequestParam("course_id", courseId));
        params.add(new RequestParam("start", start));
        params.add(new RequestParam("count", count));
    }

    @Override
    protected String getPath() {
        // This action is built on v1.1.0, while the other lesson actions in this package use
        // v1.5.0 or later.
        return PathBuilder.build("student/course/lesson", "v1.1.0", "originList");
    }

}
