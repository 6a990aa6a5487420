package com.zennotor.common.utils;

import android.content.Context;
import android.provider.Settings;

/**
 * The id of this device.
 */
public class DeviceUtils {

    /** The Android id of the device; "" when the system has none. */
    public static String getDeviceId(Context context) {
        return ConvertUtils.toSafeString(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
    }
}
