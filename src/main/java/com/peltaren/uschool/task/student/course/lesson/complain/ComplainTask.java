/*
 * Files a complaint about a course. It POSTs the course id and a free-text reason, wrapped as a
 * JSON string in a "body" parameter, to the v1.1.0 "complain" endpoint. Both values are fixed at
 * construction and read only when addParam builds the body.
 */
package com.peltaren.uschool.task.student.course.lesson.complain;

import com.hq.hqlib.util.PathBuilder;
import android.content.Context;

import com.hq.hqlib.task.TaskListener;
import com.hq.hqlib.net.RequestParam;
import com.hq.hqlib.types.HttpResult;
import com.peltaren.uschool.net.LegacyHttpTask;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ComplainTask extends LegacyHttpTask<HttpResult>{

    private String courseId;
    private String reason;

    public ComplainTask(Context context, TaskListener<HttpResult> taskListener, String courseId, String reason){
        super(context, taskListener, HttpResult.class);
        this.courseId = courseId;
        this.reason = reason;
    }

    @Override
    protected void addParam(List<RequestParam> params) {
        params.add(new RequestParam("body", getBody()));
    }

    @Override
    protected boolean isGetMethod() {
        return false;
    }
    
    /**
     * The keys course_id and reason are the names the server reads. A null argument drops its key,
     * because Android's org.json put removes a mapping when the value is null.
     */
    private String getBody() {
        JSONObject jsonObject = new JSONObject();
        new JSONArray();
        try {
            jsonObject.put("course_id", courseId);
            jsonObject.put("reason", reason);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        System.out.println(jsonObject.toString());
        return jsonObject.toString();
    }

    @Override
    protected String getPath() {
        return PathBuilder.build("student/course/lesson", "v1.1.0", "complain");
    }

}
