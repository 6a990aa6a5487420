/*
 * Submits one question-error report. The Params object is turned into JSON by Gson and sent as the
 * single "body" parameter to question/error submit. The reply is parsed as a plain HttpResult.
 */
package com.peltaren.uschool.task.question.error.submit;

import com.hq.hqlib.util.PathBuilder;
import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.hq.hqlib.task.TaskListener;
import com.hq.hqlib.net.RequestParam;
import com.hq.hqlib.types.HttpResult;
import com.peltaren.uschool.net.LegacyHttpTask;

import java.util.List;

public class ErrorSubmitTask extends LegacyHttpTask<HttpResult> {
    
    private Params params;
    
    public ErrorSubmitTask(Context context, TaskListener<HttpResult> taskListener, Params params) {
        super(context, taskListener, HttpResult.class);
                
        this.params = params;
    }

    @Override
    protected void addParam(List<RequestParam> params) {
        params.add(new RequestParam("body", getParam()));
    }

    @Override
    protected boolean isGetMethod() {
        return false;
    }

    @Override
    protected String getPath() {
        return PathBuilder.build("question/error", "v1.0.0", "submit");
    }
    
    /**
     * Serializes the same object twice, once for the log and once for the return value. Gson skips
     * null fields by default, so an absent description is left out, not sent as null.
     */
    private String getParam() {
        Gson gson = new Gson();
        Log.d("Error Question", gson.toJson(params));
        return gson.toJson(params);
    }
    
    /**
     * Gson uses these public field names as JSON keys, so renaming qid, user_phone or user_name
     * changes the keys the server receives.
     */
    public static class Params {
        public Params(String qid, String type, String description, String user_phone, String user_name) {
            this.qid = qid;
            this.type = type;
            this.description = description;
            this.user_phone = user_phone;
            this.user_name = user_name;
        }
        public String qid;
        public String type;
        public String description;
        public String user_phone;
        public String user_name;
    }

}
