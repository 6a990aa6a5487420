package com.peltaren.uschool;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.baidu.location.LocationClient;
import com.netease.nim.uikit.session.activity.P2PMessageActivity;
import com.peltaren.uschool.activities.chat.P2PChatHelper;
import com.peltaren.uschool.service.UserSessionTracker;
import com.peltaren.uschool.utils.push.PushAgent;
import com.tencent.bugly.crashreport.CrashReport;
import com.zennotor.im.ImManager;
import com.zennotor.im.chat.ChatLauncher;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: the app context for code that has none at hand, the app's preferences, the
 * shared location client, the push auth helper, and the list of open screens that exitApp closes.
 * At start it sets up crash reports, push, the IM module and its chat screen hooks, and the session
 * tracker.
 */
public class HQApplication extends Application {

    /**
     * The system property that holds the Bugly app id; crash reports stay off while it is unset.
     */
    public static final String BUGLY_APP_ID_PROPERTY = "uschool.bugly.appid";

    public static HQApplication shared;
    public static Context instance;
    public static Context appContext;

    private static LocationClient locationClient;

    private final List<Activity> activities = new ArrayList<>();
    private PushAgent authHelper;

    public static Context getContext() {
        return instance;
    }

    public static synchronized LocationClient getLocationClient() {
        if (locationClient == null) {
            locationClient = new LocationClient(instance);
        }
        return locationClient;
    }

    /**
     * Closes every open screen of the app.
     */
    public static void exitApp() {
        if (shared == null) {
            return;
        }
        List<Activity> open = new ArrayList<>(shared.activities);
        for (Activity activity : open) {
            activity.finish();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        shared = this;
        instance = this;
        appContext = this;
        registerActivityLifecycleCallbacks(new ActivityTracker());
        CrashReport.initCrashReport(this, System.getProperty(BUGLY_APP_ID_PROPERTY), false);

        authHelper = new PushAgent();
        authHelper.initOnApplication(this);

        ImManager.init(this, P2PChatHelper.createExtraInfoProvider());
        ChatLauncher.init();
        P2PMessageActivity.setInfoRequest(P2PChatHelper.createInfoRequest());
        P2PMessageActivity.setOnMenuClickListener(P2PChatHelper.createMenuListener());

        UserSessionTracker.getInstance();
    }

    /**
     * The app's preferences (login session, client id and secret, settings).
     */
    public SharedPreferences getPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(this);
    }

    /**
     * Binds the push device token to the logged-in user.
     */
    public PushAgent getAuthHelper() {
        return authHelper;
    }

    private class ActivityTracker implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            activities.add(activity);
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            activities.remove(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }
    }
}
