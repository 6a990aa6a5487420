/*
 * Submits a lesson adjustment. The constructor keeps the lesson, classroom, times and reason, and
 * getBody packs them into one JSON object. addParam sends that text as the single body parameter
 * to the student/course/lesson adjust path. This is the only task here that overrides isGetMethod,
 * returning false.
 */
package com.peltaren.uschool.task.student.course.lesson.adjust;

import com.hq.hqlib.util.PathBuilder;
import android.content.Context;

import com.hq.hqlib.task.TaskListener;
import com.hq.hqlib.net.RequestParam;
import com.hq.hqlib.types.HttpResult;
import com.peltaren.uschool.net.LegacyHttpTask;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AdjustLessonTask extends LegacyHttpTask<HttpResult> {

    private String lessonId;
    private String classroomId;
    private String reason;
    private String breakAt;
    private String teachAt;

    /**
     * teachAt comes before breakAt in this argument list, while the fields are declared the other
     * way round, so callers must match arguments by their position in the parameter list.
     */
    public AdjustLessonTask(Context context, TaskListener<HttpResult> listener, String lessonId, String classroomId,
                            String teachAt, String breakAt, String reason) {
        super(context, listener, HttpResult.class);
        this.lessonId = lessonId;
        this.classroomId = classroomId;
        this.teachAt = teachAt;
        this.breakAt = breakAt;
        this.reason = reason;
    }

    @Override
    protected void addParam(List<RequestParam> params) {
        params.add(new RequestParam("body", getBody()));
    }

    private String getBody() {
        JSONObject jsonObject = new JSONObject();
        // A null argument leaves its key out, because JSONObject.put with a null value removes the
        // name. A JSONException is only printed, so the body still goes out with whatever keys
        // were added before it.
        try {
            jsonObject.put("course_lesson_id", lessonId);
            jsonObject.put("classroom_id", classroomId);
            jsonObject.put("teach_at", teachAt);
            jsonObject.put("break_at", breakAt);
            jsonObject.put("reason", reason);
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
        return PathBuilder.build("student/course/lesson", "", "adjust");
    }
}
