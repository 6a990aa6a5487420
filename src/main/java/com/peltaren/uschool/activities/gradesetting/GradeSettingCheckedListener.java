/*
 * Adapts a RadioGroup checked-change callback to GradeSettingActivity's static
 * `onBranchCheckedChanged`. It passes along the activity captured in `create`, together with the
 * group and the newly checked id.
 */
package com.peltaren.uschool.activities.gradesetting;

import android.widget.RadioGroup;

final class GradeSettingCheckedListener implements RadioGroup.OnCheckedChangeListener {
  private final GradeSettingActivity activity;

  private GradeSettingCheckedListener(GradeSettingActivity activity) {
    this.activity = activity;
  }

  public static RadioGroup.OnCheckedChangeListener create(GradeSettingActivity activity) {
    return new GradeSettingCheckedListener(activity);
  }

  @Override public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
    GradeSettingActivity.onBranchCheckedChanged(activity, radioGroup, checkedId);
  }
}
