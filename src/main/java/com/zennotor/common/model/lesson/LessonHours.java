/*
 * Wraps a count of minutes and formats it as hours.
 */
package com.zennotor.common.model.lesson;

import java.math.BigDecimal;
import java.math.RoundingMode;

/** A duration kept in minutes and shown in hours ("2", "1.5"). */
public class LessonHours {
    private final long minutes;

    public LessonHours(long minutes) {
        this.minutes = minutes;
    }

    public int getMinute() {
        return (int) minutes;
    }

    public String getHours() {
        // Divides by 60 to two decimals, rounding half up, then strips trailing zeros: 90 gives
        // 1.50 then 1.5, 120 gives 2, and 100 gives 1.67.
        return BigDecimal.valueOf(minutes).divide(BigDecimal.valueOf(60), 2, RoundingMode.HALF_UP)
                .stripTrailingZeros().toPlainString();
    }
}
