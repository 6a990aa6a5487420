/*
 * Binds the activity's annotated fields to views found in the source view and routes clicks on the
 * four clickable views to target.onViewClicked. The constructor looks up each required view, casts
 * it to the field type and assigns it, keeping the clickable views so unbind can later detach
 * their listeners. unbind nulls every bound field and listener and then clears target, so it may
 * run only once per binding.
 */
package com.peltaren.uschool.activities.changearrangetime;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltaren.uschool.R;

public class ChangeArrangeCourseTimeActivity_ViewBinding<T extends ChangeArrangeCourseTimeActivity> implements Unbinder {
  /**
   * Set to null by unbind; a second unbind call sees null and throws.
   */
  protected T target;

  /**
   * These four views are kept only so unbind can remove the click listeners set in the
   * constructor.
   */
  private View closeTipListenerView;

  private View courseDateLayoutView;

  private View courseTimePeriodLayoutView;

  private View saveView;

  @UiThread
  public ChangeArrangeCourseTimeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tipViewText = Utils.findRequiredViewAsType(source, R.id.tip_view_text, "field 'tipViewText'", TextView.class);
    // The description string is used in the exception findRequiredView raises when the id is
    // absent from source.
    view = Utils.findRequiredView(source, R.id.close_tip_view, "field 'closeTipView' and method 'onViewClicked'");
    target.closeTipView = Utils.castView(view, R.id.close_tip_view, "field 'closeTipView'", ImageView.class);
    closeTipListenerView = view;
    // DebouncingOnClickListener ignores repeated clicks arriving in quick succession before
    // calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Non-clickable views are bound by typed lookup alone, with no listener.
    target.tipView = Utils.findRequiredViewAsType(source, R.id.tip_view, "field 'tipView'", LinearLayout.class);
    target.courseDate = Utils.findRequiredViewAsType(source, R.id.course_date, "field 'courseDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.course_date_layout, "field 'courseDateLayout' and method 'onViewClicked'");
    target.courseDateLayout = Utils.castView(view, R.id.course_date_layout, "field 'courseDateLayout'", LinearLayout.class);
    courseDateLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.courseTimePeriod = Utils.findRequiredViewAsType(source, R.id.course_time_period, "field 'courseTimePeriod'", TextView.class);
    view = Utils.findRequiredView(source, R.id.course_time_period_layout, "field 'courseTimePeriodLayout' and method 'onViewClicked'");
    target.courseTimePeriodLayout = Utils.castView(view, R.id.course_time_period_layout, "field 'courseTimePeriodLayout'", LinearLayout.class);
    courseTimePeriodLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.save, "field 'save' and method 'onViewClicked'");
    target.save = Utils.castView(view, R.id.save, "field 'save'", TextView.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tipViewText = null;
    target.closeTipView = null;
    target.tipView = null;
    target.courseDate = null;
    target.courseDateLayout = null;
    target.courseTimePeriod = null;
    target.courseTimePeriodLayout = null;
    target.save = null;

    // Removing the listeners releases the anonymous listeners, which hold a reference to target.
    closeTipListenerView.setOnClickListener(null);
    closeTipListenerView = null;

    courseDateLayoutView.setOnClickListener(null);
    courseDateLayoutView = null;

    courseTimePeriodLayoutView.setOnClickListener(null);
    courseTimePeriodLayoutView = null;

    saveView.setOnClickListener(null);
    saveView = null;

    this.target = null;
  }
}
