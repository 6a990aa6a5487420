/*
 * Binds RefuseActivity's three @BindView fields by id from the given root view. Binding fails if a
 * view is missing or has the wrong type. unbind clears those fields and the stored target.
 */
package com.peltaren.uschool.activities.reservecourse.refusechangecourse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennotor.common.widget.RefuseItemView;
import com.peltaren.uschool.R;

/**
 * RefuseActivity的ButterKnife注入
 */
public class RefuseActivity_ViewBinding<T extends RefuseActivity> implements Unbinder {
  protected T target;

  @UiThread
  public RefuseActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field name is used in the error message when the view cannot be found.
    target.refuseView = Utils.findRequiredViewAsType(source, R.id.refuse_view, "field 'refuseView'", RefuseItemView.class);
    target.submitRefuseBtn = Utils.findRequiredViewAsType(source, R.id.submit_refuse_btn, "field 'submitRefuseBtn'", TextView.class);
    target.containerView = Utils.findRequiredViewAsType(source, R.id.container_view, "field 'containerView'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.refuseView = null;
    target.submitRefuseBtn = null;
    target.containerView = null;

    this.target = null;
  }
}
