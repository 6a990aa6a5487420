/*
 * Connects BaseArrangeFragment to its layout, following the ButterKnife binding pattern. The
 * constructor finds each required view in source by id, checks its type and assigns it to the
 * fragment's field. The four clickable views get debouncing listeners that call selectDate,
 * selectTime or confirmArrange. The binder keeps those four views so unbind can detach their
 * listeners after nulling every field; a second unbind fails.
 */
package com.peltaren.uschool.activities.arrange;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennotor.common.widget.ChangeLessonBoardTitleView;
import com.zennotor.common.widget.SelectSchoolAddressView;
import com.zennotor.common.widget.SingleSelectorView;
import com.peltaren.uschool.R;

/**
 * The generic target lets subclasses of the fragment reuse this binder.
 */
public class BaseArrangeFragment_ViewBinding<T extends BaseArrangeFragment> implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  protected T target;

  /**
   * These view references are kept only so unbind can remove their click listeners.
   */
  private View dateView;

  private View timeView;

  private View continueAddDuration;

  private View confirmButton;

  @UiThread
  public BaseArrangeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.arrangeCourseTypeRg = Utils.findRequiredViewAsType(source, R.id.arrange_course_type_rg, "field 'arrangeCourseTypeRg'", LinearLayout.class);
    target.oneWeekOneRb = Utils.findRequiredViewAsType(source, R.id.one_week_one_rb, "field 'oneWeekOneRb'", RadioButton.class);
    target.oneWeekManyRb = Utils.findRequiredViewAsType(source, R.id.one_week_many_rb, "field 'oneWeekManyRb'", RadioButton.class);
    target.twoWeekOneRb = Utils.findRequiredViewAsType(source, R.id.two_week_one_rb, "field 'twoWeekOneRb'", RadioButton.class);
    target.successView = Utils.findRequiredViewAsType(source, R.id.success_view, "field 'successView'", NestedScrollView.class);
    target.errorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'errorView'", LinearLayout.class);
    target.unitDurationSingleSelector = Utils.findRequiredViewAsType(source, R.id.unit_duration_single_selector, "field 'unitDurationSingleSelector'", SingleSelectorView.class);
    target.addressView = Utils.findRequiredViewAsType(source, R.id.address_view, "field 'addressView'", SelectSchoolAddressView.class);
    target.selectDateView = Utils.findRequiredViewAsType(source, R.id.select_date_view, "field 'selectDateView'", RelativeLayout.class);
    target.dateTitleView = Utils.findRequiredViewAsType(source, R.id.date_title_view, "field 'dateTitleView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.date_view, "field 'dateView' and method 'selectDate'");
    target.dateView = Utils.castView(view, R.id.date_view, "field 'dateView'", TextView.class);
    dateView = view;
    // This listener ignores repeated clicks that arrive in quick succession, so a double tap opens
    // the date picker only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectDate();
      }
    });
    target.selectTimeView = Utils.findRequiredViewAsType(source, R.id.select_time_view, "field 'selectTimeView'", RelativeLayout.class);
    // The time label and the continue-add row both forward to selectTime, matching the two ids in
    // the fragment's @OnClick.
    view = Utils.findRequiredView(source, R.id.time_view, "field 'timeView' and method 'selectTime'");
    target.timeView = Utils.castView(view, R.id.time_view, "field 'timeView'", TextView.class);
    timeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectTime();
      }
    });
    target.msgTitle = Utils.findRequiredViewAsType(source, R.id.time_title_view, "field 'msgTitle'", ChangeLessonBoardTitleView.class);
    target.enterPickTimeIv = Utils.findRequiredViewAsType(source, R.id.enter_pick_time, "field 'enterPickTimeIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.continue_add_duration, "field 'continueAddDurationRl' and method 'selectTime'");
    target.continueAddDurationRl = Utils.castView(view, R.id.continue_add_duration, "field 'continueAddDurationRl'", RelativeLayout.class);
    continueAddDuration = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectTime();
      }
    });
    target.selectedDurationsRv = Utils.findRequiredViewAsType(source, R.id.selected_durations_rv, "field 'selectedDurationsRv'", RecyclerView.class);
    // The confirm button forwards to the fragment's abstract confirmArrange.
    view = Utils.findRequiredView(source, R.id.confirm_button, "field 'confirmButton' and method 'confirmArrange'");
    target.confirmButton = Utils.castView(view, R.id.confirm_button, "field 'confirmButton'", Button.class);
    confirmButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.confirmArrange();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The null target makes unbind usable only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.arrangeCourseTypeRg = null;
    target.oneWeekOneRb = null;
    target.oneWeekManyRb = null;
    target.twoWeekOneRb = null;
    target.successView = null;
    target.errorView = null;
    target.unitDurationSingleSelector = null;
    target.addressView = null;
    target.selectDateView = null;
    target.dateTitleView = null;
    target.dateView = null;
    target.selectTimeView = null;
    target.timeView = null;
    target.msgTitle = null;
    target.enterPickTimeIv = null;
    target.continueAddDurationRl = null;
    target.selectedDurationsRv = null;
    target.confirmButton = null;

    // Removing the listeners drops the anonymous listeners, which still hold the target.
    dateView.setOnClickListener(null);
    dateView = null;
    timeView.setOnClickListener(null);
    timeView = null;
    continueAddDuration.setOnClickListener(null);
    continueAddDuration = null;
    confirmButton.setOnClickListener(null);
    confirmButton = null;

    // Cleared last, after every field and listener has been released.
    this.target = null;
  }
}
