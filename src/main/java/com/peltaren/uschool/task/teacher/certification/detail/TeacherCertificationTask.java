/*
 * Requests a teacher's certification detail. It sends the teacher id as teacher_id to the v1.6.0
 * certification detail path and has the base task parse the reply as TeacherCertificationResult.
 */
package com.peltaren.uschool.task.teacher.certification.detail;

import com.hq.hqlib.util.PathBuilder;
import android.content.Context;
import android.support.annotation.Nullable;

import com.hq.hqlib.task.TaskListener;
import com.hq.hqlib.net.RequestParam;
import com.peltaren.uschool.net.LegacyHttpTask;

import java.util.List;

public class TeacherCertificationTask
    extends LegacyHttpTask<TeacherCertificationResult> {
    private String teacherId;

    /**
     * Context and listener are marked nullable and passed straight to the base task, while
     * teacherId is kept for addParam.
     */
    public TeacherCertificationTask(
        @Nullable Context context,
        @Nullable TaskListener<TeacherCertificationResult> listener, String teacherId) {
        super(context, listener, TeacherCertificationResult.class);
        this.teacherId = teacherId;
    }

    @Override
    protected void addParam(List<RequestParam> params) {
        params.add(new RequestParam("teacher_id", teacherId));
    }

    @Override
    protected String getPath() {
        return PathBuilder.build("teacher/certification", "v1.6.0", "detail");
    }
}
