/*
 * ButterKnife binding for WelcomeActivity. The constructor looks up the ad container, ad image and
 * countdown text in the source view and stores them in the activity's fields. It also wires the
 * skip button to skipAdv. unbind clears those fields and the click listener so the activity's
 * views are released. A second unbind call throws.
 */
package com.peltaren.uschool.activities.splash;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltaren.uschool.R;

/**
 * WelcomeActivity的绑定类
 */

public class WelcomeActivity_ViewBinding<T extends WelcomeActivity> implements Unbinder {

    protected T target;

    private View skipButton;

    @UiThread
    public WelcomeActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredView fails with the quoted field name if the id is absent from the layout,
        // so a missing view shows up at bind time.
        target.welcomeAdvContent = Utils.findRequiredView(source, R.id.welcome_adv_content, "field 'welcomeAdvContent'");
        target.welcomeAdv = Utils.findRequiredViewAsType(source, R.id.welcome_adv, "field 'welcomeAdv'", ImageView.class);
        target.advCountdownTv = Utils.findRequiredViewAsType(source, R.id.welcome_adv_countdown_tv, "field 'advCountdownTv'", TextView.class);
        // The button itself is kept only so unbind can detach its listener.
        skipButton = Utils.findRequiredView(source, R.id.welcome_skip, "method 'skipAdv'");
        // The debouncing listener ignores rapid repeat taps, so one press does not open the main
        // screen twice.
        skipButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.skipAdv();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is nulled at the end of unbind, which makes this check reject a second call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.welcomeAdvContent = null;
        target.welcomeAdv = null;
        target.advCountdownTv = null;

        skipButton.setOnClickListener(null);
        skipButton = null;

        this.target = null;
    }
}
