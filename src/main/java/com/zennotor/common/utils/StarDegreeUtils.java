package com.zennotor.common.utils;

/**
 * A teacher's star degree as a whole number.
 */
public class StarDegreeUtils {

    /** "4.5" gives 4; missing or unparsable gives 0. */
    public static int parse(String star) {
        return (int) ConvertUtils.toDouble(star);
    }
}
