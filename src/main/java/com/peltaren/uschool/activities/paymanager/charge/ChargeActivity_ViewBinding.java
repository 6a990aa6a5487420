/*
 * Fills ChargeActivity's annotated view fields: the constructor looks up each id in the source
 * view and assigns the view to the target, and unbind sets the same six fields and the target
 * reference back to null.
 */
package com.peltaren.uschool.activities.paymanager.charge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennotor.common.widget.HQEditText;
import com.peltaren.uschool.R;

public class ChargeActivity_ViewBinding<T extends ChargeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ChargeActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an error naming the field when an id is missing or the view
    // has the wrong type, so the layout must contain all six views.
    target.aliPayShowView = Utils.findRequiredViewAsType(source, R.id.ali_pay_show_view, "field 'aliPayShowView'", RadioButton.class);
    target.chatPayShowView = Utils.findRequiredViewAsType(source, R.id.chat_pay_show_view, "field 'chatPayShowView'", RadioButton.class);
    target.aliPayBtnView = Utils.findRequiredView(source, R.id.ali_pay_btn_view, "field 'aliPayBtnView'");
    target.chatPayBtnView = Utils.findRequiredView(source, R.id.chat_pay_btn_view, "field 'chatPayBtnView'");
    target.confirmButton = Utils.findRequiredViewAsType(source, R.id.confirm_button, "field 'confirmButton'", Button.class);
    target.chargeValueEv = Utils.findRequiredViewAsType(source, R.id.charge_value_ev, "field 'chargeValueEv'", HQEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so a second call throws instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.aliPayShowView = null;
    target.chatPayShowView = null;
    target.aliPayBtnView = null;
    target.chatPayBtnView = null;
    target.confirmButton = null;
    target.chargeValueEv = null;

    this.target = null;
  }
}
