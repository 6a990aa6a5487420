/*
 * Keeps the crash reporter's user id in step with login state by listening for string events on
 * the default EventBus, delivered on the main thread. The single instance registers itself in its
 * constructor, which runs when the class is first initialised.
 */
package com.peltaren.uschool.service;

import android.text.TextUtils;

import com.tencent.bugly.crashreport.CrashReport;
import com.peltaren.uschool.HQApplication;
import com.peltaren.uschool.manager.SettingsManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserSessionTracker {

    private static final UserSessionTracker instance = new UserSessionTracker();

    public static UserSessionTracker getInstance() {
        return instance;
    }

    private UserSessionTracker() {
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        // Login also runs the app's auth helper before recording the user id; logout only
        // refreshes the id from settings.
        if (TextUtils.equals(event, "login_success")) {
            HQApplication.shared.getAuthHelper().auth();
            updateCrashUserId();
        } else if (TextUtils.equals(event, "LOGOUT")) {
            updateCrashUserId();
        }
    }

    private void updateCrashUserId() {
        String uid = SettingsManager.getInstance().getUId();
        CrashReport.setUserId(uid);
    }


}
