/*
 * Binds the picker field of a CustomCourseTimePickerActivity and routes clicks on the cancel and
 * ensure views to its onClick. The two views are kept so that unbind can detach their listeners.
 * Unbind clears every reference and throws if it is called a second time.
 */
package com.peltaren.uschool.activities.order.orderconfirm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.expand.widget.scrollPicker.ScrollPickerView;
import com.peltaren.uschool.R;

public class CustomCourseTimePickerActivity_ViewBinding<T extends CustomCourseTimePickerActivity> implements Unbinder {
  protected T target;

  private View cancelView;

  private View ensureView;

  @UiThread
  public CustomCourseTimePickerActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.cusHoursPicker = Utils.findRequiredViewAsType(source, R.id.custom_hours_picker, "field 'cusHoursPicker'", ScrollPickerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onClick'");
    cancelView = view;
    // A DebouncingOnClickListener ignores a click that comes in quick succession after another, so
    // a fast double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ensure, "method 'onClick'");
    ensureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cusHoursPicker = null;

    // Removing the listeners drops the references they hold to the activity.
    cancelView.setOnClickListener(null);
    cancelView = null;
    ensureView.setOnClickListener(null);
    ensureView = null;

    this.target = null;
  }
}
