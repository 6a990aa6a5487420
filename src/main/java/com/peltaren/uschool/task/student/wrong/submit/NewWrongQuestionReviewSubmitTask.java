/*
 * Submits a wrong-question review to the student/wrong submit path. The QuestionReviewSubmit given
 * at construction is serialized to JSON with Gson and sent as one "body" parameter on a non-GET
 * request, and the reply is read as a plain HttpResult.
 */
package com.peltaren.uschool.task.student.wrong.submit;

import com.hq.hqlib.util.PathBuilder;
import android.content.Context;

import com.google.gson.Gson;
import com.hq.hqlib.task.TaskListener;
import com.hq.hqlib.net.RequestParam;
import com.hq.hqlib.types.HttpResult;
import com.peltaren.uschool.model.wrongquestion.QuestionReviewSubmit;
import com.peltaren.uschool.net.LegacyHttpTask;

import java.util.List;

public class NewWrongQuestionReviewSubmitTask extends LegacyHttpTask<HttpResult> {
    QuestionReviewSubmit param;

    public NewWrongQuestionReviewSubmitTask(Context context, TaskListener<HttpResult> listener, QuestionReviewSubmit param) {
        super(context, listener, HttpResult.class);
        this.param = param;
    }

    @Override
    protected void addParam(List<RequestParam> params) {
        // The whole payload travels in this single parameter. It is serialized only when
        // parameters are built, so changes made to the same param object before then are included.
        params.add(new RequestParam("body", getBody()));
    }

    private String getBody() {
        Gson gson = new Gson();
        return gson.toJson(param);
    }

    @Override
    protected boolean isGetMethod() {
        // Returning false makes the base task send a non-GET request.
        return false;
    }

    @Override
    protected String getPath() {
        return PathBuilder.build("student/wrong", "v1.0.0", "submit");
    }
}
