/*
 * Gets a push device token from Umeng and binds it to the logged-in user, both on the server and
 * in local prefs. authIfNeed is the entry point. It does nothing when logged out, re-sends an
 * already stored token, and otherwise registers with Umeng. On success, the Umeng callback
 * onSuccess saves the token and then sends it. PushDeviceUpdator reports back through
 * onUpdateToServerSuccess, which records the user binding in PushStorage; PushFilter later checks
 * that binding. A failed registration is only logged and is not retried here.
 */
package com.peltaren.uschool.utils.push;

import android.content.Context;

import com.zennotor.common.utils.push.HQPushAgent;
import com.zennotor.common.utils.push.PushLog;
import com.peltaren.uschool.manager.SettingsManager;
import com.peltaren.uschool.task.push.PushDeviceUpdator;
import com.umeng.message.IUmengRegisterCallback;

/**
 * 控制devicetoken绑定逻辑
 * 1. 获取devicetoken
 * 2. 将本地存储的devicetoken发送到服务器
 */
public class DeviceTokenBinder implements PushDeviceUpdateResultHanderInterface, IUmengRegisterCallback {

    /**
     * Passed to each PushDeviceUpdator created for a bind request.
     */
    private final Context ctx;
    private final PushStorage pushStorage;

    public DeviceTokenBinder(Context context, PushStorage pushStorage) {
        this.ctx = context;
        this.pushStorage = pushStorage;
    }

    @Override
    public void onSuccess(String deviceToken) {
        PushLog.d("umeng 申请devieToken成功 : " + deviceToken);
        // Saved before the server call, so a later authIfNeed finds the token and skips Umeng
        // registration even if this bind does not succeed.
        saveDeviceToken(deviceToken);
        bindDeviceTokenWithUserToServer(deviceToken);
    }

    @Override
    public void onFailure(String errCode, String errMsg) {
        PushLog.e("umeng 申请devieToken失败" + errCode + errMsg);
    }

    @Override
    public void onUpdateToServerSuccess(String newDeviceToken) {
        // The binding is stored under whichever user id is current when this callback runs.
        pushStorage.bindDeviceTokenWithUserInLocal(newDeviceToken);
    }

    /**
     * 未申请和未绑定的devieToken才需要申请，否则不申请
     */
    public void authIfNeed() {
        if (!isLogin()) {
            PushLog.d("没有登录，不能授权");
            return;
        }

        // Only checks for a non-empty stored token, not whether it is bound to this user, so every
        // call with a token re-sends it to the server.
        if (hasDeviceToken()) {
            bindDeviceTokenWithUserToServer(getDeviceToken());
        } else { // 当前用户没有申请到devieToken需要申请
            registerUmeng();
        }
    }

    private void registerUmeng() {
        HQPushAgent.getInstance().registerUMeng(this);
    }

    private boolean isLogin() {
        return SettingsManager.getInstance().isLogin();
    }

    /**
     * 将token发送到服务器，和当前用户绑定到一起
     */
    private void bindDeviceTokenWithUserToServer(String deviceToken) {
        // A fresh updator is created per request, with this object as its result handler.
        new PushDeviceUpdator(ctx, this).bind(deviceToken);
    }

    private String getDeviceToken() {
        return pushStorage.getDeviceToken();
    }

    private boolean hasDeviceToken() {
        return pushStorage.hasDeviceToken();
    }

    private boolean isAuthed() {
        return pushStorage.isAuthed();
    }

    private void saveDeviceToken(String deviceToken) {
        pushStorage.saveDeviceToken(deviceToken);
    }

}
