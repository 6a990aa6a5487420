/*
 * Requests the withdrawal types from the type endpoint and hands the reply to the listener as a
 * WithdrawTypeResult; it adds no request parameters and leaves headers and request method to
 * LegacyHttpTask.
 */
package com.peltaren.uschool.task.student.withdrawal.type;

import com.hq.hqlib.util.PathBuilder;
import android.content.Context;
import android.support.annotation.Nullable;

import com.hq.hqlib.task.TaskListener;
import com.peltaren.uschool.net.LegacyHttpTask;

import java.util.HashMap;
import java.util.List;

public class WithdrawTypeTask extends LegacyHttpTask<WithdrawTypeResult> {

    public WithdrawTypeTask(@Nullable Context context,
                             @Nullable TaskListener<WithdrawTypeResult> taskListener,
                             Class<WithdrawTypeResult> resultClass
    ) {
        super(context, taskListener, resultClass);
    }

    @Override
    protected void addParam(List list) {

    }

    @Override
    protected void setHeader(HashMap header) {
        super.setHeader(header);
    }

    @Override
    protected String getPath() {

        // Uses the same module and version as the create endpoint and differs only in the last
        // segment.
        return PathBuilder.build("student/withdrawal", "v1.6.0", "type");
    }
}
