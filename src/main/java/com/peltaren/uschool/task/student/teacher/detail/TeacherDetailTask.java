/*
 * Requests one teacher's details from the student/teacher detail endpoint and passes
 * TeacherDetailResult.class to the base task as the reply type.
 */
package com.peltaren.uschool.task.student.teacher.detail;

import com.hq.hqlib.util.PathBuilder;
import android.content.Context;

import com.hq.hqlib.task.TaskListener;
import com.hq.hqlib.net.RequestParam;
import com.peltaren.uschool.net.LegacyHttpTask;

import java.util.List;

public class TeacherDetailTask extends LegacyHttpTask<TeacherDetailResult> {

    private final String teacherId;

    public TeacherDetailTask(Context context, TaskListener<TeacherDetailResult> taskListener, String teacherId) {
        super(context, taskListener, TeacherDetailResult.class);
        this.teacherId = teacherId;
    }

    @Override
    protected void addParam(List<RequestParam> params) {
        // Adds the teacherId given to the constructor under the key teacher_id.
        params.add(new RequestParam("teacher_id", teacherId));
    }

    @Override
    protected String getPath() {
        // The path is built from a base segment, an API version segment and an action segment.
        return PathBuilder.build("student/teacher", "v1.3.0", "detail");
    }
}
