package com.peltaren.uschool.net;

import android.content.Context;
import android.support.annotation.Nullable;

import com.zennotor.common.utils.devswitcher.DevSwitcherModel;

public class ApiConfig {

    /**
     * The one setting that names the API host (e.g. http://127.0.0.1:8080, no trailing slash):
     * the Java system property uschool.api.host, set by the start command and the tests.
     */
    public static final String HOST_PROPERTY = "uschool.api.host";

    public static String getChannel(final @Nullable Context context) {
        return getDefaultChannel();
    }

    public static String getDefaultChannel() {
        return System.getProperty(HOST_PROPERTY, "");
    }


    public static boolean isMockEnabled(final Context context) {
        return false;
    }

    public static int getMockTimeout() {
        return DevSwitcherModel.getCurrentMockTimeOut();
    }
}
