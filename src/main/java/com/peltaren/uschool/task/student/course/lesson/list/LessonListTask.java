/*
 * Requests one page of a course's lessons from the v1.5.0 "list" endpoint and parses the reply as
 * LessonListResult. The course id, start and count are taken as strings at construction and sent
 * unchanged as three parameters. The result's convertToLessons takes the course id separately,
 * because the entries do not carry it.
 */
package com.peltaren.uschool.task.student.course.lesson.list;

import com.hq.hqlib.util.PathBuilder;
import android.content.Context;

import com.hq.hqlib.task.TaskListener;
import com.hq.hqlib.net.RequestParam;
import com.peltaren.uschool.net.LegacyHttpTask;

import java.util.List;

public class LessonListTask extends LegacyHttpTask<LessonListResult> {
    private String courseId;
    private String start;
    private String count;
    

    public LessonListTask(Context context, TaskListener<LessonListResult> taskListener, String courseId, String start, String count){
        super(context, taskListener, LessonListResult.class);
        this.courseId = courseId;
        this.start = start;
        this.count = count;
    }

    @Override
    protected void addParam(List<RequestParam> params) {
        params.add(new RequestParam("course_id", courseId));
        params.add(new RequestParam("start", start));
        params.add(new RequestParam("count", count));
    }

    @Override
    protected String getPath() {
        return PathBuilder.build("student/course/lesson", "v1.5.0", "list");
    }

}
