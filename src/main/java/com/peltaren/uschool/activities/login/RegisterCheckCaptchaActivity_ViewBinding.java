/*
 * Looks up the three required views in the given source and assigns them to the activity's bound
 * fields. unbind nulls those fields and drops the target. A second call to unbind throws
 * IllegalStateException.
 */
package com.peltaren.uschool.activities.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltaren.uschool.R;

public class RegisterCheckCaptchaActivity_ViewBinding<T extends RegisterCheckCaptchaActivity> implements Unbinder {
  protected T target;

  @UiThread
  public RegisterCheckCaptchaActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.validateCodes = Utils.findRequiredViewAsType(source, R.id.linear_codes, "field 'validateCodes'", LinearLayout.class);
    target.countDownInfo = Utils.findRequiredViewAsType(source, R.id.text_count_down, "field 'countDownInfo'", TextView.class);
    target.captchaEt = Utils.findRequiredViewAsType(source, R.id.edit_validate_code, "field 'captchaEt'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.validateCodes = null;
    target.countDownInfo = null;
    target.captchaEt = null;

    this.target = null;
  }
}
