/*
 * Sends a push device token to the server's updatePushid endpoint and reports a successful bind
 * back through a result handler. The object is its own task listener: bind stores the token and
 * calls execute, addParam and getPath describe the request, and onTaskComplete reads the same
 * stored token to hand to the handler. Because deviceToken is shared between bind and the
 * completion callback, a second bind before the first request completes changes which token the
 * handler receives.
 */
package com.peltaren.uschool.task.push;

import com.hq.hqlib.util.PathBuilder;
import android.content.Context;
import android.text.TextUtils;

import com.hq.hqlib.task.TaskListener;
import com.hq.hqlib.net.RequestParam;
import com.hq.hqlib.types.HttpResult;
import com.zennotor.common.utils.push.PushLog;
import com.peltaren.uschool.net.LegacyHttpTask;
import com.peltaren.uschool.utils.push.PushDeviceUpdateResultHanderInterface;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PushDeviceUpdator extends LegacyHttpTask<HttpResult> implements TaskListener<HttpResult> {

    
    /** device token 凭证 */
    private String deviceToken = "";

    private final PushDeviceUpdateResultHanderInterface resultHander;

    /*
     * 
     * 构造函数
     * 
     * @param context @param resultHander
     */
    public PushDeviceUpdator(Context context, 
            PushDeviceUpdateResultHanderInterface resultHander) {
        super(context, null, HttpResult.class);
        // The superclass was given a null listener, so this object registers itself here to
        // receive onTaskComplete.
        setTaskListener(this);
        this.resultHander = resultHander;
    }

    /*
     * 提交设备token到server
     * 
     * @param token
     */
    public void bind(String token) {
        // TextUtils.isEmpty covers both null and "", and either returns before any request,
        // leaving deviceToken at its previous value.
        if (TextUtils.isEmpty(token)) {
            PushLog.e("device token is empty, 不能发起对服务端的绑定请求");
            return;
        }
                
        this.deviceToken = token;
        
        execute(false);
    }


    @Override
    protected void addParam(List<RequestParam> params) {
        params.add(new RequestParam("body", getBody()));
    }


    @Override
    protected String getPath() {
        return PathBuilder.build("student/info", "v1.1.0", "updatePushid");
    }

    /**
     * Builds the single JSON string sent as "body", e.g. token "abc123" gives
     * {"push_id":"abc123"}.
     */
    private String getBody() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("push_id", deviceToken);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj.toString();
    }


    @Override
    protected boolean isGetMethod() {
        return false;
    }


    @Override
    public void onTaskStart(TaskListener<HttpResult> sender) {

    }


    @Override
    public void onTaskComplete(TaskListener<HttpResult> sender, HttpResult result, Exception error) {
        // Success needs both a non-null result and isSuccess(); only then is the handler told, and
        // it may be null. A result that arrived but reported failure has a null error, so the log
        // message ends empty.
        if (result != null && result.isSuccess()) {

            if (resultHander != null) {
                resultHander.onUpdateToServerSuccess(deviceToken);
            }
            PushLog.d("授权成功");

        } else {
            PushLog.e("授权失败:" + ((error != null) ? error.getMessage() : ""));
        }
    }


    @Override
    public void onCancel() {

    }



}
