/*
 * Formats the values drawn on the high-frequency-count bars as whole numbers; it keeps no state,
 * so one shared instance serves every caller.
 */
package com.peltaren.uschool.activities.knowledgegragh;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

final class HighCountFormatter implements IValueFormatter {

    private static final HighCountFormatter INSTANCE = new HighCountFormatter();

    private HighCountFormatter() {
    }

    public static IValueFormatter getInstance() {
        return INSTANCE;
    }

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        // The cast truncates toward zero before string concatenation, so 7.6 is drawn as 7 and no
        // decimal part or separator ever appears.
        int val = (int) value;

        return val + "";
    }
}
