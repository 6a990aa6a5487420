/*
 * Requests a single teacher's course list by teacher id and has the reply parsed into
 * `TeacherCourseListResult`. `addParam` sends only that id, and `getPath` names the list endpoint.
 */
package com.peltaren.uschool.task.student.teachercourse.list;

import android.content.Context;

import com.hq.hqlib.task.TaskListener;
import com.hq.hqlib.net.RequestParam;
import com.hq.hqlib.util.PathBuilder;
import com.peltaren.uschool.net.LegacyHttpTask;

import java.util.List;

/**
 * 老师课程列表
 */
@SuppressWarnings("unchecked")
public class TeacherCourseListTask extends LegacyHttpTask<TeacherCourseListResult> {

    /**
     * Sent as given; if it was passed in as null, null is what the request parameter receives.
     */
    private String teacherId;

    public TeacherCourseListTask(Context context,
                                 TaskListener<TeacherCourseListResult> taskListener,
                                 String teacherId) {
        super(context, taskListener, TeacherCourseListResult.class);
        this.teacherId = teacherId;
    }

    @Override
    protected void addParam(List<RequestParam> param) {
        param.add(new RequestParam("teacher_id", teacherId));
    }

    @Override
    protected String getPath() {
        return PathBuilder.build("student/teachercourse", "v1.5.0", "list");
    }
}
