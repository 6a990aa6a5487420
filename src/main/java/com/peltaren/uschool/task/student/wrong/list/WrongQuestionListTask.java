/*
 * Requests a page of the wrong-question list. The four integers of WrongQuestionListParam go out
 * as string parameters to the list endpoint, and the reply is read as WrongQuestionListResult. The
 * parameter set matches the detail and review tasks; only the path and result type differ.
 */
package com.peltaren.uschool.task.student.wrong.list;

import com.hq.hqlib.util.PathBuilder;
import android.content.Context;

import com.hq.hqlib.task.TaskListener;
import com.hq.hqlib.net.RequestParam;
import com.peltaren.uschool.model.wrongquestion.WrongQuestionListResult;
import com.peltaren.uschool.net.LegacyHttpTask;

import java.util.List;

public class WrongQuestionListTask extends LegacyHttpTask<WrongQuestionListResult> {

    /**
     * Read without a null check in addParam, so it must be non-null when the request is built.
     */
    WrongQuestionListParam param;

    public WrongQuestionListTask(Context context,
                                 TaskListener<WrongQuestionListResult> taskListener,
                                 WrongQuestionListParam param) {
        super(context, taskListener, WrongQuestionListResult.class);
        this.param = param;
    }

    @Override
    protected void addParam(List<RequestParam> list) {
        // Parameter names and order match the detail and review tasks; a value such as type 0 is
        // sent as "0".
        list.add(new RequestParam("subject_id", String.valueOf(param.subject_id)));
        list.add(new RequestParam("type", String.valueOf(param.type)));
        list.add(new RequestParam("start", String.valueOf(param.start)));
        list.add(new RequestParam("count", String.valueOf(param.count)));
    }

    @Override
    protected String getPath() {
        return PathBuilder.build("student/wrong", "v1.0.0", "list");
    }

    public static class WrongQuestionListParam {
        public int subject_id;
        public int type;
        public int start;
        public int count;

        public WrongQuestionListParam(int subject_id, int type, int start, int count) {
            this.subject_id = subject_id;
            this.type = type;
            this.start = start;
            this.count = count;
        }
    }
}
