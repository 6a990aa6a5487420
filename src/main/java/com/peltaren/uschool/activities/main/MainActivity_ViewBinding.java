/*
 * Connects MainActivity's tab fields to their views. The constructor looks each one up by id in
 * the source view and assigns it, and unbind sets them back to null.
 */
package com.peltaren.uschool.activities.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltaren.uschool.R;

/**
 * Writes the activity's fields directly, which is why those fields are not private.
 */
public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T activity;

  @UiThread
  public MainActivity_ViewBinding(T activity, View source) {
    this.activity = activity;

    // Every lookup is required, so a layout missing any of these ids fails here rather than later
    // on a null field.
    activity.tabItemHome = Utils.findRequiredViewAsType(source, R.id.bottom_tab_home, "field 'tabItemHome'", LinearLayout.class);
    activity.tabItemLearn = Utils.findRequiredViewAsType(source, R.id.bottom_tab_study, "field 'tabItemLearn'", LinearLayout.class);
    activity.tabItemProfile = Utils.findRequiredViewAsType(source, R.id.bottom_tab_profile, "field 'tabItemProfile'", LinearLayout.class);
    activity.tabItemLesson = Utils.findRequiredViewAsType(source, R.id.bottom_tab_lesson, "field 'tabItemLesson'", LinearLayout.class);
    activity.bottomTabMessage = Utils.findRequiredViewAsType(source, R.id.bottom_tab_message, "field 'bottomTabMessage'", LinearLayout.class);
    activity.bottomTabMsgUnreadHint = Utils.findRequiredView(source, R.id.bottom_tab_message_unread_hint, "field 'bottomTabMsgUnreadHint'");
  }

  @CallSuper
  @Override
  public void unbind() {
    T activity = this.activity;
    // A second unbind throws, because the first one cleared the activity reference at its end.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");

    activity.tabItemHome = null;
    activity.tabItemLearn = null;
    activity.tabItemProfile = null;
    activity.tabItemLesson = null;
    activity.bottomTabMessage = null;
    activity.bottomTabMsgUnreadHint = null;

    this.activity = null;
  }
}
