/*
 * Requests all textbook materials for a given stage and subject, and reads the reply as
 * HRMaterialVersion. Callers usually turn that reply into display beans through
 * convertToMaterialVersionBean.
 */
package com.peltaren.uschool.task.material.all;

import android.content.Context;
import android.support.annotation.Nullable;

import com.hq.hqlib.task.TaskListener;
import com.hq.hqlib.util.PathBuilder;
import com.hq.hqlib.net.RequestParam;
import com.peltaren.uschool.net.LegacyHttpTask;

import java.util.List;

public class GetMaterialsTask extends LegacyHttpTask<HRMaterialVersion>{

    private String stage;
    private String subject_id;

    /**
     * Context and listener are marked nullable. Stage and subject id are kept as strings and sent
     * unchanged.
     */
    public GetMaterialsTask(@Nullable Context context, @Nullable TaskListener<HRMaterialVersion> taskListener, String stage, String subject_id) {
        super(context, taskListener, HRMaterialVersion.class);
        this.stage = stage;
        this.subject_id = subject_id;
    }

    @Override
    protected void addParam(List<RequestParam> paramList) {
        // The names "stage" and "subject_id" are the keys the server reads.
        paramList.add(new RequestParam("stage", stage));
        paramList.add(new RequestParam("subject_id", subject_id));
    }

    @Override
    protected String getPath() {
        return PathBuilder.build("material", "v1.6.0", "all");
    }
}
