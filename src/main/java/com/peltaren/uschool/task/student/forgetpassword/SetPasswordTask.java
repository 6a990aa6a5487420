/*
 * Sends a password reset for a student identified by phone number and a verification code, as a
 * non-GET request whose single "body" parameter is a JSON string. The caller fills a
 * ForgetPasswordParam, and addParam turns it into that string through getBody, which passes the
 * password through Md5Utils.md5 first.
 */
package com.peltaren.uschool.task.student.forgetpassword;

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

    ForgetPasswordParam param;

    public SetPasswordTask(Context context, TaskListener<HttpResult> listener, ForgetPasswordParam param) {
        super(context, listener, HttpResult.class);
        this.param = param;
    }

    @Override
    protected String getPath() {
        return PathBuilder.build("student", "v1.0.0", "forgetPassword");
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
     * Builds {"phone": …, "password": …, "code": …}, and with org.json a null phone or code
     * removes that key. A JSONException is only printed, so the JSON built up to that point is
     * still returned.
     */
    private String getBody(){
        JSONObject jsob = new JSONObject();
        try {
            jsob.put("phone", param.phone);
            jsob.put("password", Md5Utils.md5(param.password));
            jsob.put("code", param.code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return  jsob.toString();
    }

    public static class ForgetPasswordParam{
        public String phone;
        public String password;
        public String code;
        public ForgetPasswordParam(String phone, String password, String code) {
            this.phone = phone;
            this.password = password;
            this.code= code;
        }
    }
}
