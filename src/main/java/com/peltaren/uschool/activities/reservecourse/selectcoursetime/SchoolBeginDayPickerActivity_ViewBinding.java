/*
 * Wires SchoolBeginDayPickerActivity's views. The constructor looks up the three pickers by id in
 * source, assigns them to the activity's fields, and routes clicks on the cancel and ensure views
 * to the activity's onClick. Each lookup throws if its id is absent, naming the field or method in
 * the message. unbind clears the fields and detaches both listeners, and a second call throws
 * IllegalStateException.
 */
package com.peltaren.uschool.activities.reservecourse.selectcoursetime;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.expand.widget.scrollPicker.ScrollPickerView;
import com.peltaren.uschool.R;

public class SchoolBeginDayPickerActivity_ViewBinding<T extends SchoolBeginDayPickerActivity> implements Unbinder {
  protected T target;

  /**
   * The two click views are kept so unbind can detach their listeners.
   */
  private View cancelView;

  private View ensureView;

  @UiThread
  public SchoolBeginDayPickerActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.yearPicker = Utils.findRequiredViewAsType(source, R.id.picker_year, "field 'yearPicker'", ScrollPickerView.class);
    target.monthPicker = Utils.findRequiredViewAsType(source, R.id.picker_month, "field 'monthPicker'", ScrollPickerView.class);
    target.dayPicker = Utils.findRequiredViewAsType(source, R.id.picker_day, "field 'dayPicker'", ScrollPickerView.class);
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onClick'");
    cancelView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling doClick, which passes the
    // clicked view on so onClick can switch on its id.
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
    target.dayPicker = null;

    // Listeners are detached before the references are dropped, since the views could not be
    // reached afterwards.
    cancelView.setOnClickListener(null);
    cancelView = null;
    ensureView.setOnClickListener(null);
    ensureView = null;

    this.target = null;
  }
}
