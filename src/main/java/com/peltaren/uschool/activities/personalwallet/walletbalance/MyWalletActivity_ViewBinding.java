/*
 * Connects MyWalletActivity to its layout. It fills the activity's three bound view fields and
 * sends clicks from six views to onViewClicked. It keeps each clickable view in a field so that
 * unbind can later detach the listeners. unbind then clears the activity fields and its own
 * fields, so neither side keeps the other's views alive.
 */
package com.peltaren.uschool.activities.personalwallet.walletbalance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltaren.uschool.R;

public class MyWalletActivity_ViewBinding<T extends MyWalletActivity> implements Unbinder {
  /**
   * Holds the bound activity. It is null after unbind, and a second unbind call checks this.
   */
  protected T target;

  private View viewImageBack;

  private View viewRechargeMoney;

  private View viewWithdrawCash;

  private View viewQuestion;

  private View viewRecord;

  private View viewReloadBtn;

  @UiThread
  public MyWalletActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has the wrong
    // type. The quoted description names the field in that error.
    target.balance = Utils.findRequiredViewAsType(source, R.id.balance, "field 'balance'", TextView.class);
    target.walletLayoutNormal = Utils.findRequiredViewAsType(source, R.id.wallet_layout_normal, "field 'walletLayoutNormal'", LinearLayout.class);
    target.errorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'errorView'", LinearLayout.class);
    // The one variable is reused for each clickable view in turn. Each view is stored in its own
    // field before the variable moves on.
    view = Utils.findRequiredView(source, R.id.image_back, "method 'onViewClicked'");
    viewImageBack = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a double tap
    // cannot open two screens. Every listener here forwards the view to onViewClicked, which
    // switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.record, "method 'onViewClicked'");
    viewRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.question, "method 'onViewClicked'");
    viewQuestion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.recharge_money, "method 'onViewClicked'");
    viewRechargeMoney = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.withdraw_cash, "method 'onViewClicked'");
    viewWithdrawCash = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reload_btn, "method 'onViewClicked'");
    viewReloadBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind. Calling it twice throws instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.balance = null;
    target.walletLayoutNormal = null;
    target.errorView = null;

    // Each listener is removed before its field is cleared. Otherwise the view would keep a
    // listener that still points at the activity.
    viewImageBack.setOnClickListener(null);
    viewImageBack = null;
    viewRecord.setOnClickListener(null);
    viewRecord = null;
    viewQuestion.setOnClickListener(null);
    viewQuestion = null;
    viewRechargeMoney.setOnClickListener(null);
    viewRechargeMoney = null;
    viewWithdrawCash.setOnClickListener(null);
    viewWithdrawCash = null;
    viewReloadBtn.setOnClickListener(null);
    viewReloadBtn = null;

    // The target is cleared last, and this is what the guard above tests on any later call.
    this.target = null;
  }
}
