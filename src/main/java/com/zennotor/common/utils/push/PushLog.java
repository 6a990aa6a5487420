/*
 * Writes push module messages to logcat under one tag, at debug or error level.
 */
package com.zennotor.common.utils.push;

import android.util.Log;

/**
 * Log lines of the push module.
 */
public class PushLog {

    private static final String TAG = "HQPush";

    public static void d(String message) {
        Log.d(TAG, message);
    }

    public static void e(String message) {
        Log.e(TAG, message);
    }
}
