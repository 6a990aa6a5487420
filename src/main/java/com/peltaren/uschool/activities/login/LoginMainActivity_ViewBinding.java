/*
 * Binds LoginMainActivity's phone field, next-step button, title bar and agreement checkbox by
 * resource id. Taps on the button and the agreement text are routed through debounced listeners,
 * and unbind clears all fields and listeners, throwing if called a second time.
 */
package com.peltaren.uschool.activities.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltaren.uschool.R;

public class LoginMainActivity_ViewBinding<T extends LoginMainActivity> implements Unbinder {
    protected T target;

    private View nextStepView;
    private View userAgreementTextView;

    @UiThread
    public LoginMainActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.phoneNumEt = Utils.findRequiredViewAsType(source, R.id.phone_num_et, "field 'phoneNumEt'", EditText.class);
        // findRequiredView throws if the id is not in the layout; the view is also kept in
        // nextStepView so unbind can detach its listener after the field is cleared.
        View view = Utils.findRequiredView(source, R.id.btn_next_step, "field 'nextStepButton' and method 'nextStep'");
        target.nextStepButton = view;
        nextStepView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The tapped view is passed on to nextStep(View).
                target.nextStep(p0);
            }
        });
        target.titleBar = Utils.findRequiredView(source, R.id.titleBar, "field 'titleBar'");
        target.userAgreementCb = Utils.findRequiredViewAsType(source, R.id.user_agreement_cb, "field 'userAgreementCb'", CheckBox.class);

        // The agreement text is bound only for its click method, so no activity field receives it.
        view = Utils.findRequiredView(source, R.id.user_agreement_tv, "method 'viewUserAgreement'");
        userAgreementTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewUserAgreement();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // target is null once unbind has run, so a repeat call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.phoneNumEt = null;
        target.nextStepButton = null;
        target.titleBar = null;
        target.userAgreementCb = null;

        nextStepView.setOnClickListener(null);
        nextStepView = null;
        userAgreementTextView.setOnClickListener(null);
        userAgreementTextView = null;

        this.target = null;
    }
}
