/*
 * Requests the student profile with no parameters and parses the reply as HRUserInfo, which copies
 * it onto a User and a GradeAndBranch.
 */
package com.peltaren.uschool.task.student.info.profile;

import com.hq.hqlib.util.PathBuilder;
import android.content.Context;

import com.hq.hqlib.net.RequestParam;
import com.hq.hqlib.task.TaskListener;
import com.peltaren.uschool.net.LegacyHttpTask;

import java.util.List;

public class GetUserInfoTask extends LegacyHttpTask<HRUserInfo> {


    public GetUserInfoTask(Context context, TaskListener<HRUserInfo> listener) {
        super(context, listener, HRUserInfo.class);

    }

    @Override
    protected String getPath() {
        return PathBuilder.build("student/info", "v1.6.0", "profile");
    }

    /**
     * Adds nothing, so this class puts no parameters on the request.
     */
    @Override
    protected void addParam(List<RequestParam> paramList) {
    }

}
