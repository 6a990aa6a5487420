/*
 * Forwards each selected-index change of a SingleSelectorView to the static access$4300, passing
 * the held activity and the new index.
 */
package com.peltaren.uschool.activities.lessondetail.changelessonactivity;

import com.zennotor.common.widget.SingleSelectorView;

final class SingleSelectorIndexListener implements SingleSelectorView.OnSelectedIndexChangedListener {
  private final ChangeLessonActivity activity;

  private SingleSelectorIndexListener(ChangeLessonActivity activity) {
    this.activity = activity;
  }

  public static SingleSelectorView.OnSelectedIndexChangedListener create(ChangeLessonActivity activity) {
    return new SingleSelectorIndexListener(activity);
  }

  @Override
  public void onSelectedIndexChange(int selectedIndex) {
    // The index is passed on as received; no range check happens here.
    ChangeLessonActivity.access$4300(activity, selectedIndex);
  }
}
