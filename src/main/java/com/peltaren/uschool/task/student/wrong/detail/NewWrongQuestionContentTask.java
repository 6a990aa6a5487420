/*
 * Fetches one page of wrong-question detail. The caller fills a WrongQuestionContentParam,
 * addParam sends its four integers as string parameters to the detail endpoint, and the reply is
 * read as WrongQuestionContentResult.
 */
package com.peltaren.uschool.task.student.wrong.detail;

import com.hq.hqlib.util.PathBuilder;
import android.content.Context;

import com.hq.hqlib.task.TaskListener;
import com.hq.hqlib.net.RequestParam;
import com.peltaren.uschool.net.LegacyHttpTask;

import java.util.List;

public class NewWrongQuestionContentTask extends LegacyHttpTask<WrongQuestionContentResult> {

    /**
     * Read without a null check in addParam, so the constructor must receive a non-null value.
     */
    WrongQuestionContentParam param;

    public NewWrongQuestionContentTask(Context context,
                                       TaskListener<WrongQuestionContentResult> taskListener,
                                       WrongQuestionContentParam param) {
        super(context, taskListener, WrongQuestionContentResult.class);
        this.param = param;
    }

    @Override
    protected void addParam(List<RequestParam> list) {
        // Each int is sent as its decimal text, e.g. start 20 and count 10 go out as "20" and
        // "10".
        list.add(new RequestParam("subject_id", String.valueOf(param.subject_id)));
        list.add(new RequestParam("type", String.valueOf(param.type)));
        list.add(new RequestParam("start", String.valueOf(param.start)));
        list.add(new RequestParam("count", String.valueOf(param.count)));
    }

    @Override
    protected String getPath() {
        return PathBuilder.build("student/wrong", "v1.0.0", "detail");
    }

    /**
     * This is a separate type from the review task's nested class of the same name, so the two
     * cannot be swapped.
     */
    public static class WrongQuestionContentParam {
        public int subject_id;
        public int type;
        public int start;
        public int count;

        public WrongQuestionContentParam(int subject_id, int type, int start, int count) {
            this.subject_id = subject_id;
            this.type = type;
            this.start = start;
            this.count = count;
        }
    }
}
