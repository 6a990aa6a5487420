/*
 * Makes a random UUID text the first time an instance is built, stores it under a fixed key in a
 * private preferences file, and reads it back on every later build. getInstance keeps one instance
 * per process, built from the application context, so every caller gets the same id.
 */
package com.hq.hqlib.device;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * A stable id of this installation: made once and kept in the app's preferences.
 */
public class DeviceIdentity {

    private static final String PREFS = "device_identity";
    private static final String KEY_ID = "id";
    private static DeviceIdentity instance;

    private final String id;

    private DeviceIdentity(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String stored = prefs.getString(KEY_ID, null);
        if (stored == null) {
            stored = UUID.randomUUID().toString();
            // apply writes in the background, but the id is already held in this instance, so
            // getId returns it at once.
            prefs.edit().putString(KEY_ID, stored).apply();
        }
        id = stored;
    }

    public static synchronized DeviceIdentity getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceIdentity(context.getApplicationContext());
        }
        return instance;
    }

    public String getId() {
        return id;
    }
}
