package com.hq.hqlib.util;

import android.app.Activity;
import android.util.Log;

/**
 * The hook a screen calls from onResume: it notes which screen is in front.
 */
public class ResumeHelper {

    private static final String TAG = "ResumeHelper";

    public static void onResume(Activity activity) {
        if (activity != null) {
            Log.d(TAG, "resumed " + activity.getClass().getSimpleName());
        }
    }
}
