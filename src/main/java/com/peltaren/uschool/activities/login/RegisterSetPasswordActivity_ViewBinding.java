/*
 * Assigns the four bound views to the activity and routes clicks on the next-step button and the
 * visibility control to nextStep and controlPasswordVisible. Clicks go through ButterKnife's
 * DebouncingOnClickListener, which drops rapid repeat clicks. References to the two clickable
 * views are kept so that unbind can detach their listeners.
 */
package com.peltaren.uschool.activities.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltaren.uschool.R;

public class RegisterSetPasswordActivity_ViewBinding<T extends RegisterSetPasswordActivity> implements Unbinder {
  protected T target;

  private View nextStepView;
  private View passwordVisibleView;

  @UiThread
  public RegisterSetPasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The chained assignment keeps the button in view so that its listener can be attached below.
    target.nextStepButton = view = Utils.findRequiredView(source, R.id.btn_next_step, "field 'nextStepButton' and method 'nextStep'");
    nextStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.nextStep();
      }
    });
    target.pwdTipsText = Utils.findRequiredViewAsType(source, R.id.textview_login_password_tips, "field 'pwdTipsText'", TextView.class);
    target.passwordEt = Utils.findRequiredViewAsType(source, R.id.password_edit, "field 'passwordEt'", EditText.class);
    target.passwordVisibleController = Utils.castView(view = Utils.findRequiredView(source, R.id.password_visible_controller, "field 'passwordVisibleController' and method 'controlPasswordVisible'"), R.id.password_visible_controller, "field 'passwordVisibleController'", ImageView.class);
    passwordVisibleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.controlPasswordVisible();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.nextStepButton = null;
    target.pwdTipsText = null;
    target.passwordEt = null;
    target.passwordVisibleController = null;

    // Detaching the listeners stops clicks after unbind from calling into a target whose fields
    // are now null.
    nextStepView.setOnClickListener(null);
    nextStepView = null;
    passwordVisibleView.setOnClickListener(null);
    passwordVisibleView = null;

    this.target = null;
  }
}
