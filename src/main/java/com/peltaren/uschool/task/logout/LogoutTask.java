/*
 * Sends the request that ends the student's login session and reads the reply as a plain
 * HttpResult. The request carries no parameters of its own.
 */
package com.peltaren.uschool.task.logout;

import android.content.Context;

import com.hq.hqlib.task.TaskListener;
import com.hq.hqlib.util.PathBuilder;
import com.hq.hqlib.net.RequestParam;
import com.hq.hqlib.types.HttpResult;
import com.peltaren.uschool.net.LegacyHttpTask;

import java.util.List;

/**
 * 注销登录
 *
 */
public class LogoutTask extends LegacyHttpTask<HttpResult> {
    public LogoutTask(Context context, TaskListener<HttpResult> taskListener) {
        super(context, taskListener, HttpResult.class);
    }

    /**
     * Left empty on purpose: the logout request adds no parameters.
     */
    @Override
    protected void addParam(List<RequestParam> paramList) {
    }

    @Override
    protected String getPath() {
        return PathBuilder.build("student", "v1.0.0", "logout");
    }

}
