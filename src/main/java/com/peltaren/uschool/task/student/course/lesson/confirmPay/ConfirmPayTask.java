/*
 * Confirms payment for one lesson. It POSTs the lesson's course_lesson_id, as a single-key JSON
 * string in the "body" parameter, to the v1.1.0 "confirmPay" endpoint.
 */
package com.peltaren.uschool.task.student.course.lesson.confirmPay;

import com.hq.hqlib.util.PathBuilder;
import android.content.Context;

import com.hq.hqlib.task.TaskListener;
import com.hq.hqlib.net.RequestParam;
import com.hq.hqlib.types.HttpResult;
import com.peltaren.uschool.net.LegacyHttpTask;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfirmPayTask extends LegacyHttpTask<HttpResult> {
    private String lessonId;

    public ConfirmPayTask(Context context, TaskListener<HttpResult> taskListener, String lessonId){
        super(context, taskListener, HttpResult.class);
        this.lessonId = lessonId;
    }

    @Override
    protected void addParam(List<RequestParam> params) {
        params.add(new RequestParam("body", getBody()));
    }
    
    /**
     * Produces for example {"course_lesson_id":"42"} when lessonId is "42". A null id yields "{}",
     * since org.json's put removes the key for a null value.
     */
    private String getBody() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("course_lesson_id", lessonId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    @Override
    protected boolean isGetMethod() {
        return false;
    }

    @Override
    protected String getPath() {
        return PathBuilder.build("student/course/lesson", "v1.1.0", "confirmPay");
    }

}
