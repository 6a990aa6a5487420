/*
 * Wires SelectSchoolTimeActivity's views. The constructor looks up the error, empty and success
 * panels, the text and image views, and eight LinearLayouts by id, then assigns them to the
 * activity's fields. Clicks on the begin-time row, reload button, back icon and confirm button
 * call changeBeginTime, reLoad, back and confirm. unbind nulls every field and detaches the four
 * listeners, and calling it twice throws IllegalStateException.
 */
package com.peltaren.uschool.activities.reservecourse.selectcoursetime;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltaren.uschool.R;

public class SelectSchoolTimeActivity_ViewBinding<T extends SelectSchoolTimeActivity> implements Unbinder {
  protected T target;

  /**
   * The four click views are kept only so unbind can remove their listeners.
   */
  private View selectBeginTimeView;

  private View reloadButton;

  private View backIcon;

  private View confirmButton;

  /**
   * Each lookup throws if source lacks the id, quoting the field or method name, so the layout
   * must contain every id used here.
   */
  @UiThread
  public SelectSchoolTimeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // errorView is fetched without a type, so the field accepts any View.
    target.errorView = Utils.findRequiredView(source, R.id.error_view, "field 'errorView'");
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.group_empty_view, "field 'emptyView'", FrameLayout.class);
    target.success_view = Utils.findRequiredViewAsType(source, R.id.success_view, "field 'success_view'", RelativeLayout.class);
    target.schoolNumView = Utils.findRequiredViewAsType(source, R.id.school_num_view, "field 'schoolNumView'", TextView.class);
    target.beginTime = Utils.findRequiredViewAsType(source, R.id.begin_time_view, "field 'beginTime'", TextView.class);
    target.noValidTimeView = Utils.findRequiredViewAsType(source, R.id.no_valid_text_view, "field 'noValidTimeView'", TextView.class);
    target.switchView = Utils.findRequiredViewAsType(source, R.id.switch_view, "field 'switchView'", ImageView.class);
    target.contactView = Utils.findRequiredViewAsType(source, R.id.contact_view, "field 'contactView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.select_begin_time_view, "method 'changeBeginTime'");
    selectBeginTimeView = view;
    // Each DebouncingOnClickListener drops rapid repeat clicks before calling its activity method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeBeginTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.reload_btn, "method 'reLoad'");
    reloadButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reLoad();
      }
    });
    view = Utils.findRequiredView(source, R.id.back_icon, "method 'back'");
    backIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_button, "method 'confirm'");
    confirmButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
    // The list order is fixed. Index 0 is the sections layout, and weekPanel_1 through weekPanel_7
    // fill indexes 1 to 7, so anything indexing mWeekViews depends on this order.
    target.mWeekViews = Utils.listOf(
        Utils.<LinearLayout>findRequiredViewAsType(source, R.id.sections, "field 'mWeekViews'", LinearLayout.class), 
        Utils.<LinearLayout>findRequiredViewAsType(source, R.id.weekPanel_1, "field 'mWeekViews'", LinearLayout.class), 
        Utils.<LinearLayout>findRequiredViewAsType(source, R.id.weekPanel_2, "field 'mWeekViews'", LinearLayout.class), 
        Utils.<LinearLayout>findRequiredViewAsType(source, R.id.weekPanel_3, "field 'mWeekViews'", LinearLayout.class), 
        Utils.<LinearLayout>findRequiredViewAsType(source, R.id.weekPanel_4, "field 'mWeekViews'", LinearLayout.class), 
        Utils.<LinearLayout>findRequiredViewAsType(source, R.id.weekPanel_5, "field 'mWeekViews'", LinearLayout.class), 
        Utils.<LinearLayout>findRequiredViewAsType(source, R.id.weekPanel_6, "field 'mWeekViews'", LinearLayout.class), 
        Utils.<LinearLayout>findRequiredViewAsType(source, R.id.weekPanel_7, "field 'mWeekViews'", LinearLayout.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The null target marks a binding already cleared, so a repeat unbind fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.errorView = null;
    target.emptyView = null;
    target.success_view = null;
    target.schoolNumView = null;
    target.beginTime = null;
    target.noValidTimeView = null;
    target.switchView = null;
    target.contactView = null;
    target.mWeekViews = null;

    // Listeners are removed before the view references are dropped, since they could not be
    // reached afterwards.
    selectBeginTimeView.setOnClickListener(null);
    selectBeginTimeView = null;
    reloadButton.setOnClickListener(null);
    reloadButton = null;
    backIcon.setOnClickListener(null);
    backIcon = null;
    confirmButton.setOnClickListener(null);
    confirmButton = null;

    this.target = null;
  }
}
