package com.zennotor.common.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * Where this copy of the app comes from, sent with every request.
 */
public class ChannelUtils {

    /** The distribution channel the package was built for: the manifest meta-data PACKAGE_CHANNEL. */
    public static String getPackageSource(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData == null ? "" : ConvertUtils.valueOf(info.metaData.get("PACKAGE_CHANNEL"));
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** The store that installed the app; "" when it was installed otherwise. */
    public static String getSource(Context context) {
        return ConvertUtils.toSafeString(context.getPackageManager().getInstallerPackageName(context.getPackageName()));
    }
}
