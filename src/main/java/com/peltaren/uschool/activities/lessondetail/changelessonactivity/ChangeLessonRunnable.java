/*
 * Wraps a ChangeLessonActivity in a Runnable whose run calls the static access$4600 with it, so it
 * can be posted wherever a Runnable is accepted.
 */
package com.peltaren.uschool.activities.lessondetail.changelessonactivity;

final class ChangeLessonRunnable implements Runnable {
  private final ChangeLessonActivity activity;

  private ChangeLessonRunnable(ChangeLessonActivity activity) {
    this.activity = activity;
  }

  public static Runnable create(ChangeLessonActivity activity) {
    return new ChangeLessonRunnable(activity);
  }

  @Override
  public void run() {
    ChangeLessonActivity.access$4600(activity);
  }
}
