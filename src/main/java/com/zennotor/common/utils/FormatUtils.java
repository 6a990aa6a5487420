package com.zennotor.common.utils;

import com.zennotor.common.model.enums.Grade;
import com.zennotor.common.utils.price.PriceFormatter;

import java.util.Locale;

/**
 * Texts of the order confirmation: prices and the grade.
 */
public class FormatUtils {

    /** An amount in cents (it may carry decimals) as yuan with two decimals: "12950" gives "129.50". */
    public static String centToYuan(String cents) {
        return PriceFormatter.format(ConvertUtils.toDouble(cents));
    }

    /** A value rounded to two decimals, as text. */
    public static String formatDecimal(double value) {
        return String.format(Locale.US, "%.2f", value);
    }

    /** The name of the grade with this grade id and stage id. */
    public static String getGradeName(String grade, String stage) {
        return Grade.getEnum(ConvertUtils.toInt(grade), ConvertUtils.toInt(stage)).gradeName;
    }
}
