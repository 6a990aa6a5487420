package com.peltaren.uschool.task.student.course.lesson.refuse;

import android.content.Context;

import com.hq.hqlib.task.TaskListener;
import com.hq.hqlib.util.PathBuilder;
import com.hq.hqlib.net.RequestParam;
import com.hq.hqlib.types.HttpResult;
import com.peltaren.uschool.net.LegacyHttpTask;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 拒绝调课排课
 */
public class RefuseAdjustLessonTask extends LegacyHttpTask<HttpResult> {
    private String courseId;
    private String lessonAdjustmentId;
    private String reason;
    private String isNegotiated;

    /**
     * @param courseId  课程id
     * @param lessonAdjustmentId  选择的排课id
     * @param reason  原因
     */
    public RefuseAdjustLessonTask(Context context, TaskListener<HttpResult> listener, String courseId,
                                  String lessonAdjustmentId, String reason, boolean isNegotiated) {
        super(context, listener, HttpResult.class);
        this.courseId = courseId;
        this.lessonAdjustmentId = lessonAdjustmentId;
        this.reason = reason;
        // The flag is sent as the string "1" when negotiated and "2" otherwise.
        this.isNegotiated = isNegotiated ? "1" : "2";
    }

    @Override
    protected void addParam(List<RequestParam> params) {
        // All fields go as one JSON string under the single "body" parameter instead of as
        // separate parameters.
        params.add(new RequestParam("body", getBody()));
    }

    @Override
    protected boolean isGetMethod() {
        // The request is sent as POST instead of GET.
        return false;
    }

    private String getBody() {
        JSONObject jsonBody = new JSONObject();
        // In org.json, putting a null value removes the key, so a null argument leaves that field
        // out of the body instead of sending null. If put throws, the keys already added are still
        // sent.
        try {
            jsonBody.put("course_lesson_id", courseId);
            jsonBody.put("lesson_adjustment_id", lessonAdjustmentId);
            jsonBody.put("reason", reason);
            jsonBody.put("is_negotiated", isNegotiated);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        System.out.println(jsonBody.toString());
        return jsonBody.toString();
    }

    @Override
    protected String getPath() {
        return PathBuilder.build("student/course/lesson", "v1.5.0", "refuse");
    }

}
