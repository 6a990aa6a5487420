/*
 * Requests the student's contact list from the message endpoint, handing MyTeacherListResult.class
 * to the base task for reading the reply.
 */
package com.peltaren.uschool.task.student.message.contact;

import com.hq.hqlib.util.PathBuilder;
import android.content.Context;

import com.hq.hqlib.task.TaskListener;
import com.hq.hqlib.net.RequestParam;
import com.peltaren.uschool.net.LegacyHttpTask;

import java.util.List;

public class MyTeacherListTask extends LegacyHttpTask<MyTeacherListResult> {

    public MyTeacherListTask(Context mContext, TaskListener<MyTeacherListResult> listener) {
        super(mContext, listener, MyTeacherListResult.class);
    }

    /**
     * 添加参数.
     * @param paramList params
     */
    @Override
    protected void addParam(List<RequestParam> paramList) {
    }

    /**
     * No parameters are added, so the request is identified only by this path built from its three
     * segments.
     */
    @Override
    protected String getPath() {
        return PathBuilder.build("student/message", "v1.2.0", "contact");
    }
}
