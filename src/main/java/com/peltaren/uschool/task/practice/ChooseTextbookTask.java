/*
 * Requests the textbook list for a subject and stage in synchronized practice, and reads the reply
 * as MaterialListResult. The two ids travel in a small TextbookParams holder.
 */
package com.peltaren.uschool.task.practice;

import android.content.Context;

import com.hq.hqlib.task.TaskListener;
import com.hq.hqlib.util.PathBuilder;
import com.hq.hqlib.net.RequestParam;
import com.peltaren.uschool.model.apiresult.MaterialListResult;
import com.peltaren.uschool.net.LegacyHttpTask;

import java.util.List;

/**
 *
 * classname:ChooseTextbookTask <BR>
 * classdescription 选择教材任务
 */
public class ChooseTextbookTask extends LegacyHttpTask<MaterialListResult> {
    /**
     * It must be non-null when addParam runs, because its fields are read there without a check.
     */
    private TextbookParams textbookParams;

    /**
     * A plain holder for two ints; both are 0 unless the caller sets them.
     */
    public static class TextbookParams {
        public int subject_id;
        public int stage_id;
    }

    /**
     * The listener and the list in addParam are raw types, so the compiler does not check their
     * element and result types.
     */
    public ChooseTextbookTask(Context context, TaskListener taskListener, TextbookParams textbookParams) {
        super(context, taskListener, MaterialListResult.class);
        this.textbookParams = textbookParams;
    }

    @Override
    protected void addParam(List paramList) {
        // stage_id is sent under the key "stage", not "stage_id". Both ints are sent as decimal
        // text.
        paramList.add(new RequestParam("stage", String.valueOf(textbookParams.stage_id)));
        paramList.add(new RequestParam("subject_id", String.valueOf(textbookParams.subject_id)));
    }

    @Override
    protected String getPath() {
        return PathBuilder.build("student/practice/synchro",
                "v1.0.0", "materialList");
    }


}
