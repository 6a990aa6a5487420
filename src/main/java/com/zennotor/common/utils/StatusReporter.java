package com.zennotor.common.utils;

import android.util.Log;

/**
 * Reports an unexpected state (a failed search and the like) with its code and details, to the log.
 */
public class StatusReporter {

    public static void report(int code, String content) {
        Log.w("StatusReporter", code + ": " + content);
    }
}
