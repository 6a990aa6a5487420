/*
 * Click listener that captures one HeaderHolder and one lesson when it is created; each click
 * hands both, plus the clicked view, to HeaderHolder.access$4400.
 */
package com.peltaren.uschool.activities.main.home;

import android.view.View;

final class BoundHeaderClickListener implements View.OnClickListener {

  private final HeaderHolder holder;
  private final HomeItemInfo.LessonInfo lesson;

  private BoundHeaderClickListener(HeaderHolder holder, HomeItemInfo.LessonInfo lesson) {
    this.holder = holder;
    this.lesson = lesson;
  }

  /**
   * The constructor stays private, and each call returns a new listener bound to the given holder
   * and lesson.
   */
  public static View.OnClickListener create(HeaderHolder holder, HomeItemInfo.LessonInfo lesson) {
    return new BoundHeaderClickListener(holder, lesson);
  }

  @Override public void onClick(View v) {
    HeaderHolder.access$4400(holder, lesson, v);
  }
}
