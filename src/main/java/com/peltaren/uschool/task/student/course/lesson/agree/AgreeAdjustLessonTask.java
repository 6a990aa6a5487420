/*
 * Sends the student's agreement to a lesson adjustment. The request carries the lesson id and the
 * lesson-adjustment id as one JSON string in a single "body" parameter, sent as a non-GET request
 * to the v1.5.0 "agree" endpoint. The constructor stores both ids, and addParam builds the body
 * from them when the request is assembled.
 */
package com.peltaren.uschool.task.student.course.lesson.agree;

import com.hq.hqlib.util.PathBuilder;
import android.content.Context;

import com.hq.hqlib.task.TaskListener;
import com.hq.hqlib.net.RequestParam;
import com.hq.hqlib.types.HttpResult;
import com.zennotor.common.network.BaseHttpTask;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AgreeAdjustLessonTask extends BaseHttpTask<HttpResult> {
    private String lessonId;
    private String lessonAdjustmentId;

    public AgreeAdjustLessonTask(Context context, TaskListener<HttpResult> taskListener, String lessonId, String lessonAdjustmentId){
        super(context, taskListener, HttpResult.class);
        this.lessonId = lessonId;
        this.lessonAdjustmentId = lessonAdjustmentId;
    }

    @Override
    protected void addParam(List<RequestParam> params) {
        params.add(new RequestParam("body", getBody()));
    }
    
    /**
     * Keys must match the server's snake_case names. With Android's org.json, putting a null value
     * removes that key, so a null id leaves the body with fewer than two entries.
     */
    private String getBody() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("course_lesson_id", lessonId);
            jsonObject.put("lesson_adjustment_id", lessonAdjustmentId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * Returning false makes the base task send a non-GET request.
     */
    @Override
    protected boolean isGetMethod() {
        return false;
    }

    @Override
    protected String getPath() {
        return PathBuilder.build("student/course/lesson", "v1.5.0", "agree");
    }

}
