package com.peltaren.uschool.activities.lessonplan.outline;

import android.view.View;
import android.widget.CompoundButton;

/**
 * Hides the half choice icon of a first level node when its check box changes.
 */

final class FirstLevelCheckListener implements CompoundButton.OnCheckedChangeListener {

  private final FirstLevelNodeHolder holder;

  private FirstLevelCheckListener(FirstLevelNodeHolder holder) {
    this.holder = holder;
  }

  public static CompoundButton.OnCheckedChangeListener create(FirstLevelNodeHolder holder) {
    return new FirstLevelCheckListener(holder);
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    // Any change, checked or unchecked, hides the half-choice icon. The check box is not made
    // visible again here, so it keeps its current visibility.
    holder.halfChoiceIcon.setVisibility(View.GONE);
  }
}
