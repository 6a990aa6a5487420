// Stand-in for the Qiyu customer service SDK (com.qiyukf.unicorn.api): customer service with no service
// desk behind it. openServiceActivity opens a plain service screen; the session's messages (what the
// user sends there) live in this process.
package com.qiyukf.unicorn.api;

import android.content.Context;
import android.content.Intent;

import com.qiyukf.unicorn.api.msg.UnicornMessage;
import com.qiyukf.unicorn.ui.activity.ServiceMessageActivity;

import java.util.ArrayList;
import java.util.List;

public class Unicorn {
    private static YSFOptions options = new YSFOptions();
    private static YSFUserInfo userInfo;
    private static boolean notification = true;
    private static String serviceTitle = "";
    private static final List<UnicornMessage> messages = new ArrayList<>();

    public static boolean isServiceAvailable() {
        return true;
    }

    public static void updateOptions(YSFOptions newOptions) {
        options = newOptions;
    }

    public static YSFOptions getOptions() {
        return options;
    }

    public static void setUserInfo(YSFUserInfo info) {
        userInfo = info;
    }

    public static YSFUserInfo getUserInfo() {
        return userInfo;
    }

    public static void toggleNotification(boolean on) {
        notification = on;
    }

    public static void openServiceActivity(Context context, String title, ConsultSource source) {
        serviceTitle = title;
        Intent intent = new Intent(context, ServiceMessageActivity.class)
                .putExtra(ServiceMessageActivity.EXTRA_TITLE, title)
                .putExtra(ServiceMessageActivity.EXTRA_SOURCE, source == null ? null : source.title);
        if (!(context instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** The title of the service last opened: whom the service session talks to. */
    public static String getServiceTitle() {
        return serviceTitle;
    }

    /** Asks the service desk to send a template message: there is none here, so nothing comes. */
    public static void pullTemplateMsg(long templateId) {
    }

    public static synchronized void addMessage(UnicornMessage message) {
        messages.add(message);
    }

    public static synchronized List<UnicornMessage> queryMessages() {
        return new ArrayList<>(messages);
    }

    public static synchronized UnicornMessage queryLastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }
}
