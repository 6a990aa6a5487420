/*
 * Binds the views of the ChangeLessonActivity layout into the activity's fields and wires four
 * click handlers, then undoes both in unbind. The constructor looks up each view by resource id in
 * source, and Butter Knife's findRequiredView throws if an id is missing, naming the field or
 * method from the description string. Each clickable view is also kept in a private field so
 * unbind can detach its listener. After unbind, target is null, and a second call throws.
 */
package com.peltaren.uschool.activities.lessondetail.changelessonactivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennotor.common.widget.ChangeLessonBoardTitleView;
import com.zennotor.common.widget.HQEditTextArea;
import com.zennotor.common.widget.SelectSchoolAddressView;
import com.zennotor.common.widget.SingleSelectorView;
import com.peltaren.uschool.R;

public class ChangeLessonActivity_ViewBinding<T extends ChangeLessonActivity> implements Unbinder {
  /**
   * Becomes null only at the end of unbind, which uses that to detect a repeated call.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the listener the constructor set on this view.
   */
  private View selectDateClickTarget;

  private View selectTimeClickTarget;

  private View confirmClickTarget;

  private View reloadClickTarget;

  @UiThread
  public ChangeLessonActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.teachTimeTitle = Utils.findRequiredViewAsType(source, R.id.time_title_view, "field 'teachTimeTitle'", ChangeLessonBoardTitleView.class);
    View view;
    // One lookup serves both the selectDateView field and the click source, so the listener and
    // the field refer to the same view.
    view = Utils.findRequiredView(source, R.id.select_date_view, "field 'selectDateView' and method 'selectDate'");
    target.selectDateView = Utils.castView(view, R.id.select_date_view, "field 'selectDateView'", RelativeLayout.class);
    selectDateClickTarget = view;
    // DebouncingOnClickListener ignores further clicks within the same short window, so a quick
    // double tap calls selectDate once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectDate();
      }
    });
    target.dateView = Utils.findRequiredViewAsType(source, R.id.date_view, "field 'dateView'", TextView.class);
    // Same pattern as the date row: one lookup fills selectTimeView and becomes the source of the
    // debounced selectTime click.
    view = Utils.findRequiredView(source, R.id.select_time_view, "field 'selectTimeView' and method 'selectTime'");
    target.selectTimeView = Utils.castView(view, R.id.select_time_view, "field 'selectTimeView'", RelativeLayout.class);
    selectTimeClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectTime();
      }
    });
    target.timeView = Utils.findRequiredViewAsType(source, R.id.time_view, "field 'timeView'", TextView.class);
    target.addressView = Utils.findRequiredViewAsType(source, R.id.address_view, "field 'addressView'", SelectSchoolAddressView.class);
    target.changeLessonReason = Utils.findRequiredViewAsType(source, R.id.result_title_view, "field 'changeLessonReason'", ChangeLessonBoardTitleView.class);
    // Debouncing here keeps a rapid double tap from calling confirm twice.
    view = Utils.findRequiredView(source, R.id.confirm_button, "field 'confirmButton' and method 'confirm'");
    target.confirmButton = Utils.castView(view, R.id.confirm_button, "field 'confirmButton'", Button.class);
    confirmClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.confirm();
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.contentContainer = Utils.findRequiredViewAsType(source, R.id.content_container, "field 'contentContainer'", RelativeLayout.class);
    target.errorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'errorView'", LinearLayout.class);
    target.reasonEditView = Utils.findRequiredViewAsType(source, R.id.reason_edit_view, "field 'reasonEditView'", HQEditTextArea.class);
    target.changeLessonMsgContainer = Utils.findRequiredViewAsType(source, R.id.header_container, "field 'changeLessonMsgContainer'", LinearLayout.class);
    target.unitDurationSingleSelector = Utils.findRequiredViewAsType(source, R.id.unit_duration_single_selector, "field 'unitDurationSingleSelector'", SingleSelectorView.class);
    // The reload button is bound for its click only; no activity field receives it.
    view = Utils.findRequiredView(source, R.id.reload_btn, "method 'onReloadClick'");
    reloadClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onReloadClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // this.target is cleared only at the end, so a second unbind throws here instead of going on
    // to call setOnClickListener on the click-target fields that the first call set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling these fields drops the activity's references to the bound views.
    target.teachTimeTitle = null;
    target.selectDateView = null;
    target.dateView = null;
    target.selectTimeView = null;
    target.timeView = null;
    target.addressView = null;
    target.changeLessonReason = null;
    target.confirmButton = null;
    target.scrollView = null;
    target.contentContainer = null;
    target.errorView = null;
    target.reasonEditView = null;
    target.changeLessonMsgContainer = null;
    target.unitDurationSingleSelector = null;

    // The listeners are removed before the references are dropped because each anonymous listener
    // captures target.
    selectDateClickTarget.setOnClickListener(null);
    selectDateClickTarget = null;
    selectTimeClickTarget.setOnClickListener(null);
    selectTimeClickTarget = null;
    confirmClickTarget.setOnClickListener(null);
    confirmClickTarget = null;
    reloadClickTarget.setOnClickListener(null);
    reloadClickTarget = null;

    // Done last, so the guard at the top trips on any later unbind.
    this.target = null;
  }
}
