package com.zennotor.im;

import android.content.Context;
import android.text.TextUtils;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.zennotor.common.model.message.ChatExtraInfo;
import com.zennotor.im.chat.ChatLauncher;
import com.zennotor.im.consult.ConsultHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * Entry points of the IM module for the app: a P2P chat, the customer service.
 */
public class ImLauncher {

    /**
     * Opens the P2P chat with accountId. The app uses a teacher's IM account as the teacher's id
     * (P2PChatHelper loads the teacher's detail by it), so it is the chat's teacher id too. With no
     * account (the customer-service notification, the chat menu's assistance, feedback's help) it
     * opens the customer service.
     */
    public static void launch(Context context, String accountId, Map<String, String> extraInfo) {
        if (TextUtils.isEmpty(accountId)) {
            startConsult(context, "", extraInfo);
            return;
        }
        Map<String, String> extra = extraInfo == null ? new HashMap<String, String>() : new HashMap<>(extraInfo);
        ChatLauncher.startChat(context, new ChatExtraInfo(accountId, accountId, extra));
    }

    /** Opens the customer service; source tells where from, info is sent along with it. */
    public static void startConsult(Context context, String source, Map<String, String> info) {
        ConsultHelper.openService(context, source, info);
    }

    public static boolean isImLoggedIn() {
        return NIMClient.getStatus() == StatusCode.LOGINED;
    }
}
