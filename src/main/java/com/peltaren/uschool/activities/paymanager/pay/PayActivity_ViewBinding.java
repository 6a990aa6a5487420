/*
 * Binds PayActivity's twelve annotated view fields to views in the inflated layout and releases
 * them again. The constructor looks up each id in the source view and checks the type of every
 * field declared as TextView, RadioButton, Button or RoundCornerImageView. unbind nulls the same
 * fields and the stored target.
 */
package com.peltaren.uschool.activities.paymanager.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennotor.common.widget.RoundCornerImageView;
import com.peltaren.uschool.R;

public class PayActivity_ViewBinding<T extends PayActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PayActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.nameGradeSubjectView = Utils.findRequiredViewAsType(source, R.id.name_grade_subject_view, "field 'nameGradeSubjectView'", TextView.class);
    target.totalPriceView = Utils.findRequiredViewAsType(source, R.id.total_price_view, "field 'totalPriceView'", TextView.class);
    target.aliPayShowView = Utils.findRequiredViewAsType(source, R.id.ali_pay_show_view, "field 'aliPayShowView'", RadioButton.class);
    target.chatPayShowView = Utils.findRequiredViewAsType(source, R.id.chat_pay_show_view, "field 'chatPayShowView'", RadioButton.class);
    target.faviconView = Utils.findRequiredViewAsType(source, R.id.favicon_view, "field 'faviconView'", RoundCornerImageView.class);
    target.confirmButton = Utils.findRequiredViewAsType(source, R.id.confirm_button, "field 'confirmButton'", Button.class);
    target.accountRemainingTv = Utils.findRequiredViewAsType(source, R.id.account_remaining_tv, "field 'accountRemainingTv'", TextView.class);
    target.accountPayShowView = Utils.findRequiredViewAsType(source, R.id.account_pay_show_view, "field 'accountPayShowView'", RadioButton.class);
    target.accountStatusTipsTv = Utils.findRequiredViewAsType(source, R.id.account_status_tips_tv, "field 'accountStatusTipsTv'", TextView.class);
    // The three clickable rows are plain View fields, so they are found without a type check.
    target.accountPayBtnView = Utils.findRequiredView(source, R.id.account_pay_btn_view, "field 'accountPayBtnView'");
    target.aliPayBtnView = Utils.findRequiredView(source, R.id.ali_pay_btn_view, "field 'aliPayBtnView'");
    target.chatPayBtnView = Utils.findRequiredView(source, R.id.chat_pay_btn_view, "field 'chatPayBtnView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so a second call throws instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.nameGradeSubjectView = null;
    target.totalPriceView = null;
    target.aliPayShowView = null;
    target.chatPayShowView = null;
    target.faviconView = null;
    target.confirmButton = null;
    target.accountRemainingTv = null;
    target.accountPayShowView = null;
    target.accountStatusTipsTv = null;
    target.accountPayBtnView = null;
    target.aliPayBtnView = null;
    target.chatPayBtnView = null;

    // Clearing target last is what the null check above detects.
    this.target = null;
  }
}
