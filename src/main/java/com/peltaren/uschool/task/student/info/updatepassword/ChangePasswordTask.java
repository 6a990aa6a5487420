/*
 * Changes a student's password from an old one to a new one as a non-GET request. addParam
 * serializes the whole ChangePasswordParam with Gson into the "body" parameter.
 */
package com.peltaren.uschool.task.student.info.updatepassword;

import com.hq.hqlib.util.PathBuilder;
import android.content.Context;

import com.google.gson.Gson;
import com.hq.hqlib.net.RequestParam;
import com.hq.hqlib.task.TaskListener;
import com.hq.hqlib.types.HttpResult;
import com.peltaren.uschool.net.LegacyHttpTask;

import java.util.List;

public class ChangePasswordTask extends LegacyHttpTask<HttpResult> {

    ChangePasswordParam param;


    public ChangePasswordTask(Context context, TaskListener<HttpResult> listener, ChangePasswordParam param) {
        super(context, listener, HttpResult.class);
        this.param = param;
    }

    @Override
    protected String getPath() {
        return PathBuilder.build("student/info", "v1.0.0", "updatePassword");
    }

    @Override
    protected boolean isGetMethod() {
        return false;
    }

    @Override
    protected void addParam(List<RequestParam> paramList) {
        paramList.add(new RequestParam("body", getJsonBody()));
    }

    /**
     * Gson uses the field names as JSON keys, giving {"password": old, "new_password": new}. By
     * Gson's default a null field is left out of the JSON.
     */
    private String getJsonBody() {
        return new Gson().toJson(param);
    }


    /**
     * The field names form the wire format, so renaming password or new_password changes the
     * request keys. The constructor maps oldPassword to password and newPassword to new_password.
     */
    public static class ChangePasswordParam {
        public String password;

        public String new_password;

        public ChangePasswordParam(String oldPassword, String newPassword) {

            this.password = oldPassword;
            this.new_password = newPassword;

        }
    }
}
