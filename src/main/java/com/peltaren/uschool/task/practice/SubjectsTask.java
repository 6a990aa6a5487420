/*
 * Fetches the subject list for one stage and reads the reply as SubjectResult.
 */
package com.peltaren.uschool.task.practice;

import android.content.Context;

import com.hq.hqlib.task.TaskListener;
import com.hq.hqlib.util.PathBuilder;
import com.hq.hqlib.net.RequestParam;
import com.peltaren.uschool.model.apiresult.SubjectResult;
import com.peltaren.uschool.net.LegacyHttpTask;

import java.util.List;

public class SubjectsTask extends LegacyHttpTask<SubjectResult> {
    private String stage;
    public SubjectsTask(Context context, TaskListener<SubjectResult> taskListener,String stage) {
        super(context, taskListener, SubjectResult.class);
        this.stage = stage;
    }

    @Override
    protected void addParam(List<RequestParam> paramList) {
        // The stage string is sent as given, under the key "stage".
        paramList.add(new RequestParam("stage",stage));
    }

    @Override
    protected String getPath() {
        return PathBuilder.build("subject", "v1.0.0", "search");
    }
}
