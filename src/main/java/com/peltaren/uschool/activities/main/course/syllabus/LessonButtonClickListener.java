/*
 * Handles taps on a lesson row's action button. It keeps the helper and the button-type list it
 * was given at bind time, and on each click it passes the first type in that list to the helper's
 * click handler.
 */
package com.peltaren.uschool.activities.main.course.syllabus;

import android.view.View;

import com.zennotor.common.model.CurrentLesson;

import java.util.List;

final class LessonButtonClickListener implements View.OnClickListener {
  private final LessonButtonHelper helper;
  private final List buttonTypes;

  private LessonButtonClickListener(LessonButtonHelper helper, List buttonTypes) {
    this.helper = helper;
    this.buttonTypes = buttonTypes;
  }

  public static View.OnClickListener create(LessonButtonHelper helper, List buttonTypes) {
    return new LessonButtonClickListener(helper, buttonTypes);
  }

  @Override
  public void onClick(View view) {
    // Only entry 0 is used. bindButton attaches this listener only after checking that the list is
    // non-empty, so get(0) has an element here.
    CurrentLesson.LessonButtonType buttonType = (CurrentLesson.LessonButtonType) buttonTypes.get(0);
    helper.handleButtonClick(buttonType);
  }
}
