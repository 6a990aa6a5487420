/*
 * Wires InputPasswordActivity's views and click handlers by resource id in the class form
 * ButterKnife.bind looks up for that activity. The constructor fills the activity's four view
 * fields and attaches debounced listeners to the next-step button and the forgot-password link,
 * and unbind reverses every assignment.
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

public class InputPasswordActivity_ViewBinding<T extends InputPasswordActivity> implements Unbinder {
    protected T target;

    private View nextStepView;
    private View forgetPwdView;

    @UiThread
    public InputPasswordActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is not in the layout, naming the field and method from
        // this description; the view is also kept in nextStepView so unbind can detach its
        // listener.
        view = Utils.findRequiredView(source, R.id.btn_next_step, "field 'nextStepButton' and method 'btnNextStep'");
        target.nextStepButton = view;
        nextStepView = view;
        // DebouncingOnClickListener ignores further taps until the main thread has processed the
        // previous one, so a double tap does not start btnNextStep twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnNextStep();
            }
        });
        target.pwdTipsText = Utils.findRequiredViewAsType(source, R.id.textview_login_password_tips, "field 'pwdTipsText'", TextView.class);
        target.passwordEt = Utils.findRequiredViewAsType(source, R.id.password_edit, "field 'passwordEt'", EditText.class);
        target.passwordVisibleController = Utils.findRequiredViewAsType(source, R.id.password_visible_controller,
                "field 'passwordVisibleController'", ImageView.class);
        // The forgot-password link is bound only for its click method, so no activity field
        // receives it.
        view = Utils.findRequiredView(source, R.id.textview_forget_pwd, "method 'forgetPassword'");
        forgetPwdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.forgetPassword();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // target is null after the first unbind, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.nextStepButton = null;
        target.pwdTipsText = null;
        target.passwordEt = null;
        target.passwordVisibleController = null;

        // Listeners are removed so the views no longer reference this binding or, through it, the
        // activity.
        nextStepView.setOnClickListener(null);
        nextStepView = null;
        forgetPwdView.setOnClickListener(null);
        forgetPwdView = null;

        this.target = null;
    }
}
