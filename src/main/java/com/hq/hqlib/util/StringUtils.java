package com.hq.hqlib.util;

import android.text.TextUtils;

public class StringUtils {

    /**
     * Null-safe equality of the characters of two texts.
     */
    public static boolean isEqual(CharSequence a, CharSequence b) {
        return TextUtils.equals(a, b);
    }
}
