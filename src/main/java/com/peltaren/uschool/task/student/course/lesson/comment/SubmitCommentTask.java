/*
 * Posts a student's lesson review to the v1.5.0 "comment" endpoint. The caller fills a Param, and
 * addParam serialises it with Gson into one JSON "body" parameter.
 */
package com.peltaren.uschool.task.student.course.lesson.comment;

import com.hq.hqlib.util.PathBuilder;
import android.content.Context;

import com.google.gson.Gson;
import com.hq.hqlib.task.TaskListener;
import com.hq.hqlib.net.RequestParam;
import com.hq.hqlib.types.HttpResult;
import com.peltaren.uschool.net.LegacyHttpTask;

import java.util.List;

public class SubmitCommentTask extends LegacyHttpTask<HttpResult> {
    private Param param;


    public SubmitCommentTask(Context context, TaskListener<HttpResult> listener, Param param) {
        super(context, listener, HttpResult.class);
        this.param = param;
    }

    @Override
    protected void addParam(List<RequestParam> params) {
        // Gson uses the Param field names as JSON keys, so they must stay in the server's
        // snake_case. Fields left null are omitted under Gson's default settings.
        params.add(new RequestParam("body", new Gson().toJson(param)));
    }

    @Override
    protected boolean isGetMethod() {
        return false;
    }

    @Override
    protected String getPath() {
        return PathBuilder.build("student/course/lesson", "v1.5.0", "comment");
    }

    /**
     * The public fields are exactly the request body, so renaming one changes the key that is
     * sent.
     */
    public static class Param {
        public String comment;
        public String course_lesson_id;
        public String label;
        public String score_attitude;
        public String score_quality;
        public String teach_effect_score;
        public String way;

        /**
         * Maps the anonymity flag to the way code: true gives "2" and false gives "1". If this is
         * never called, way stays null and Gson leaves it out of the body.
         */
        public void setAnonymity(boolean anonymity) {
            this.way = anonymity ? "2" : "1";
        }
    }


}
