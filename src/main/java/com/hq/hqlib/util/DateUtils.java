package com.hq.hqlib.util;

import android.text.TextUtils;

import com.zennotor.common.utils.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats a time sent by the server (epoch seconds or a date text) with the given pattern.
 */
public class DateUtils {

    /**
     * @return "" for an empty time; the text itself when it can't be read as a time
     */
    public static String formatDate(String date, String pattern) {
        if (TextUtils.isEmpty(date)) {
            return "";
        }
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(TimeUtils.toMillis(date)));
        } catch (IllegalArgumentException e) {
            return date;
        }
    }
}
