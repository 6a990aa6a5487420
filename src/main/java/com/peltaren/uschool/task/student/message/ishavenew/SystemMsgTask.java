/*
 * Asks the server whether there are new messages for one message type, sending that type value
 * with the request.
 */
package com.peltaren.uschool.task.student.message.ishavenew;

import com.hq.hqlib.util.PathBuilder;
import android.content.Context;

import com.hq.hqlib.task.TaskListener;
import com.hq.hqlib.net.RequestParam;
import com.peltaren.uschool.net.LegacyHttpTask;

import java.util.List;

public class SystemMsgTask extends LegacyHttpTask<SystemMsgResult> {

    /**
     * Type codes to pass to the constructor: "1" selects course assistance and "2" the account
     * manager, matching the constructor's documented values.
     */
    public static final String TYPE_FINANCIAL_MANAGER = "2";
    public static final String TYPE_COURSE_ASSISTANCE = "1";

    private String type;

    /**
     * 检查是否有新消息的异步请求.
     * @param context
     * @param taskListener
     * @param type 1课程助教 2账户管家
     */
    public SystemMsgTask(Context context, TaskListener<SystemMsgResult> taskListener, String type) {
        super(context, taskListener, SystemMsgResult.class);
        this.type = type;
    }

    @Override
    protected void addParam(List<RequestParam> paramList) {
        // The type is sent unchecked, so any other string reaches the server as is.
        paramList.add(new RequestParam("type", type));
    }

    @Override
    protected String getPath() {
        return PathBuilder.build("student/message", "v1.2.0", "isHaveNew");
    }
}
