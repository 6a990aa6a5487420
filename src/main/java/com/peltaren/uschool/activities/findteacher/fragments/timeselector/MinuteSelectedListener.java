/*
 * Moves the hour picker when scrolling the minute picker crosses into another hour, using the
 * lastHourIndex it shares with HourSelectedListener.
 */
package com.peltaren.uschool.activities.findteacher.fragments.timeselector;

import com.expand.widget.scrollPicker.ScrollPickerView;

final class MinuteSelectedListener implements ScrollPickerView.OnSelectedIndexChangedListener {
  private final TimeSelectorActivity activity;

  private MinuteSelectedListener(TimeSelectorActivity activity) {
    this.activity = activity;
  }

  public static ScrollPickerView.OnSelectedIndexChangedListener create(TimeSelectorActivity activity) {
    return new MinuteSelectedListener(activity);
  }

  @Override
  public void onSelectedIndexChanged(int index) {
    // Minute index plus startMinute is the number of minutes past the start hour, so integer
    // division gives the hour offset; with startMinute 30, index 40 gives 70 / 60 = 1.
    int hourIndex = (activity.minuteView.getCurrentSelectIndex() + activity.startMinute) / 60;
    if (hourIndex != activity.lastHourIndex) {
      // The hour is recorded before the hour picker moves, so a later callback for that same hour
      // finds no change and does nothing.
      activity.lastHourIndex = hourIndex;
      activity.hourView.setCurrentSelectIndex(hourIndex);
    }
  }
}
