/*
 * Requests the invite activity data with no parameters, using the path built from activity,
 * version v1.3.0 and invite; the base class parses the response into an InviteResult for the
 * listener.
 */
package com.peltaren.uschool.task.activity.invite;

import com.hq.hqlib.util.PathBuilder;
import android.content.Context;

import com.hq.hqlib.net.RequestParam;
import com.hq.hqlib.task.TaskListener;
import com.peltaren.uschool.net.LegacyHttpTask;

import java.util.List;

/**
 * 邀请活动接口
 */
public class InviteTask extends LegacyHttpTask<InviteResult> {
    public InviteTask(Context context, TaskListener<InviteResult> taskListener) {
        super(context, taskListener, InviteResult.class);
    }

    @Override
    protected void addParam(List<RequestParam> params) {
    }

    @Override
    protected String getPath() {
        return PathBuilder.build("activity", "v1.3.0", "invite");
    }
}
