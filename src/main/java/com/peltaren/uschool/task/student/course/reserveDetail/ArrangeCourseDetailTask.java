/*
 * Fetches the detail of one course reservation. The id given to the constructor is the only
 * request parameter, and the reply from the student/course reserveDetail path is parsed into
 * ArrangeCourseDetailResult.
 */
package com.peltaren.uschool.task.student.course.reserveDetail;

import com.hq.hqlib.util.PathBuilder;
import android.content.Context;

import com.hq.hqlib.task.TaskListener;
import com.hq.hqlib.net.RequestParam;
import com.peltaren.uschool.net.LegacyHttpTask;

import java.util.List;

public class ArrangeCourseDetailTask extends LegacyHttpTask<ArrangeCourseDetailResult> {


// ------------------------------ FIELDS ------------------------------

    private String courseId;

// --------------------------- CONSTRUCTORS ---------------------------

    public ArrangeCourseDetailTask(Context context,
                                   TaskListener<ArrangeCourseDetailResult> callback,
                                   String courseId) {
        super(context, callback, ArrangeCourseDetailResult.class);
        this.courseId = courseId;
    }

// -------------------------- OTHER METHODS --------------------------

    @Override
    protected void addParam(List<RequestParam> param) {
        // Although the field is named courseId, its value goes out under the key
        // course_appointment_id.
        param.add(new RequestParam("course_appointment_id", courseId));
    }

    @Override
    protected String getPath() {
        return PathBuilder.build("student/course", "", "reserveDetail");
    }
}
