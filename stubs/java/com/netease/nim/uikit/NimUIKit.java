// Stand-in for the NetEase NIM UI kit (com.netease.nim.uikit, the maker's customised copy): keeps the
// global chat settings and opens the P2P chat screen.
package com.netease.nim.uikit;

import android.content.Context;
import android.content.Intent;

import com.netease.nim.uikit.session.SessionCustomization;
import com.netease.nim.uikit.session.activity.P2PMessageActivity;
import com.netease.nim.uikit.session.module.MsgRevokeFilter;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.zennotor.common.model.message.ChatExtraInfo;

import java.util.HashMap;
import java.util.Map;

public class NimUIKit {
    private static MsgRevokeFilter revokeFilter;
    private static Class<?> tipViewHolder;
    private static final Map<String, ChatExtraInfo> chats = new HashMap<>();

    public static void setMsgRevokeFilter(MsgRevokeFilter filter) {
        revokeFilter = filter;
    }

    public static MsgRevokeFilter getMsgRevokeFilter() {
        return revokeFilter;
    }

    public static void registerTipMsgViewHolder(Class<?> viewHolder) {
        tipViewHolder = viewHolder;
    }

    /** Opens the P2P chat with info's account; the anchor message (may be null) is not scrolled to. */
    public static void startChatting(Context context, ChatExtraInfo info, SessionTypeEnum type,
                                     SessionCustomization customization, IMMessage anchor) {
        synchronized (chats) {
            chats.put(info.getAccount(), info);
        }
        Intent intent = new Intent(context, P2PMessageActivity.class)
                .putExtra(P2PMessageActivity.EXTRA_ACCOUNT, info.getAccount());
        if (!(context instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static ChatExtraInfo getChatInfo(String account) {
        synchronized (chats) {
            return chats.get(account);
        }
    }
}
