// Stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk): the IM client, with no IM server behind it.
// Login answers at once (success for a non-empty account and token, else code 302); messages live
// in this process: what the user sends is kept per session, and messages handed to receive() count
// as unread until the session is read.
package com.netease.nimlib.sdk;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class NIMClient {
    private static StatusCode status = StatusCode.UNLOGIN;
    private static LoginInfo loginInfo;
    private static boolean notification = true;
    private static final Map<String, List<IMMessage>> sessions = new LinkedHashMap<>();
    private static final Map<String, Integer> unread = new LinkedHashMap<>();

    /**
     * Only stores the flag, unlike the NIM SDK, where it switches status-bar notifications for
     * incoming messages.
     */
    public static void toggleNotification(boolean on) {
        notification = on;
    }


    public static void login(final LoginInfo info, final RequestCallback<LoginInfo> callback) {
        final boolean ok = info != null && !TextUtils.isEmpty(info.getAccount()) && !TextUtils.isEmpty(info.getToken());
        status = ok ? StatusCode.LOGINED : StatusCode.UNLOGIN;
        loginInfo = ok ? info : null;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (ok) callback.onSuccess(info);
                else callback.onFailed(302);
            }
        });
    }

    public static void logout() {
        status = StatusCode.UNLOGIN;
        loginInfo = null;
    }

    /**
     * Only UNLOGIN or LOGINED here; the NIM SDK also passes through states such as CONNECTING and
     * LOGINING.
     */
    public static StatusCode getStatus() {
        return status;
    }

    public static String getAccount() {
        return loginInfo == null ? null : loginInfo.getAccount();
    }

    public static synchronized void sendMessage(IMMessage message) {
        messagesOf(message.getSessionId()).add(message);
    }

    public static synchronized void receive(IMMessage message) {
        messagesOf(message.getSessionId()).add(message);
        Integer n = unread.get(message.getSessionId());
        unread.put(message.getSessionId(), n == null ? 1 : n + 1);
    }

    public static synchronized List<IMMessage> queryMessages(String sessionId) {
        return new ArrayList<>(messagesOf(sessionId));
    }

    public static synchronized void clearUnreadCount(String sessionId) {
        unread.remove(sessionId);
    }

    public static synchronized List<RecentContact> queryRecentContacts() {
        List<RecentContact> list = new ArrayList<>();
        for (Map.Entry<String, List<IMMessage>> e : sessions.entrySet()) {
            if (e.getValue().isEmpty()) continue;
            Integer n = unread.get(e.getKey());
            list.add(new RecentContact(e.getKey(), e.getValue().get(e.getValue().size() - 1), n == null ? 0 : n));
        }
        Collections.sort(list, new Comparator<RecentContact>() {
            @Override
            public int compare(RecentContact a, RecentContact b) {
                return Long.compare(b.getTime(), a.getTime());
            }
        });
        return list;
    }

    private static List<IMMessage> messagesOf(String sessionId) {
        List<IMMessage> list = sessions.get(sessionId);
        if (list == null) sessions.put(sessionId, list = new ArrayList<>());
        return list;
    }
}
