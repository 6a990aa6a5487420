/*
 * Fetches the student's study setting with no parameters and parses the reply as GradeNetModel for
 * the TaskListener.
 */
package com.peltaren.uschool.task.student.info.studysetting;

import com.hq.hqlib.util.PathBuilder;
import android.content.Context;

import com.hq.hqlib.net.RequestParam;
import com.hq.hqlib.task.TaskListener;
import com.peltaren.uschool.net.LegacyHttpTask;

import java.util.List;

public class GetStudyPreferencesTask extends LegacyHttpTask<GradeNetModel> {

    public GetStudyPreferencesTask(Context context, TaskListener<GradeNetModel> taskListener) {
        super(context, taskListener, GradeNetModel.class);
    }

    /**
     * Adds nothing, so this class puts no parameters on the request.
     */
    @Override
    protected void addParam(List<RequestParam> paramList) {
    }
    @Override
    protected String getPath() {
        return PathBuilder.build("student/info", "v1.0.0", "studySetting");
    }
}
