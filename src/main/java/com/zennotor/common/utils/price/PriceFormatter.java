package com.zennotor.common.utils.price;

import java.util.Locale;

/**
 * Money text: an amount in cents (fen) shown in yuan with two decimals, 7000 gives "70.00".
 */
public class PriceFormatter {

    public static String format(long cents) {
        return format((double) cents);
    }

    public static String format(double cents) {
        return String.format(Locale.US, "%.2f", cents / 100d);
    }
}
