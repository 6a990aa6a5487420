/*
 * Sends a withdrawal request. The constructor keeps a WithdrawSubmitModel, addParam serializes the
 * whole model to JSON under a single "body" parameter, getPath names the create endpoint, and
 * isGetMethod returning false selects a non-GET request.
 */
package com.peltaren.uschool.task.student.withdrawal.create;

import com.hq.hqlib.util.PathBuilder;
import android.content.Context;
import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.hq.hqlib.task.TaskListener;
import com.hq.hqlib.net.RequestParam;
import com.peltaren.uschool.net.LegacyHttpTask;

import java.util.HashMap;
import java.util.List;

/***
 * 提现申请的Task
 */
public class WithdrawSubmitTask extends LegacyHttpTask<WithdrawSubmitModel> {


    /**
     * Must be set before addParam runs; if it is null, Gson serializes it as the JSON text null.
     */
    private WithdrawSubmitModel submitModel;

    public WithdrawSubmitTask(@Nullable Context context,
                              @Nullable TaskListener<WithdrawSubmitModel> taskListener,
                              Class<WithdrawSubmitModel> resultClass,WithdrawSubmitModel withdrawSubmitModel) {
        super(context, taskListener, resultClass);
        this.submitModel=withdrawSubmitModel;
    }

    @Override
    protected void addParam(List<RequestParam> list) {
        // All fields travel as one JSON string, e.g. {"type":"1","money":"100",...}; Gson leaves
        // out null fields by default and also writes any fields inherited from HttpResult.
        list.add(new RequestParam("body",new Gson().toJson(submitModel)));
    }

    @Override
    protected String getPath() {
        return PathBuilder.build("student/withdrawal", "v1.6.0", "create");
    }

    @Override
    protected void setHeader(HashMap<String, String> hashMap) {
        super.setHeader(hashMap);
    }

    @Override
    protected boolean isGetMethod() {
        return false;
    }

}
