/*
 * Assigns the activity's view fields from the inflated layout and routes taps on the submit and
 * reload buttons to target.onClick through debouncing listeners. Each lookup is required, so a
 * missing id or a wrong view type fails during binding. unbind reverses every assignment, and it
 * can run only once.
 */
package com.peltaren.uschool.activities.imageforanswer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltaren.uschool.R;

public class ImageForAnswerActivity_ViewBinding<T extends ImageForAnswerActivity> implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    protected T target;

    /**
     * The two click views are kept so that unbind can remove their listeners.
     */
    private View submitView;
    private View reloadView;

    @UiThread
    public ImageForAnswerActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.questionTitleView = Utils.findRequiredViewAsType(source, R.id.question_title_view, "field 'questionTitleView'", TextView.class);
        target.questionRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview_question, "field 'questionRecyclerview'", RecyclerView.class);
        target.answerTitleView = Utils.findRequiredViewAsType(source, R.id.answer_title_view, "field 'answerTitleView'", TextView.class);
        target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'fragmentContainer'", RelativeLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
        View view;
        // The submit view is looked up once and serves both as the submitBtn field and as a click
        // target.
        view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onClick'");
        target.submitBtn = Utils.castView(view, R.id.submit_btn, "field 'submitBtn'", TextView.class);
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.successView = Utils.findRequiredViewAsType(source, R.id.success_view, "field 'successView'", RelativeLayout.class);
        target.errorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'errorView'", LinearLayout.class);
        // The reload button has a click binding only; there is no field for it in the activity.
        view = Utils.findRequiredView(source, R.id.reload_btn, "method 'onClick'");
        reloadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Throws if unbind is called a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.questionTitleView = null;
        target.questionRecyclerview = null;
        target.answerTitleView = null;
        target.fragmentContainer = null;
        target.scrollView = null;
        target.submitBtn = null;
        target.successView = null;
        target.errorView = null;

        // Removing the listeners stops any later tap from calling onClick on an activity whose
        // fields are now null.
        submitView.setOnClickListener(null);
        submitView = null;
        reloadView.setOnClickListener(null);
        reloadView = null;

        this.target = null;
    }
}
