package com.zennotor.im.login;

import android.content.Context;
import android.util.Log;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.zennotor.im.account.ImAccount;

/**
 * Logs in to IM with an account and its token. The account is stored first, so it is known even
 * when the IM login itself fails.
 */
public class LoginHelper {

    public interface LoginCallback {
        void onSuccess();

        void onFailure();
    }

    /** callback may be null. */
    public static void login(Context context, String account, String token, final LoginCallback callback) {
        ImAccount.save(context, account, token);
        NIMClient.login(new LoginInfo(account, token), new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo info) {
                Log.d("NIM", "IM登录成功");
                if (callback != null) callback.onSuccess();
            }

            @Override
            public void onFailed(int code) {
                Log.d("NIM", "IM登录失败 " + code);
                if (callback != null) callback.onFailure();
            }

            @Override
            public void onException(Throwable exception) {
                Log.d("NIM", "IM登录异常 " + exception);
                if (callback != null) callback.onFailure();
            }
        });
    }

    public static void logout(Context context) {
        NIMClient.logout();
        ImAccount.clear(context);
    }
}
