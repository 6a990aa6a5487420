/*
 * Butter Knife binding for ForgetSetPasswordActivity. It fills the next button, tips text,
 * password input and visibility icon from the inflated view. The next button is wired to nextStep
 * and the icon to controlPasswordVisible, each through a debouncing click listener. unbind()
 * clears all four fields, detaches both listeners and clears target, so it may run only once.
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

public class ForgetSetPasswordActivity_ViewBinding<T extends ForgetSetPasswordActivity> implements Unbinder {
    protected T target;

    private View viewPasswordVisibleController;
    private View viewNextStep;

    @UiThread
    public ForgetSetPasswordActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The next button is kept as a plain View, with no cast, because the activity field is
        // declared as View.
        view = Utils.findRequiredView(source, R.id.btn_next_step, "field 'nextStepButton' and method 'nextStep'");
        target.nextStepButton = view;
        viewNextStep = view;
        // The debouncing listener ignores rapid repeat taps, which keeps a double tap from queuing
        // two reset-and-login requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.nextStep();
            }
        });
        target.pwdTipsText = Utils.findRequiredViewAsType(source, R.id.textview_login_password_tips, "field 'pwdTipsText'", TextView.class);
        target.passwordEt = Utils.findRequiredViewAsType(source, R.id.password_edit, "field 'passwordEt'", EditText.class);
        // One lookup serves both the ImageView field and its click handler, and castView fails if
        // the view is not an ImageView.
        view = Utils.findRequiredView(source, R.id.password_visible_controller, "field 'passwordVisibleController' and method 'controlPasswordVisible'");
        target.passwordVisibleController = Utils.castView(view, R.id.password_visible_controller, "field 'passwordVisibleController'", ImageView.class);
        viewPasswordVisibleController = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.controlPasswordVisible();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.nextStepButton = null;
        target.pwdTipsText = null;
        target.passwordEt = null;
        target.passwordVisibleController = null;

        // Both listeners are removed before their references are dropped, so neither view keeps
        // the activity alive through its anonymous click class.
        viewNextStep.setOnClickListener(null);
        viewNextStep = null;
        viewPasswordVisibleController.setOnClickListener(null);
        viewPasswordVisibleController = null;

        this.target = null;
    }
}
