/*
 * A single shared, stateless click listener. It forwards every click, with the clicked view, to
 * SyllabusFragment's static handleSecondClick, so one instance can be set on any number of views.
 */
package com.peltaren.uschool.activities.main.course.syllabus;

import android.view.View;

final class SyllabusSecondClickListener implements View.OnClickListener {
  private static final SyllabusSecondClickListener INSTANCE = new SyllabusSecondClickListener();

  private SyllabusSecondClickListener() {
  }

  public static View.OnClickListener getInstance() {
    return INSTANCE;
  }

  @Override
  public void onClick(View view) {
    SyllabusFragment.handleSecondClick(view);
  }
}
