/*
 * Butter Knife binding for ChangePasswordActivity. It fills the three EditText fields from the
 * inflated view and routes taps on the save button to savePassword through a debouncing listener.
 * unbind() reverses every step, and a second call fails because target is cleared.
 */
package com.peltaren.uschool.activities.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltaren.uschool.R;

public class ChangePasswordActivity_ViewBinding<T extends ChangePasswordActivity> implements Unbinder {
    protected T target;

    private View viewSavePassword;

    @UiThread
    public ChangePasswordActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Each lookup fails if the id is missing or the view is not an EditText, and the quoted
        // name appears in that error.
        target.oldPasswordView = Utils.findRequiredViewAsType(source, R.id.old_password, "field 'oldPasswordView'", EditText.class);
        target.newPasswordView = Utils.findRequiredViewAsType(source, R.id.new_password, "field 'newPasswordView'", EditText.class);
        target.confirmPasswordView = Utils.findRequiredViewAsType(source, R.id.confirm_password, "field 'confirmPasswordView'", EditText.class);
        view = Utils.findRequiredView(source, R.id.save_password, "method 'savePassword'");
        viewSavePassword = view;
        // DebouncingOnClickListener drops rapid repeat taps, so quick double taps do not start
        // overlapping saves.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.savePassword();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so a second call throws here instead of failing
        // later.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.oldPasswordView = null;
        target.newPasswordView = null;
        target.confirmPasswordView = null;

        // The listener is removed before the reference is dropped, so the button no longer holds
        // the activity through the anonymous click class.
        viewSavePassword.setOnClickListener(null);
        viewSavePassword = null;

        this.target = null;
    }
}
