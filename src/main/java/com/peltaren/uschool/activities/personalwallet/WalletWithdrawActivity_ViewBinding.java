/*
 * Wires WalletWithdrawActivity's three view fields to views found by id, and routes clicks on both
 * the amount field and the next button to the activity's onViewClicked, which tells them apart by
 * view id. The two clickable views are also kept in this object so unbind can detach their
 * listeners after clearing the activity's fields.
 */
package com.peltaren.uschool.activities.personalwallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltaren.uschool.R;

public class WalletWithdrawActivity_ViewBinding<T extends WalletWithdrawActivity> implements Unbinder {
  protected T target;

  private View withdrawCountView;

  private View withdrawNextStepView;

  @UiThread
  public WalletWithdrawActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.withdraw_count, "field 'withdrawCount' and method 'onViewClicked'");
    target.withdrawCount = Utils.castView(view, R.id.withdraw_count, "field 'withdrawCount'", EditText.class);
    withdrawCountView = view;
    // The debouncing listener suppresses rapid repeat clicks before handing the view on to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.balance = Utils.findRequiredViewAsType(source, R.id.balance, "field 'balance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.withdraw_next_step, "field 'withdrawNextStep' and method 'onViewClicked'");
    target.withdrawNextStep = Utils.castView(view, R.id.withdraw_next_step, "field 'withdrawNextStep'", Button.class);
    withdrawNextStepView = view;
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
    // A second unbind throws, because the first one nulls target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.withdrawCount = null;
    target.balance = null;
    target.withdrawNextStep = null;

    // Removing the click listeners drops the views' references to the anonymous listeners, which
    // hold the activity.
    withdrawCountView.setOnClickListener(null);
    withdrawCountView = null;
    withdrawNextStepView.setOnClickListener(null);
    withdrawNextStepView = null;

    this.target = null;
  }
}
