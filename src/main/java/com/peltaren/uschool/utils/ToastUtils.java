package com.peltaren.uschool.utils;

import android.content.Context;

/**
 * 该类已经废弃,使用的话请使用新Wrapper工程{@link com.zennotor.common.utils.ToastUtils}
 * <p/>
 * <b>介绍:</b><br>Toast工具类
 */
@Deprecated
public class ToastUtils {

    /**
     * 用于显示信息的Toast
     * @deprecated use {@link com.zennotor.common.utils.ToastUtils#showToast(Context, String)} instead
     */
    public static void showToast(Context context, String message) {
        // Both methods call the same common showToast, so a notice looks exactly like a message.
        com.zennotor.common.utils.ToastUtils.showToast(context, message);
    }

    /**
     * 用于显示通知的Toast
     * @deprecated use {@link com.zennotor.common.utils.ToastUtils#showToast(Context, String)} instead
     */
    public static void showNotice(Context context, String message) {
        // This is the same call as showToast above, so callers can use the common class directly.
        com.zennotor.common.utils.ToastUtils.showToast(context, message);
    }

}
