/*
 * Sends the student's agreement to a course adjustment. The constructor stores a SubmitCourse.
 * addParam turns it, via getBody, into one JSON string holding the course id, the classroom id and
 * the joined lesson codes, and sends that string as the only parameter, "body". The reply is read
 * as a plain HttpResult.
 */
package com.peltaren.uschool.task.student.course.agreeAdjustment;

import com.hq.hqlib.util.PathBuilder;
import android.content.Context;
import android.util.Log;

import com.hq.hqlib.task.TaskListener;
import com.hq.hqlib.net.RequestParam;
import com.hq.hqlib.types.HttpResult;
import com.zennotor.common.utils.LessonUtils;
import com.peltaren.uschool.net.LegacyHttpTask;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 同意调课
 */
public class AgreeChangeCourseTask extends LegacyHttpTask<HttpResult> {

    private SubmitCourse submitCourse;

    public AgreeChangeCourseTask(Context context, TaskListener<HttpResult> listener, SubmitCourse submitCourse) {
        super(context, listener, HttpResult.class);
        this.submitCourse = submitCourse;
    }

    @Override
    protected boolean isGetMethod() {
        // Returning false makes this task use a non-GET request, so the JSON body travels as a
        // request parameter.
        return false;
    }

    @Override
    protected void addParam(List<RequestParam> params) {
        params.add(new RequestParam("body", getBody()));
    }

    private String getBody() {
        JSONObject body = new JSONObject();
        try {
            body.put("course_id", submitCourse.courseId);
            body.put("classroom_id", submitCourse.classroomId);
            List<String> lessons = submitCourse.lessons;
            // A null or empty lesson list sends an empty string, so LessonUtils.join only ever
            // sees at least one code.
            body.put("teach_at", lessons != null && lessons.size() > 0 ? LessonUtils.join(lessons) : "");
        } catch (JSONException e) {
            // After a JSONException the body keeps only the keys put before the failure, and it is
            // still sent.
            e.printStackTrace();
        }
        Log.d("AgreeChangeCourse", body.toString());
        return body.toString();
    }

    @Override
    protected String getPath() {
        return PathBuilder.build("student/course", "v1.1.0", "agreeAdjustment");
    }

    /**
     * Nested so the outer task can read these private fields directly; there are no getters.
     */
    public static class SubmitCourse {

        private String courseId;
        private List<String> lessons;
        private String classroomId;

        public SubmitCourse(String courseId, List<String> lessonCodes, String classroomId) {
            this.courseId = courseId;
            this.lessons = lessonCodes;
            this.classroomId = classroomId;
        }
    }
}
