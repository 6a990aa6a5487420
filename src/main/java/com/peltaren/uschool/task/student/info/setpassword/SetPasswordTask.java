/*
 * Sets a student's password as a non-GET request. Its "body" parameter is a JSON string holding
 * the password after Md5Utils.md5. The password passed to the constructor is kept until addParam
 * builds that body.
 */
package com.peltaren.uschool.task.student.info.setpassword;

import com.hq.hqlib.util.PathBuilder;
import android.content.Context;

import com.hq.hqlib.net.RequestParam;
import com.hq.hqlib.task.TaskListener;
import com.hq.hqlib.types.HttpResult;
import com.peltaren.uschool.net.LegacyHttpTask;
import com.peltaren.uschool.utils.Md5Utils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SetPasswordTask extends LegacyHttpTask<HttpResult> {

    /**
     * Kept as given, and hashed only when the body is built.
     */
    private String password;

    public SetPasswordTask(Context context, TaskListener<HttpResult> listener,String password) {
        super(context, listener, HttpResult.class);
        this.password = password;
    }

    @Override
    protected String getPath() {
        return PathBuilder.build("student/info", "v1.0.0", "setPassword");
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
     * Produces {"password": …}. A JSONException is only printed, and the JSON built so far is
     * still returned.
     */
    private String getBody(){
        JSONObject jsob = new JSONObject();
        try {
            jsob.put("password", Md5Utils.md5(this.password));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return  jsob.toString();
    }
}
