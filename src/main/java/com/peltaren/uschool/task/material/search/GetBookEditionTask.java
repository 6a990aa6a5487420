/*
 * Searches the materials (book editions) for a stage and subject, and reads the reply as
 * HRMaterials. Both values become strings when the task is built.
 */
package com.peltaren.uschool.task.material.search;

import android.content.Context;

import com.hq.hqlib.task.TaskListener;
import com.hq.hqlib.util.PathBuilder;
import com.hq.hqlib.net.RequestParam;
import com.peltaren.uschool.net.LegacyHttpTask;

import java.util.List;

public class GetBookEditionTask extends LegacyHttpTask<HRMaterials> {

    private String stage;
    private String subject_id;

    /**
     * The int stage becomes its decimal text, for example 3 becomes "3". The subject id goes
     * through String.valueOf, so a null subjectId becomes the text "null".
     */
    public GetBookEditionTask(Context context,
                              TaskListener<HRMaterials> taskListener, int stage, String subjectId) {
        super(context, taskListener, HRMaterials.class);
        this.stage = String.valueOf(stage);
        this.subject_id = String.valueOf(subjectId);

    }

    @Override
    protected void addParam(List<RequestParam> paramList) {
        // The parameters go in the same order as in GetMaterialsTask, but this call uses the
        // search endpoint.
        paramList.add(new RequestParam("stage", stage));
        paramList.add(new RequestParam("subject_id", subject_id));

    }

    @Override
    protected String getPath() {
        return PathBuilder.build("material", "v1.0.0", "search");
    }
}
