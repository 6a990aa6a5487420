/*
 * Saves a new student name as a non-GET request whose JSON "body" parameter holds the name. The
 * constructor wraps the caller's SuccessCallback in its own TaskListener, so callers hear only
 * about success. Start, cancel, failed results and exceptions are all dropped.
 */
package com.peltaren.uschool.task.student.info.savename;

import com.hq.hqlib.util.PathBuilder;
import android.content.Context;

import com.hq.hqlib.net.RequestParam;
import com.hq.hqlib.task.TaskListener;
import com.hq.hqlib.types.HttpResult;
import com.peltaren.uschool.net.LegacyHttpTask;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SaveNameTask extends LegacyHttpTask<HttpResult> {

    private String name;

    public SaveNameTask(Context context, String name, final SuccessCallback successCallback) {
        super(context, new TaskListener<HttpResult>() {
            @Override
            public void onTaskStart(TaskListener<HttpResult> taskListener) {

            }

            @Override
            public void onTaskComplete(TaskListener<HttpResult> taskListener, HttpResult httpResult, Exception e) {
                // onSuccess runs only for a non-null result whose isSuccess is true, and the
                // exception argument is ignored.
                if (httpResult != null && httpResult.isSuccess()) {
                    successCallback.onSuccess();
                }
            }

            @Override
            public void onCancel() {

            }
        }, HttpResult.class);

        this.name = name;

    }

    @Override
    protected String getPath() {
        return PathBuilder.build("student/info", "v1.4.0", "saveName");
    }

    @Override
    protected boolean isGetMethod() {
        return false;
    }

    @Override
    protected void addParam(List<RequestParam> paramList) {
        paramList.add(new RequestParam("body", getBody()));
    }

    /**
     * Builds {"name": …}. With org.json a null name removes the key, which gives "{}".
     */
    private String getBody(){
        JSONObject jsob = new JSONObject();
        try {
            jsob.put("name", this.name);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return  jsob.toString();
    }


    /**
     * Must be non-null by the time a successful result arrives, since the listener calls it
     * without a check.
     */
    public interface SuccessCallback {
        void onSuccess();
    }
}
