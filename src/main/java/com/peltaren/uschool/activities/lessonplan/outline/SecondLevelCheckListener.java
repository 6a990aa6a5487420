package com.peltaren.uschool.activities.lessonplan.outline;

import android.view.View;
import android.widget.CompoundButton;

/**
 * Hides the half choice icon of a second level node when its check box changes.
 */

final class SecondLevelCheckListener implements CompoundButton.OnCheckedChangeListener {

  private final SecondLevelNodeHolder holder;

  private SecondLevelCheckListener(SecondLevelNodeHolder holder) {
    this.holder = holder;
  }

  public static CompoundButton.OnCheckedChangeListener create(SecondLevelNodeHolder holder) {
    return new SecondLevelCheckListener(holder);
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    holder.halfChoiceIcon.setVisibility(View.GONE);
  }
}
