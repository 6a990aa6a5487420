/*
 * Bridges the calendar adapter's date-select callback to the syllabus fragment. Each selected
 * calendar cell is handed, together with the fragment captured at creation, to SyllabusFragment's
 * static onCellSelected.
 */
package com.peltaren.uschool.activities.main.course.syllabus;

import com.zennotor.ldf.calendar.component.CalendarComponent;
import com.zennotor.ldf.calendar.component.CalendarViewAdapter;

final class SyllabusDateSelectListener implements CalendarViewAdapter.OnDateSelectListener {
  private final SyllabusFragment fragment;

  private SyllabusDateSelectListener(SyllabusFragment fragment) {
    this.fragment = fragment;
  }

  public static CalendarViewAdapter.OnDateSelectListener create(SyllabusFragment fragment) {
    return new SyllabusDateSelectListener(fragment);
  }

  @Override
  public void onDateSelect(CalendarComponent.CalendarCell item) {
    // The fragment is passed explicitly because the handler it calls is static.
    SyllabusFragment.onCellSelected(fragment, item);
  }
}
