/*
 * Writes debug and error lines to the Android log under the caller's tag.
 */
package com.zennotor.common.utils;

import android.util.Log;

/**
 * Debug log lines.
 */
public class Logger {

    public static void log(String tag, String message) {
        // A null message is logged as the text "null".
        Log.d(tag, String.valueOf(message));
    }

    public static void error(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
