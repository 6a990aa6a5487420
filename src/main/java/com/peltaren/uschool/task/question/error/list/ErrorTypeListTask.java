/*
 * Requests the list of error types from question/error list at v1.0.0, and the reply is parsed as
 * ErrorTypeListResult for the caller's listener.
 */
package com.peltaren.uschool.task.question.error.list;

import com.hq.hqlib.util.PathBuilder;
import android.content.Context;

import com.hq.hqlib.task.TaskListener;
import com.hq.hqlib.net.RequestParam;
import com.peltaren.uschool.net.LegacyHttpTask;

import java.util.List;

public class ErrorTypeListTask extends LegacyHttpTask<ErrorTypeListResult> {

    public ErrorTypeListTask(Context context, TaskListener<ErrorTypeListResult> taskListener) {
        super(context, taskListener, ErrorTypeListResult.class);
    }

    /**
     * Adds no parameters, since the request depends only on its path.
     */
    @Override
    protected void addParam(List<RequestParam> params) {

    }

    @Override
    protected String getPath() {
        return PathBuilder.build("question/error", "v1.0.0", "list");
    }

}
