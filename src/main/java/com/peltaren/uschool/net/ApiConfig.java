package com.peltaren.uschool.net;

import android.content.Context;
import android.support.annotation.Nullable;

import com.zennotor.common.utils.devswitcher.DevSwitcherModel;

public class ApiConfig {

    public static String getChannel(final @Nullable Context context) {
        return "";
    }

    public static String getDefaultChannel() {
        return "";
    }


    public static boolean isMockEnabled(final Context context) {
        return false;
    }

    public static int getMockTimeout() {
        return DevSwitcherModel.getCurrentMockTimeOut();
    }
}
