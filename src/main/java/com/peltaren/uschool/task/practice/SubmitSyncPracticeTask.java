/*
 * Submits a practice's answers and whether the practice is finished. It builds one JSON text
 * holding the practice id, the finished flag and one object per answered question, sends it under
 * the key "body", and turns off the GET method.
 */
package com.peltaren.uschool.task.practice;

import android.content.Context;

import com.google.gson.Gson;
import com.hq.hqlib.task.TaskListener;
import com.hq.hqlib.util.PathBuilder;
import com.hq.hqlib.net.RequestParam;
import com.peltaren.uschool.model.question.AnsweredQuestion;
import com.peltaren.uschool.net.LegacyHttpTask;
import com.peltaren.uschool.task.student.login.LoginResult;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * classname:SubmitSyncPracticeTask <BR>
 * classdescription:提交练习
 */
public class SubmitSyncPracticeTask extends LegacyHttpTask {
    /**
     * It must be non-null, and its questions list must also be non-null, before addParam runs.
     */
    private SubmitParams params;

    /**
     * isFinished is a String and goes into the JSON as a string, not as a boolean.
     */
    public static class SubmitParams {
        public String practiceId;
        public String isFinished;
        public List<AnsweredQuestion> questions;
    }

    public SubmitSyncPracticeTask(Context context, TaskListener taskListener, SubmitParams params) {
        super(context, taskListener, LoginResult.class);
        this.params = params;
    }


    @Override
    protected void addParam(List paramList) {
        paramList.add(new RequestParam("body", getBody()));
        System.out.println(getBody().toString());
    }

    @Override
    protected boolean isGetMethod() {
        return false;
    }

    /**
     * The questions are always written as a JSON array; an empty list gives an empty array. The
     * method catches only JSONException, so a null questions list throws a NullPointerException
     * out of it.
     */
    private String getBody() {
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        try {
            jsonObject.put("practice_id", params.practiceId);
            jsonObject.put("is_finished", params.isFinished);
            for (AnsweredQuestion answeredQuestion : params.questions) {
                Gson gson = new Gson();
                // Gson writes each answer to text, which is then parsed back into a JSONObject, so
                // it goes into the array as a nested object rather than a quoted string.
                JSONObject questionJson = new JSONObject(gson.toJson(answeredQuestion));
                jsonArray.put(questionJson);
            }
            jsonObject.put("questions", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        System.out.println(jsonObject.toString());
        return jsonObject.toString();
    }

    @Override
    protected String getPath() {
        return PathBuilder.build("student/practice", "v1.0.0",
                "submit");
    }
}
