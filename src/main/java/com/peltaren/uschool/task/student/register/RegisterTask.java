/*
 * Sends a phone number and code as a JSON string under the "body" parameter to the student
 * register path, with the reply typed as RegisterResult. The isGetMethod override returns false,
 * so the request is not a GET.
 */
package com.peltaren.uschool.task.student.register;

import com.hq.hqlib.util.PathBuilder;
import android.content.Context;

import com.hq.hqlib.task.TaskListener;
import com.hq.hqlib.net.RequestParam;
import com.peltaren.uschool.net.LegacyHttpTask;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册任务
 */
public class RegisterTask extends LegacyHttpTask<RegisterResult> {
    /**
     * Its fields are private, but the enclosing task can read them because it is the outer class.
     */
    public static class RegisterParam {
        private String phone;
        private String code;

        public RegisterParam(String phone, String code) {
            this.phone = phone;
            this.code = code;
        }
    }

    RegisterParam param;

    public RegisterTask(Context context, TaskListener<RegisterResult> listener, RegisterParam param) {
        super(context, listener, RegisterResult.class);
        this.param = param;
    }

    @Override
    protected boolean isGetMethod(){
        return false;
    }

    @Override
    protected void addParam(List<RequestParam> list) {
        list.add(new RequestParam("body", getBody()));
    }

    private String getBody(){
        // With org.json, a null phone or code leaves that key out of the object instead of writing
        // a null value.
        JSONObject object = new JSONObject();
        try {
            object.put("phone", param.phone);
            object.put("code", param.code);
        } catch (JSONException e) {
            // After a JSONException the stack trace is printed and the keys already put are still
            // sent.
            e.printStackTrace();
        }
        return object.toString();
    }

    @Override
    protected String getPath() {
        return PathBuilder.build("student", "v1.0.0", "register");
    }
}
