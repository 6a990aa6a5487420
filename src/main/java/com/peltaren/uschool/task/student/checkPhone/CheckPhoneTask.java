/*
 * Checks a phone number by sending a non-GET request whose only parameter, body, is a JSON object
 * holding the phone; the reply is declared as CheckPhoneResult.
 */
package com.peltaren.uschool.task.student.checkPhone;

import com.hq.hqlib.util.PathBuilder;
import android.content.Context;

import com.hq.hqlib.task.TaskListener;
import com.hq.hqlib.net.RequestParam;
import com.peltaren.uschool.net.LegacyHttpTask;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckPhoneTask extends LegacyHttpTask<CheckPhoneResult> {
    private String phone;

    public CheckPhoneTask(Context context, TaskListener<CheckPhoneResult> listener, String phone) {
        super(context, listener, CheckPhoneResult.class);
        this.phone = phone;
    }

    @Override
    protected boolean isGetMethod() {
        return false;
    }

    @Override
    protected String getPath() {
        return PathBuilder.build("student", "v1.0.0", "checkPhone");
    }

    @Override
    protected void addParam(List<RequestParam> params) {
        params.add(new RequestParam("body", getBody()));
    }

    /**
     * Builds {"phone": value}; a null phone leaves the key out and gives "{}", and if put throws,
     * the trace is printed and the object is returned as far as it was built.
     */
    private String getBody() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("phone", phone);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }
}
