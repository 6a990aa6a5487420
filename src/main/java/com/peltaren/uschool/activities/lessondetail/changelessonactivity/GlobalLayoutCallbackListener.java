/*
 * On each global layout pass of a view tree, calls the static access$4700 with the held activity,
 * view and KeyboardVisibilityListener. All three are fixed at creation, so one instance serves a
 * single view and listener.
 */
package com.peltaren.uschool.activities.lessondetail.changelessonactivity;

import android.view.View;
import android.view.ViewTreeObserver;

final class GlobalLayoutCallbackListener implements ViewTreeObserver.OnGlobalLayoutListener {
  private final ChangeLessonActivity activity;
  private final View view;
  private final ChangeLessonActivity.KeyboardVisibilityListener listener;

  private GlobalLayoutCallbackListener(ChangeLessonActivity activity, View view, ChangeLessonActivity.KeyboardVisibilityListener listener) {
    this.activity = activity;
    this.view = view;
    this.listener = listener;
  }

  public static ViewTreeObserver.OnGlobalLayoutListener create(ChangeLessonActivity activity, View view, ChangeLessonActivity.KeyboardVisibilityListener listener) {
    return new GlobalLayoutCallbackListener(activity, view, listener);
  }

  @Override
  public void onGlobalLayout() {
    // onGlobalLayout fires once per layout pass, so this call repeats for as long as the listener
    // stays registered.
    ChangeLessonActivity.access$4700(activity, view, listener);
  }
}
