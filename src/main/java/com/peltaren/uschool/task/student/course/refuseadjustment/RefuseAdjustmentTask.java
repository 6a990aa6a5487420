/*
 * Sends the student's refusal of a teacher's course adjustment or negotiated adjustment. The
 * constructor stores the course id and reason and turns the boolean flag into "1" or "2". addParam
 * packs all three into one JSON string passed as the single "body" parameter, and isGetMethod
 * reports false for this request.
 */
package com.peltaren.uschool.task.student.course.refuseadjustment;

import com.hq.hqlib.util.PathBuilder;
import android.content.Context;

import com.hq.hqlib.task.TaskListener;
import com.hq.hqlib.net.RequestParam;
import com.hq.hqlib.types.HttpResult;
import com.peltaren.uschool.net.LegacyHttpTask;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 拒绝老师的调课和协商调课
 */
public class RefuseAdjustmentTask extends LegacyHttpTask<HttpResult> {


// ------------------------------ FIELDS ------------------------------

    // 课程id
    private String courseId;

    // 协商调课理由
    private String reason;

    // 是否是协商调课 是 1、不是 2
    private String isNegotiated;

// --------------------------- CONSTRUCTORS ---------------------------

    public RefuseAdjustmentTask(Context context, TaskListener<HttpResult> callback, String courseId, String reason, boolean isNegoAdjust) {
        super(context, callback, HttpResult.class);
        this.courseId = courseId;
        this.reason = reason;
        // true maps to "1" and false to "2", the two codes listed in the field's comment.
        this.isNegotiated = isNegoAdjust ? "1" : "2";
    }

// -------------------------- OTHER METHODS --------------------------

    @Override
    protected void addParam(List<RequestParam> param) {
        param.add(new RequestParam("body", getBody()));
    }

    @Override
    protected boolean isGetMethod() {
        return false;
    }

    /**
     * Builds a JSON object with the keys course_id, reason and is_negotiated. If put throws, the
     * stack trace is printed and the keys already added are still returned, so the body can be
     * partial rather than missing.
     */
    private String getBody() {
        JSONObject bodyJson = new JSONObject();
        try {
            bodyJson.put("course_id", courseId);
            bodyJson.put("reason", reason);
            bodyJson.put("is_negotiated", isNegotiated);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        System.out.println(bodyJson.toString());
        return bodyJson.toString();
    }

    @Override
    protected String getPath() {
        return PathBuilder.build("student/course", "", "refuseAdjustment");
    }
}
