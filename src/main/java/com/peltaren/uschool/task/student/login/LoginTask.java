/*
 * Sends the student login request as a POST whose single body parameter is a JSON text holding the
 * phone and an MD5 digest of the password. The credentials object given to the constructor is read
 * only when the body is built.
 */
package com.peltaren.uschool.task.student.login;

import com.hq.hqlib.util.PathBuilder;
import android.content.Context;

import com.hq.hqlib.task.TaskListener;
import com.hq.hqlib.net.RequestParam;
import com.peltaren.uschool.net.LegacyHttpTask;
import com.peltaren.uschool.utils.Md5Utils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginTask extends LegacyHttpTask<LoginResult> {

    private LoginTaskParam logintaskParam;

    public LoginTask(Context mContext, TaskListener<LoginResult> listener, LoginTaskParam logintaskParam) {
        super(mContext, listener, LoginResult.class);
        this.logintaskParam = logintaskParam;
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
     * If put throws JSONException, the trace is printed and the JSON built so far is still
     * returned, so later keys may be absent from the body.
     */
    private String getBody() {
        JSONObject json = new JSONObject();

        try {
            json.put("phone", logintaskParam.phone);
            json.put("password", Md5Utils.md5(logintaskParam.password));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json.toString();
    }

    @Override
    protected String getPath() {
        return PathBuilder.build("student", "v1.0.0", "login");
    }

    /**
     * Plain holder for the raw phone and password; the hashing happens in getBody, not here.
     */
    public static class LoginTaskParam {
        public String phone;
        public String password;

        public LoginTaskParam(String phone, String password) {
            this.phone = phone;
            this.password = password;
        }
    }
}
