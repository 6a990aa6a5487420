/*
 * Eagerly created singleton over SettingsManager prefs for push state. It keeps two things apart:
 * a single device token, not keyed by user, and a per-user binding of that token.
 */
package com.peltaren.uschool.utils.push;

import android.text.TextUtils;

import com.peltaren.uschool.manager.SettingsManager;

public class PushStorage {

    private static final PushStorage mINSTANCE = new PushStorage();

    private PushStorage() {
    }

    public static PushStorage getInstance() {
        return mINSTANCE;
    }

    /**
     * deviceToken相关的本地pref操作
     */
    public void saveDeviceToken(String deviceToken) {
        SettingsManager.getInstance().saveDeviceToken(deviceToken);
    }

    public String getDeviceToken() {
        return SettingsManager.getInstance().getDeviceToken();
    }

    /**
     * True for any non-empty stored token, whoever is logged in.
     */
    public boolean hasDeviceToken() {
        return !TextUtils.isEmpty(getDeviceToken());
    }

    public void bindDeviceTokenWithUserInLocal(String newDeviceToken) {
        final String userId = SettingsManager.getInstance().getUId();
        SettingsManager.getInstance().bindDeviceToken(userId, newDeviceToken);
    }

    /**
     * True only when the current uid has a non-empty bound token. After a user switch the token
     * can still exist while this is false, until the server bind succeeds.
     */
    public boolean isAuthed() {
        final String userId = SettingsManager.getInstance().getUId();
        final String tokenOfCurrentUser = SettingsManager.getInstance().getBindedDeviceToken(userId);
        return !TextUtils.isEmpty(tokenOfCurrentUser);
    }
}
