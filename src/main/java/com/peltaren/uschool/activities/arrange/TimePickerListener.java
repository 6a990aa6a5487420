/*
 * Time-picker listener that stores the Duration at the chosen index in activity.pickedDuration. It
 * reads activity.timeAdapter on each call, so after onWeekSelected rebuilds the adapter it takes
 * items from the new one.
 */
package com.peltaren.uschool.activities.arrange;

import com.expand.widget.scrollPicker.ScrollPickerView;
import com.zennotor.common.model.Duration;

final class TimePickerListener implements ScrollPickerView.OnSelectedIndexChangedListener {
    private final TimePickerActivity activity;

    private TimePickerListener(TimePickerActivity activity) {
        this.activity = activity;
    }

    public static ScrollPickerView.OnSelectedIndexChangedListener create(TimePickerActivity activity) {
        return new TimePickerListener(activity);
    }

    @Override
    public void onSelectedIndexChanged(int index) {
        activity.pickedDuration = (Duration) activity.timeAdapter.getItem(index);
    }
}
