/*
 * Binds the picker activity's two wheels and routes both the cancel and ensure views to the
 * activity's single onClick through debouncing listeners. The clicked view is passed along so
 * onClick can switch on its id. unbind clears the wheel fields, detaches both listeners and drops
 * the target. It throws if called a second time.
 */
package com.peltaren.uschool.activities.main.course.syllabus;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.expand.widget.scrollPicker.ScrollPickerView;
import com.peltaren.uschool.R;

public class YearMonthPickerActivity_ViewBinding<T extends YearMonthPickerActivity> implements Unbinder {
  protected T target;

  /**
   * The cancel and ensure views have no field in the activity, so they are kept here for unbind to
   * detach their listeners.
   */
  private View cancelView;

  private View ensureView;

  @UiThread
  public YearMonthPickerActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // These are required lookups: a missing id or a wrong view type fails at bind time, rather
    // than leaving a wheel null for onCreate's setup code.
    target.yearPicker = Utils.findRequiredViewAsType(source, R.id.picker_year, "field 'yearPicker'", ScrollPickerView.class);
    target.monthPicker = Utils.findRequiredViewAsType(source, R.id.picker_month, "field 'monthPicker'", ScrollPickerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ensure, "method 'onClick'");
    ensureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.yearPicker = null;
    target.monthPicker = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    ensureView.setOnClickListener(null);
    ensureView = null;

    this.target = null;
  }
}
