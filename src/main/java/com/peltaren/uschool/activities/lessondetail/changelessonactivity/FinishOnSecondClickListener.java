/*
 * Closes the ChangeLessonActivity when a ConfirmDialog's second button is clicked by calling
 * finish on the held activity. Instances come only from create, because the constructor is
 * private.
 */
package com.peltaren.uschool.activities.lessondetail.changelessonactivity;

import com.zennotor.common.widget.ConfirmDialog;

final class FinishOnSecondClickListener implements ConfirmDialog.OnSecondButtonClickListener {
  private final ChangeLessonActivity activity;

  private FinishOnSecondClickListener(ChangeLessonActivity activity) {
    this.activity = activity;
  }

  public static ConfirmDialog.OnSecondButtonClickListener create(ChangeLessonActivity activity) {
    return new FinishOnSecondClickListener(activity);
  }

  @Override
  public void onSecondClick() {
    activity.finish();
  }
}
