/*
 * Week-picker listener that passes each chosen index to onWeekSelected, which reloads that date's
 * slots, rebuilds the time picker and resets its selection to zero.
 */
package com.peltaren.uschool.activities.arrange;

import com.expand.widget.scrollPicker.ScrollPickerView;

final class WeekPickerListener implements ScrollPickerView.OnSelectedIndexChangedListener {
    private final TimePickerActivity activity;

    private WeekPickerListener(TimePickerActivity activity) {
        this.activity = activity;
    }

    public static ScrollPickerView.OnSelectedIndexChangedListener create(TimePickerActivity activity) {
        return new WeekPickerListener(activity);
    }

    @Override
    public void onSelectedIndexChanged(int index) {
        activity.onWeekSelected(index);
    }
}
