/*
 * Submits one lesson homework with a non-GET request and expects a plain HttpResult reply. The
 * constructor converts the Homework into an HPSubmitLessonHomework payload at once. When the
 * parameters are built, Gson serializes that payload to JSON and sends it as the single "body"
 * parameter.
 */
package com.peltaren.uschool.task.lesson.homework.submit;

import com.hq.hqlib.util.PathBuilder;
import android.content.Context;

import com.google.gson.Gson;
import com.hq.hqlib.task.TaskListener;
import com.hq.hqlib.net.RequestParam;
import com.hq.hqlib.types.HttpResult;
import com.zennotor.common.model.Homework;
import com.peltaren.uschool.net.LegacyHttpTask;

import java.util.List;

public class SubmitLessonHomeworkTask extends LegacyHttpTask<HttpResult>{

    private HPSubmitLessonHomework param;
    public SubmitLessonHomeworkTask(final Context context, TaskListener<HttpResult> taskListener, Homework homework) {
        super(context, taskListener, HttpResult.class);
        // The payload is built here, so changes made to the Homework after construction are not
        // sent.
        param = new HPSubmitLessonHomework(homework);
    }

    @Override
    protected String getPath() {
        return PathBuilder.build("lesson/homework", "v1.5.0", "submit");
    }

    @Override
    protected boolean isGetMethod() {
        return false;
    }

    @Override
    protected void addParam(List<RequestParam> paramList) {
        paramList.add(new RequestParam("body", getBody()));
    }

    private String getBody() {
        Gson gson = new Gson();
        return gson.toJson(param);
    }
}
