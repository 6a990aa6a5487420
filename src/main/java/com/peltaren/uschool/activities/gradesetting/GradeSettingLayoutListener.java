/*
 * Forwards every global layout pass of the observed view tree to GradeSettingActivity's static
 * `onGradeLayoutChanged`, for the activity captured by `create`.
 */
package com.peltaren.uschool.activities.gradesetting;

import android.view.ViewTreeObserver;

final class GradeSettingLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
  private final GradeSettingActivity activity;

  private GradeSettingLayoutListener(GradeSettingActivity activity) {
    this.activity = activity;
  }

  public static ViewTreeObserver.OnGlobalLayoutListener create(GradeSettingActivity activity) {
    return new GradeSettingLayoutListener(activity);
  }

  @Override public void onGlobalLayout() {
    GradeSettingActivity.onGradeLayoutChanged(activity);
  }
}
