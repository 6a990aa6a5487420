/*
 * Adapts a ChangeLessonActivity to its KeyboardVisibilityListener interface, forwarding each
 * keyboard-shown callback to the static access$4500 with the held activity.
 */
package com.peltaren.uschool.activities.lessondetail.changelessonactivity;

final class ActivityCallbackImpl implements ChangeLessonActivity.KeyboardVisibilityListener {
  private final ChangeLessonActivity activity;

  private ActivityCallbackImpl(ChangeLessonActivity activity) {
    this.activity = activity;
  }

  /**
   * The constructor is private, so create is the only way to get an instance.
   */
  public static ChangeLessonActivity.KeyboardVisibilityListener create(ChangeLessonActivity activity) {
    return new ActivityCallbackImpl(activity);
  }

  @Override
  public void onKeyboardShown() {
    ChangeLessonActivity.access$4500(activity);
  }
}
