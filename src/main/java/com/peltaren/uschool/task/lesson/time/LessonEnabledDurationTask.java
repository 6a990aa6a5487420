/*
 * Asks the server for the optional time list of one lesson in one classroom and reads the reply as
 * an EnabledDurationResult. The two ids given to the constructor are kept until addParam copies
 * them into the request.
 */
package com.peltaren.uschool.task.lesson.time;

import android.content.Context;

import com.hq.hqlib.task.TaskListener;
import com.hq.hqlib.util.PathBuilder;
import com.hq.hqlib.net.RequestParam;
import com.peltaren.uschool.net.LegacyHttpTask;
import com.peltaren.uschool.task.student.course.time.EnabledDurationResult;

import java.util.List;

public class LessonEnabledDurationTask extends LegacyHttpTask<EnabledDurationResult> {
    private String lessonId;
    private String classroomId;
    public LessonEnabledDurationTask(Context context, TaskListener<EnabledDurationResult> taskListener, String lessonId, String classroomId) {
        super(context, taskListener, EnabledDurationResult.class);
        this.lessonId = lessonId;
        this.classroomId = classroomId;
    }

    @Override
    protected void addParam(List<RequestParam> params) {
        // Both ids are sent as given, with no check, so a null id goes into the parameter list as
        // null.
        params.add(new RequestParam("lesson_id", lessonId));
        params.add(new RequestParam("classroom_id", classroomId));
    }

    @Override
    protected String getPath() {
        // PathBuilder joins the resource, the version and the action into the endpoint path.
        return PathBuilder.build("lesson/time", "v1.5.0", "optionalList");
    }
}
