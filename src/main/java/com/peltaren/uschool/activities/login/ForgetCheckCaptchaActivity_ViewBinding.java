/*
 * Butter Knife binding for ForgetCheckCaptchaActivity. It fills the countdown text, the code boxes
 * and the code input from the view. Taps on the countdown text go to onClick, which resends the
 * captcha. unbind() clears the fields and the click listener, and it may run only once.
 */
package com.peltaren.uschool.activities.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltaren.uschool.R;

public class ForgetCheckCaptchaActivity_ViewBinding<T extends ForgetCheckCaptchaActivity> implements Unbinder {
    protected T target;

    private View viewCountDown;

    @UiThread
    public ForgetCheckCaptchaActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // A single lookup serves both the countDownInfo field and the click handler, so the same
        // view is cast and given the listener.
        view = Utils.findRequiredView(source, R.id.text_count_down, "field 'countDownInfo' and method 'onClick'");
        target.countDownInfo = Utils.castView(view, R.id.text_count_down, "field 'countDownInfo'", TextView.class);
        viewCountDown = view;
        // Debouncing drops rapid repeat taps, so one burst of taps sends at most one captcha
        // request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.validateCodes = Utils.findRequiredViewAsType(source, R.id.linear_codes, "field 'validateCodes'", LinearLayout.class);
        target.captchaEt = Utils.findRequiredViewAsType(source, R.id.edit_validate_code, "field 'captchaEt'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so calling it twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.countDownInfo = null;
        target.validateCodes = null;
        target.captchaEt = null;

        // The listener is detached before the reference is dropped, so the view no longer reaches
        // the activity through the anonymous class.
        viewCountDown.setOnClickListener(null);
        viewCountDown = null;

        this.target = null;
    }
}
