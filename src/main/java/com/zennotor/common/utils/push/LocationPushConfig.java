package com.zennotor.common.utils.push;

import android.content.Context;

/**
 * The user's push switch, kept on this device. Push is on until the user turns it off.
 */
public class LocationPushConfig {

    private static final String PREFS = "hq_push_config";
    private static final String KEY_PUSH_OPEN = "push_open";

    public static boolean isPushOpen(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_PUSH_OPEN, true);
    }

    public static void setPushOpen(Context context, boolean open) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY_PUSH_OPEN, open).apply();
    }
}
