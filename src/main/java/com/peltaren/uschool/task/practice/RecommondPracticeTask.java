/*
 * Asks for a recommended practice set for a subject and stage, and reads the reply as
 * PracticeQuestionListResult. Unlike the other tasks here, it packs its values into one JSON text
 * sent under the key "body", and it turns off the GET method.
 */
package com.peltaren.uschool.task.practice;

import android.content.Context;

import com.hq.hqlib.task.TaskListener;
import com.hq.hqlib.util.PathBuilder;
import com.hq.hqlib.net.RequestParam;
import com.peltaren.uschool.model.apiresult.PracticeQuestionListResult;
import com.peltaren.uschool.net.LegacyHttpTask;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * class description: 智能推荐练习
 */
public class RecommondPracticeTask extends LegacyHttpTask<PracticeQuestionListResult> {

    private String subject_id;
    private String stage;
    private String recommend;

    public RecommondPracticeTask(Context context, TaskListener<PracticeQuestionListResult> taskListener,String subject_id,String stage,String recommend) {
        super(context, taskListener, PracticeQuestionListResult.class);
        this.subject_id = subject_id;
        this.stage = stage;
        this.recommend = recommend;
    }

    @Override
    protected void addParam(List<RequestParam> paramList) {
        // The whole payload is one parameter; the server gets the JSON as the value of "body".
        paramList.add(new RequestParam("body", getBody()));
    }

    /**
     * On Android, JSONObject.put with a null value removes the key, so a null field is left out of
     * the JSON rather than written as null. If put throws, the exception is caught and whatever
     * was added so far is still returned.
     */
    private String getBody(){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("subject_id",subject_id);
            jsonObject.put("stage",stage);
            jsonObject.put("recommend",recommend);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        System.out.println(jsonObject.toString());
        return jsonObject.toString();
    }

    /**
     * Returning false makes the request a non-GET, which fits sending the JSON body.
     */
    @Override
    protected boolean isGetMethod() {
        return false;
    }

    @Override
    protected String getPath() {
        return PathBuilder.build("student/practice/knowledge", "v1.3.0",
                "recommendPractice");
    }
}
