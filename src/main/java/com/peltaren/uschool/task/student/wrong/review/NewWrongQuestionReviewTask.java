/*
 * Requests wrong questions for review. addParam sends subject_id, type, start and count as strings
 * to the review endpoint, and WrongQuestionReviewResult turns the reply into ChoiceQuestion items
 * that carry the wrong-question id.
 */
package com.peltaren.uschool.task.student.wrong.review;

import com.hq.hqlib.util.PathBuilder;
import android.content.Context;

import com.hq.hqlib.task.TaskListener;
import com.hq.hqlib.net.RequestParam;
import com.peltaren.uschool.net.LegacyHttpTask;

import java.util.List;

public class NewWrongQuestionReviewTask extends LegacyHttpTask<WrongQuestionReviewResult> {

    /**
     * This is the nested class below, not the detail package's class of the same name; it must be
     * non-null before addParam runs.
     */
    WrongQuestionContentParam param;

    public NewWrongQuestionReviewTask(Context context,
                                      TaskListener<WrongQuestionReviewResult> taskListener,
                                      WrongQuestionContentParam param) {
        super(context, taskListener, WrongQuestionReviewResult.class);
        this.param = param;
    }

    @Override
    protected void addParam(List<RequestParam> list) {
        // Each int goes out as decimal text, e.g. subject_id 3 is sent as "3".
        list.add(new RequestParam("subject_id", String.valueOf(param.subject_id)));
        list.add(new RequestParam("type", String.valueOf(param.type)));
        list.add(new RequestParam("start", String.valueOf(param.start)));
        list.add(new RequestParam("count", String.valueOf(param.count)));
    }

    @Override
    protected String getPath() {
        return PathBuilder.build("student/wrong", "v1.0.0", "review");
    }

    /**
     * Has the same four fields as the detail and list parameters but is a separate type, so one
     * cannot be passed where another is expected.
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
