package com.peltaren.uschool.task.student.info.profile;

import android.content.Context;

import com.hq.hqlib.net.RequestParam;
import com.hq.hqlib.task.TaskListener;
import com.hq.hqlib.utils.CommonUtils;
import com.peltaren.uschool.net.LegacyHttpTask;

import java.util.List;

public class GetUserInfoTask extends LegacyHttpTask<HRUserInfo> {


    public GetUserInfoTask(Context context, TaskListener<HRUserInfo> listener) {
        super(context, listener, HRUserInfo.class);

    }

    @Override
    protected String getPath() {
        return CommonUtils.getApiPath("student/info", "v1.6.0", "profile");
    }

    @Override
    protected void addParam(List<RequestParam> paramList) {
    }

}
