/*
 * Keeps the minute picker in step when the user moves the hour picker, carrying the same minute of
 * the hour into the newly chosen hour. It reads and writes the activity's pickers and range
 * bounds, and the lastHourIndex it shares with MinuteSelectedListener.
 */
package com.peltaren.uschool.activities.findteacher.fragments.timeselector;

import com.expand.widget.scrollPicker.ScrollPickerView;

final class HourSelectedListener implements ScrollPickerView.OnSelectedIndexChangedListener {
  private final TimeSelectorActivity activity;

  private HourSelectedListener(TimeSelectorActivity activity) {
    this.activity = activity;
  }

  public static ScrollPickerView.OnSelectedIndexChangedListener create(TimeSelectorActivity activity) {
    return new HourSelectedListener(activity);
  }

  @Override
  public void onSelectedIndexChanged(int index) {
    // Reads the hour picker directly; the callback's index argument is not used.
    int hourIndex = activity.hourView.getCurrentSelectIndex();
    if (hourIndex != activity.lastHourIndex) {
      activity.lastHourIndex = hourIndex;
      // The minute index counts minutes from the start time, so hour offset h with minute m maps
      // to h*60 + m - startMinute. For a range of 8:30 to 10:15, minute index 40 shows 10, and
      // moving to hour index 2 gives 120 + 10 - 30 = 100.
      int minuteIndex = hourIndex * 60 + (activity.minuteView.getCurrentSelectIndex() + activity.startMinute) % 60 - activity.startMinute;
      // Clamps to the first and last row. With start 8:30, choosing 8:10 gives -20, which lands on
      // row 0.
      if (minuteIndex < 0) {
        minuteIndex = 0;
      } else if (minuteIndex > (activity.endHour - activity.startHour) * 60 + (activity.endMinute - activity.startMinute)) {
        minuteIndex = (activity.endHour - activity.startHour) * 60 + (activity.endMinute - activity.startMinute);
      }

      activity.minuteView.setCurrentSelectIndex(minuteIndex);
    }
  }
}
