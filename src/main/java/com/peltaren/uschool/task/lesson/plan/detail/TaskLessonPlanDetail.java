/*
 * Fetches the plan detail for one course lesson, sending its id as course_lesson_id. The reply is
 * parsed into HRLessonPlanDetail, whose getLessonPlan builds the Lesson model.
 */
package com.peltaren.uschool.task.lesson.plan.detail;

import com.hq.hqlib.util.PathBuilder;
import android.content.Context;

import com.hq.hqlib.task.TaskListener;
import com.hq.hqlib.net.RequestParam;
import com.peltaren.uschool.net.LegacyHttpTask;

import java.util.List;

public class TaskLessonPlanDetail extends LegacyHttpTask<HRLessonPlanDetail> {
    /**
     * Taken from the constructor as given and sent without any null or empty check.
     */
    private String lessonId;

    public TaskLessonPlanDetail(final Context context, TaskListener<HRLessonPlanDetail> taskListener, String lessonId) {
        super(context, taskListener, HRLessonPlanDetail.class);
        this.lessonId = lessonId;
    }

    @Override
    protected String getPath() {
        return PathBuilder.build("lesson/plan", "v1.5.0", "detail");
    }

    @Override
    protected void addParam(List<RequestParam> paramList) {
        paramList.add(new RequestParam("course_lesson_id", lessonId));
    }
}
