package com.zennotor.im.account;

import android.content.Context;
import android.content.SharedPreferences;

import com.zennotor.im.ImManager;

/**
 * The IM account of the logged-in user and its token, as the app's login returned them. Kept in
 * preferences so a restarted app still knows it (WelcomeActivity logs out when it is missing).
 */
public class ImAccount {
    private static final String PREFS = "im_account";
    private static final String KEY_ACCOUNT = "account";
    private static final String KEY_TOKEN = "token";

    private static String accountId;
    private static String token;

    public static String getAccountId() {
        load();
        return accountId;
    }

    public static String getToken() {
        load();
        return token;
    }

    public static void save(Context context, String account, String imToken) {
        accountId = account;
        token = imToken;
        prefs(context).edit().putString(KEY_ACCOUNT, account).putString(KEY_TOKEN, imToken).apply();
    }

    public static void clear(Context context) {
        accountId = null;
        token = null;
        prefs(context).edit().clear().apply();
    }

    private static void load() {
        if (accountId == null && ImManager.getContext() != null) {
            SharedPreferences preferences = prefs(ImManager.getContext());
            accountId = preferences.getString(KEY_ACCOUNT, null);
            token = preferences.getString(KEY_TOKEN, null);
        }
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
