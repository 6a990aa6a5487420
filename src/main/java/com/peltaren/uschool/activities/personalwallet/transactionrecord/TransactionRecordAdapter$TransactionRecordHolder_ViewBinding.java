/*
 * Finds the three text views of one transaction row by id and stores them in the holder's fields.
 * Construction throws if any required view is missing or is not a TextView. unbind nulls the
 * fields and the target.
 */
package com.peltaren.uschool.activities.personalwallet.transactionrecord;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltaren.uschool.R;

public class TransactionRecordAdapter$TransactionRecordHolder_ViewBinding<T extends TransactionRecordAdapter.TransactionRecordHolder> implements Unbinder {
  protected T target;

  @UiThread
  public TransactionRecordAdapter$TransactionRecordHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.transactionType = Utils.findRequiredViewAsType(source, R.id.transaction_type, "field 'transactionType'", TextView.class);
    target.transactioinMoney = Utils.findRequiredViewAsType(source, R.id.transaction_money, "field 'transactioinMoney'", TextView.class);
    target.transactionTime = Utils.findRequiredViewAsType(source, R.id.transaction_time, "field 'transactionTime'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end of unbind, so a repeated call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.transactionType = null;
    target.transactioinMoney = null;
    target.transactionTime = null;

    this.target = null;
  }
}
