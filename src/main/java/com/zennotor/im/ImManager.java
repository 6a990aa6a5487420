package com.zennotor.im;

import android.content.Context;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.qiyukf.unicorn.api.YSFOptions;
import com.zennotor.im.account.ImAccount;
import com.zennotor.im.model.MessageConverter;
import com.zennotor.im.model.RecentSession;
import com.zennotor.im.model.UnreadInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds what the IM module needs from the app (its context and the provider of the user's info)
 * and answers about the IM account and the recent sessions. {@link #init} is called once by the
 * application.
 */
public class ImManager {

    /**
     * Gives the logged-in user's info (id, avatar, name, mobile, gender, birthday, grade, city,
     * parent mobile, parent name, ...). The app implements getExtraInfo; getUserInfo is the same map.
     */
    public interface ExtraInfoProvider {
        Map<String, String> getExtraInfo();

        default Map<String, String> getUserInfo() {
            Map<String, String> info = getExtraInfo();
            return info == null ? Collections.<String, String>emptyMap() : info;
        }
    }

    public static YSFOptions unicornOptions = new YSFOptions();

    private static Context context;
    private static ExtraInfoProvider userInfoProvider = new ExtraInfoProvider() {
        @Override
        public Map<String, String> getExtraInfo() {
            return new HashMap<>();
        }
    };
    private static String systemAccount = "";

    public static void init(Context ctx, ExtraInfoProvider provider) {
        context = ctx.getApplicationContext();
        if (provider != null) userInfoProvider = provider;
    }

    public static Context getContext() {
        return context;
    }

    public static ExtraInfoProvider getUserInfoProvider() {
        return userInfoProvider;
    }

    public static String getAccount(Context ctx) {
        return ImAccount.getAccountId();
    }

    public static String getToken() {
        return ImAccount.getToken();
    }

    /** The account system notices come from; "" while none is set. */
    public static String getSystemAccount() {
        return systemAccount;
    }

    public static void setSystemAccount(String account) {
        systemAccount = account == null ? "" : account;
    }

    /** The P2P sessions, latest first. */
    public static List<RecentSession> queryRecentSessions() {
        List<RecentSession> sessions = new ArrayList<>();
        for (RecentContact contact : NIMClient.queryRecentContacts()) {
            sessions.add(MessageConverter.convert(contact).toSession());
        }
        return sessions;
    }

    /** Unread counts by kind of session; kinds with nothing unread are left out. */
    public static Map<UnreadInfo.Key, UnreadInfo> queryUnreadInfo() {
        int chat = 0;
        for (RecentContact contact : NIMClient.queryRecentContacts()) {
            chat += contact.getUnreadCount();
        }
        Map<UnreadInfo.Key, UnreadInfo> map = new EnumMap<>(UnreadInfo.Key.class);
        if (chat > 0) map.put(UnreadInfo.Key.CHAT, new UnreadInfo(UnreadInfo.Key.CHAT, chat));
        return map;
    }
}
