/*
 * Requests the subject menu for one stage: the constructor stores the stage, and the overrides
 * supply it as a request parameter and build the endpoint path, with the reply parsed into
 * SubjectMenuResult.
 */
package com.peltaren.uschool.task.knowledgeforcast;

import com.hq.hqlib.util.PathBuilder;
import android.content.Context;

import com.hq.hqlib.task.TaskListener;
import com.hq.hqlib.net.RequestParam;
import com.peltaren.uschool.model.apiresult.SubjectMenuResult;
import com.peltaren.uschool.net.LegacyHttpTask;

import java.util.List;

public class SubjectMenuTask extends LegacyHttpTask<SubjectMenuResult> {

    private int stage;

    public SubjectMenuTask(Context context, TaskListener<SubjectMenuResult> listener, int stage) {
        super(context, listener, SubjectMenuResult.class);
        this.stage = stage;
    }

    @Override
    protected void addParam(List<RequestParam> params) {
        // String.valueOf turns the stored int into the parameter text, so stage 2 is sent as "2".
        params.add(new RequestParam("stage", String.valueOf(stage)));
    }


    @Override
    protected String getPath() {
        return PathBuilder.build("subject", "v1.0.0", "search");
    }
}
