/*
 * Binds the header holder's single useRule text view by id and nulls it on unbind. Calling unbind
 * a second time throws.
 */
package com.peltaren.uschool.activities.coupon.myinvalid;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltaren.uschool.R;

public class MyUnvalidCouponAdapter$HeaderViewHolder_ViewBinding<T extends MyUnvalidCouponAdapter.HeaderViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MyUnvalidCouponAdapter$HeaderViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Fails if the source view has no use_rule child that is a TextView.
    target.useRule = Utils.findRequiredViewAsType(source, R.id.use_rule, "field 'useRule'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.useRule = null;

    this.target = null;
  }
}
