/*
 * Gives the converters many entry points onto a few ConvertUtils conversions: safe text, presence
 * checks, int, long, double and float parsing, and comma joining and splitting. Every method is
 * static and keeps no state. Most forward straight to ConvertUtils, adding at most a trim, a
 * negation or a division, so a change to a ConvertUtils conversion reaches all of its aliases at
 * once. The boolean parameters of the presence and list methods are ignored; only text(value,
 * nullAsEmpty) and its two wrappers read theirs.
 */
package com.zennotor.common.utils.format;

import com.zennotor.common.utils.ConvertUtils;

import java.util.Collection;
import java.util.List;

/**
 * Null-safe reading of server values for the converters: text never comes back null, numbers read
 * as 0 (or the given default) when missing or unparsable. The many names are the ones the
 * converters call; each is one of the conversions of {@link ConvertUtils}. The boolean flag that
 * some take is "null reads as empty", which every caller passes as true.
 */
public class MessageFormatter {

    // ---- text: null gives "" ----

    public static String format(String value) {
        return ConvertUtils.toSafeString(value);
    }

    public static String formatMessage(String message) {
        return ConvertUtils.toSafeString(message);
    }

    public static String getString(String value) {
        return ConvertUtils.toSafeString(value);
    }

    public static String getString(String value, String defaultValue) {
        // Only null is replaced: getString("", "-") gives "", getString(null, "-") gives "-", and
        // a null default lets null through.
        return value == null ? defaultValue : value;
    }

    public static String orDefault(String value, String defaultValue) {
        return getString(value, defaultValue);
    }

    public static String orEmpty(String value) {
        return ConvertUtils.toSafeString(value);
    }

    public static String nullToEmpty(String value) {
        return ConvertUtils.toSafeString(value);
    }

    public static String safeString(String value) {
        return ConvertUtils.toSafeString(value);
    }

    public static String safeText(String value) {
        return ConvertUtils.toSafeString(value);
    }

    public static String text(String value) {
        return ConvertUtils.toSafeString(value);
    }

    public static String text(String value, boolean nullAsEmpty) {
        // With nullAsEmpty false the value comes back untouched, so null can come back, unlike the
        // one-argument text methods.
        return nullAsEmpty ? ConvertUtils.toSafeString(value) : value;
    }

    public static String textOrEmpty(String value, boolean nullAsEmpty) {
        return text(value, nullAsEmpty);
    }

    public static String toSafeString(String value, boolean nullAsEmpty) {
        return text(value, nullAsEmpty);
    }

    /** An id as text without surrounding blanks; null gives "". */
    public static String normalize(String value) {
        // trim() runs after the null check, so it never sees null; " 12 " gives "12", and a blank
        // "   " gives "".
        return ConvertUtils.toSafeString(value).trim();
    }

    // ---- presence ----

    public static boolean isNotNull(Object value) {
        return ConvertUtils.isNotNull(value);
    }

    public static boolean nonNull(Object value) {
        return ConvertUtils.isNotNull(value);
    }

    public static boolean nonNull(Object value, boolean unused) {
        // The flag is ignored; the result is the same as nonNull(value).
        return ConvertUtils.isNotNull(value);
    }

    public static boolean isPresent(Object value) {
        return ConvertUtils.isNotNull(value);
    }

    public static boolean isPresent(Object value, boolean unused) {
        return ConvertUtils.isNotNull(value);
    }

    public static boolean isValid(Object value) {
        return ConvertUtils.isNotNull(value);
    }

    public static boolean isNotEmpty(Collection<?> values) {
        return ConvertUtils.isNotEmpty(values);
    }

    public static boolean isNotEmpty(Collection<?> values, boolean unused) {
        return ConvertUtils.isNotEmpty(values);
    }

    public static boolean nonEmpty(Collection<?> values, boolean unused) {
        return ConvertUtils.isNotEmpty(values);
    }

    public static boolean isEmpty(Collection<?> values) {
        // The exact negation of isNotEmpty, so the two never agree on any collection; ConvertUtils
        // alone decides what counts as empty.
        return !ConvertUtils.isNotEmpty(values);
    }

    public static boolean isEmpty(Collection<?> values, boolean unused) {
        return !ConvertUtils.isNotEmpty(values);
    }

    // ---- numbers ----

    public static int toInt(String value) {
        // The same conversion as getInt, parseInt and the other one-argument int readers; only the
        // name differs, so a type code "2" reads as 2.
        return ConvertUtils.toInt(value);
    }

    public static int getInt(String value) {
        return ConvertUtils.toInt(value);
    }

    public static int parseInt(String value) {
        return ConvertUtils.toInt(value);
    }

    public static int parseInt(String value, int defaultValue) {
        return ConvertUtils.toInt(value, defaultValue);
    }

    public static int stringToInt(String value) {
        return ConvertUtils.toInt(value);
    }

    public static int parseNumber(String value) {
        return ConvertUtils.toInt(value);
    }

    public static int parseType(String value) {
        return ConvertUtils.toInt(value);
    }

    public static long toLong(String value) {
        return ConvertUtils.toLong(value);
    }

    public static long getLong(String value) {
        return ConvertUtils.toLong(value);
    }

    public static long parseLong(String value) {
        return ConvertUtils.toLong(value);
    }

    public static double toDouble(String value) {
        return ConvertUtils.toDouble(value);
    }

    public static double getDouble(String value) {
        return ConvertUtils.toDouble(value);
    }

    public static double parseDouble(String value) {
        return ConvertUtils.toDouble(value);
    }

    public static double parseDouble(String value, double defaultValue) {
        return ConvertUtils.toDouble(value, defaultValue);
    }

    public static double parseDecimal(String value) {
        return ConvertUtils.toDouble(value);
    }

    public static double parseDecimal(String value, double defaultValue) {
        return ConvertUtils.toDouble(value, defaultValue);
    }

    public static double parseAmount(String value) {
        return ConvertUtils.toDouble(value);
    }

    public static float toFloat(String value) {
        return ConvertUtils.toFloat(value);
    }

    public static float getFloat(String value) {
        return ConvertUtils.toFloat(value);
    }

    public static float parseProgress(String value) {
        return ConvertUtils.toFloat(value);
    }

    /** A teaching time in minutes as whole hours: "150" gives "2". */
    public static String formatHours(String minutes) {
        // Long division truncates toward zero: "59" gives "0", "119" gives "1", "-90" gives "-1",
        // and an unparsable value reads as 0 and gives "0".
        return String.valueOf(ConvertUtils.toLong(minutes) / 60);
    }

    // ---- lists ----

    /** Ids joined with ",", as the server takes them: ["1", "3"] gives "1,3". */
    public static String format(List<String> values) {
        // This overloads format(String) by static type; a bare null literal matches both and does
        // not compile, so a caller passing a null list must cast it.
        return ConvertUtils.join(values, ",");
    }

    public static String join(List<String> values) {
        return ConvertUtils.join(values, ",");
    }

    public static String join(List<String> values, String separator) {
        return ConvertUtils.join(values, separator);
    }

    /** Comma separated stage codes as a list: "1,3" gives ["1", "3"]. */
    public static java.util.ArrayList<String> toList(String text, boolean unused) {
        // The flag is ignored, so toList and parseStages give the same list for the same text.
        return ConvertUtils.splitToList(text);
    }

    public static java.util.ArrayList<String> parseStages(String text, boolean unused) {
        return ConvertUtils.splitToList(text);
    }
}
