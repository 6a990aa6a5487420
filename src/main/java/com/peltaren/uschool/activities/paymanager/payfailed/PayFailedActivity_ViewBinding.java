/*
 * Binds PayFailedActivity's refreshBtn to the view with id confirm_button inside the given source,
 * using Utils.findRequiredView, and clears that field on unbind. A second unbind throws
 * IllegalStateException.
 */
package com.peltaren.uschool.activities.paymanager.payfailed;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltaren.uschool.R;

public class PayFailedActivity_ViewBinding<T extends PayFailedActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PayFailedActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.refreshBtn = Utils.findRequiredView(source, R.id.confirm_button, "field 'refreshBtn'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.refreshBtn = null;

    // Clearing target makes any repeat call fail at the null check above.
    this.target = null;
  }
}
