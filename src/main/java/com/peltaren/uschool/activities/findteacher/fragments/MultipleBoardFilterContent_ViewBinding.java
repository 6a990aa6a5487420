/*
 * Looks up the begin and end time TextViews by id in the given source view and assigns them to the
 * target panel's fields. ButterKnife's required lookup fails at bind time when a view is absent or
 * has the wrong type. unbind clears both fields and drops the target, and a second unbind throws
 * IllegalStateException.
 */
package com.peltaren.uschool.activities.findteacher.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltaren.uschool.R;

public class MultipleBoardFilterContent_ViewBinding<T extends MultipleBoardFilterContent> implements Unbinder {
  protected T target;

  @UiThread
  public MultipleBoardFilterContent_ViewBinding(T target, View source) {
    this.target = target;

    target.filterTeacherBeginTimeTv = Utils.findRequiredViewAsType(source, R.id.filter_teacher_begin_time_tv, "field 'filterTeacherBeginTimeTv'", TextView.class);
    target.filterTeacherEndTimeTv = Utils.findRequiredViewAsType(source, R.id.filter_teacher_end_time_tv, "field 'filterTeacherEndTimeTv'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.filterTeacherBeginTimeTv = null;
    target.filterTeacherEndTimeTv = null;

    this.target = null;
  }
}
