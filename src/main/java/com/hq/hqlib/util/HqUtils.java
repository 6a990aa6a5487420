/*
 * Parses int, long and double text after trimming spaces, and returns the caller's default for
 * null or for text the standard parser rejects. For example, parseInt(" 42 ", 0) gives 42, while
 * parseInt("4.2", 0) and parseInt("", 0) both give 0.
 */
package com.hq.hqlib.util;

/**
 * Lenient number parsing: the default is returned for null, empty or unreadable text.
 */
public class HqUtils {

    public static int parseInt(String value, int defaultValue) {
        if (value == null) {
            return defaultValue;
        }
        try {
            // Text beyond the int range, such as "3000000000", also throws, so it gets the default
            // too.
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static long parseLong(String value, long defaultValue) {
        if (value == null) {
            return defaultValue;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static double parseDouble(String value, double defaultValue) {
        if (value == null) {
            return defaultValue;
        }
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
