/*
 * Request for the wrong-question book summary, whose reply is parsed into WrongTitleInfoResult; it
 * only supplies LegacyHttpTask with the path and the request parameters.
 */
package com.peltaren.uschool.task.wrong;

import android.content.Context;

import com.hq.hqlib.net.RequestParam;
import com.hq.hqlib.task.TaskListener;
import com.hq.hqlib.util.PathBuilder;
import com.peltaren.uschool.net.LegacyHttpTask;

import java.util.List;

/**
 * Fetches the wrong-question book summary: the totals and the wrong questions per subject.
 */
public class WrongTitleInfoTask extends LegacyHttpTask<WrongTitleInfoResult> {

    public WrongTitleInfoTask(Context context, TaskListener listener, Class<WrongTitleInfoResult> clazz) {
        super(context, listener, clazz);
    }

    /**
     * Adds no parameters of its own; the path alone says what is asked for.
     */
    @Override
    protected void addParam(List<RequestParam> params) {
    }

    @Override
    protected String getPath() {
        // Module "student/wrong", version "v1.0.0", action "index".
        return PathBuilder.build("student/wrong", "v1.0.0", "index");
    }
}
