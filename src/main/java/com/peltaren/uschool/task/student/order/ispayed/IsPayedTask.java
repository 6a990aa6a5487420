/*
 * Asks whether an order has been paid. The order id from Param is wrapped in a JSON object under
 * order_id, and that text is sent as a single body parameter to the student/order isPayed path at
 * v1.1.0. The reply is parsed into IsPayedTaskResult.
 */
package com.peltaren.uschool.task.student.order.ispayed;

import com.hq.hqlib.util.PathBuilder;
import android.content.Context;

import com.hq.hqlib.task.TaskListener;
import com.hq.hqlib.net.RequestParam;
import com.peltaren.uschool.net.LegacyHttpTask;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class IsPayedTask extends LegacyHttpTask<IsPayedTaskResult> {

    public static class Param {
        public String orderId;

        public Param(String orderId) {
            this.orderId = orderId;
        }
    }

    Param param;

    /**
     * 构造方法
     *
     * @param context
     * @param listener
     */
    public IsPayedTask(Context context, TaskListener<IsPayedTaskResult> listener, Param param) {
        super(context, listener, IsPayedTaskResult.class);
        this.param = param;
    }

    @Override
    protected void addParam(List<RequestParam> params) {
        params.add(new RequestParam("body", getBody()));
    }

    @Override
    protected String getPath() {
        return PathBuilder.build("student/order", "v1.1.0",
                "isPayed");
    }

    @Override
    protected boolean isGetMethod() {
        // Overridden to false, unlike the other tasks here, which keep the base class default.
        return false;
    }

    /**
     * If put throws, the stack trace is printed and the object is sent without the key, as "{}".
     */
    private String getBody() {
        JSONObject object = new JSONObject();
        try {
            object.put("order_id", param.orderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }
}
