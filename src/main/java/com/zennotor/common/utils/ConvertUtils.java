package com.zennotor.common.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Null-safe conversions of the text values the server sends. This is the one implementation behind
 * the conversions of MessageFormatter and LessonUtils: a missing or unparsable number reads as 0, a
 * missing text as "".
 */
public class ConvertUtils {

    public static boolean isNotNull(Object value) {
        return value != null;
    }

    public static boolean isNotEmpty(Collection<?> values) {
        return values != null && !values.isEmpty();
    }

    public static String toSafeString(String value) {
        return value == null ? "" : value;
    }

    public static String nullToEmpty(String value) {
        return toSafeString(value);
    }

    /** Any value as text; null gives "". */
    public static String valueOf(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    public static int toInt(String value) {
        return toInt(value, 0);
    }

    /** Whole numbers only, so "12.5" gives the default like any other unparsable text. */
    public static int toInt(String value, int defaultValue) {
        if (TextUtils.isEmpty(value)) return defaultValue;
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static long toLong(String value) {
        if (TextUtils.isEmpty(value)) return 0L;
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public static double toDouble(String value) {
        return toDouble(value, 0d);
    }

    public static double toDouble(String value, double defaultValue) {
        if (TextUtils.isEmpty(value)) return defaultValue;
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static float toFloat(String value) {
        return (float) toDouble(value);
    }

    /** A count as sent by the server; a missing or unparsable one counts as 0. */
    public static int parseCount(String value) {
        return toInt(value);
    }

    /** Splits comma separated text ("1,2,3"); null or "" gives an empty list. */
    public static ArrayList<String> splitToList(String text) {
        return splitToList(text, ",");
    }

    public static ArrayList<String> splitToList(String text, String separator) {
        ArrayList<String> list = new ArrayList<>();
        if (TextUtils.isEmpty(text)) return list;
        for (String part : text.split(java.util.regex.Pattern.quote(separator))) {
            if (!TextUtils.isEmpty(part.trim())) list.add(part.trim());
        }
        return list;
    }

    /** Joins the values with the separator; null gives "". */
    public static String join(List<String> values, String separator) {
        if (values == null) return "";
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < values.size(); i++) {
            if (i > 0) builder.append(separator);
            builder.append(toSafeString(values.get(i)));
        }
        return builder.toString();
    }

    /** Drops the trailing zeros of a decimal text: "8.50" gives "8.5", "5.0" gives "5". */
    public static String trimNumber(double value) {
        return new java.math.BigDecimal(String.valueOf(value)).stripTrailingZeros().toPlainString();
    }
}
