/*
 * Wires TimeSelectorActivity's views and click handler from a view hierarchy. The constructor
 * fills the three view fields by id and routes clicks on the cancel and ensure buttons to the
 * activity's onClick; unbind undoes all of it. unbind may run once, and a second call throws
 * IllegalStateException.
 */
package com.peltaren.uschool.activities.findteacher.fragments.timeselector;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.expand.widget.scrollPicker.ScrollPickerView;
import com.peltaren.uschool.R;

public class TimeSelectorActivity_ViewBinding<T extends TimeSelectorActivity> implements Unbinder {
  protected T target;

  /**
   * The button references are kept only so unbind can detach their listeners.
   */
  private View cancelClickTarget;

  private View ensureClickTarget;

  @UiThread
  public TimeSelectorActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, so the
    // layout must contain all three views.
    target.headerImage = Utils.findRequiredViewAsType(source, R.id.select_time_header_image, "field 'headerImage'", ImageView.class);
    target.hourView = Utils.findRequiredViewAsType(source, R.id.picker_hour, "field 'hourView'", ScrollPickerView.class);
    target.minuteView = Utils.findRequiredViewAsType(source, R.id.picker_minute, "field 'minuteView'", ScrollPickerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onClick'");
    cancelClickTarget = view;
    // DebouncingOnClickListener drops clicks that follow too quickly, before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ensure, "method 'onClick'");
    ensureClickTarget = view;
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

    target.headerImage = null;
    target.hourView = null;
    target.minuteView = null;

    // Removing the listeners drops their reference to the activity.
    cancelClickTarget.setOnClickListener(null);
    cancelClickTarget = null;
    ensureClickTarget.setOnClickListener(null);
    ensureClickTarget = null;

    this.target = null;
  }
}
