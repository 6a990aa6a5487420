package com.peltaren.uschool.task.student.course.lesson.recently;

import android.content.Context;

import com.hq.hqlib.task.TaskListener;
import com.hq.hqlib.util.PathBuilder;
import com.hq.hqlib.net.RequestParam;
import com.peltaren.uschool.net.LegacyHttpTask;

import java.util.List;

/**
 * 最近课程
 * 值得注意的是，在Result里已经把详细的时间获取到了，而不需要再计算了。
 */
public class RecentLessonTask extends LegacyHttpTask<RecentLessonResult> {
    private String courseId;

    public RecentLessonTask(Context context, TaskListener<RecentLessonResult> listener, String courseId) {
        super(context, listener, RecentLessonResult.class);
        this.courseId = courseId;
    }

    @Override
    protected void addParam(List<RequestParam> params) {
        // Only course_id is sent, with no paging parameters.
        params.add(new RequestParam("course_id", courseId));
    }

    @Override
    protected String getPath() {
        return PathBuilder.build("student/course/lesson", "v1.5.0", "recently");
    }

}
