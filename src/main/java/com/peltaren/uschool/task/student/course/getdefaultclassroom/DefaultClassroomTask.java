/*
 * Requests a course's default classroom. The constructor stores the course id, addParam sends it
 * as course_id, and getPath builds the student/course getDefaultClassroom path; the reply is
 * parsed into DefaultClassroomResult.
 */
package com.peltaren.uschool.task.student.course.getdefaultclassroom;

import com.hq.hqlib.util.PathBuilder;
import android.content.Context;

import com.hq.hqlib.task.TaskListener;
import com.hq.hqlib.net.RequestParam;
import com.peltaren.uschool.net.LegacyHttpTask;

import java.util.List;

public class DefaultClassroomTask extends LegacyHttpTask<DefaultClassroomResult> {
    /**
     * Sent unchanged as course_id; no null or empty check is made here.
     */
    private String courseId;

    public DefaultClassroomTask(Context context, TaskListener<DefaultClassroomResult> listener, String courseId) {
        super(context, listener, DefaultClassroomResult.class);
        this.courseId = courseId;
    }

    @Override
    protected void addParam(List<RequestParam> params) {
        params.add(new RequestParam("course_id", courseId));
    }

    @Override
    protected String getPath() {
        return PathBuilder.build("student/course", "", "getDefaultClassroom");
    }
}
