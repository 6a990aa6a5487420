/*
 * ButterKnife view binding for WrongTitleActivity. The constructor finds six views by id under
 * source, checks their type and stores them in the activity's fields. unbind sets those fields to
 * null and drops the target. A second unbind throws instead of running twice.
 */
package com.peltaren.uschool.activities.question.wrongquestionbook;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltaren.uschool.R;
import com.peltaren.uschool.widget.ArcProgressBar;
import com.peltaren.uschool.widget.AutoScaleTextView;

public class WrongTitleActivity_ViewBinding<T extends WrongTitleActivity> implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null means the bindings are gone.
     */
    protected T target;

    @UiThread
    public WrongTitleActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type. The description
        // string names the field in that error.
        target.unfinishedProgress = Utils.findRequiredViewAsType(source, R.id.unfinished_progress, "field 'unfinishedProgress'", ArcProgressBar.class);
        target.unfinishedCount = Utils.findRequiredViewAsType(source, R.id.unfinished_count, "field 'unfinishedCount'", AutoScaleTextView.class);
        target.todayNew = Utils.findRequiredViewAsType(source, R.id.today_new, "field 'todayNew'", TextView.class);
        target.todayFinished = Utils.findRequiredViewAsType(source, R.id.today_finished, "field 'todayFinished'", TextView.class);
        target.totalWrong = Utils.findRequiredViewAsType(source, R.id.total_wrong, "field 'totalWrong'", TextView.class);
        target.rclSubject = Utils.findRequiredViewAsType(source, R.id.rcl_subject, "field 'rclSubject'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Calling unbind a second time is an error, not a no-op.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.unfinishedProgress = null;
        target.unfinishedCount = null;
        target.todayNew = null;
        target.todayFinished = null;
        target.totalWrong = null;
        target.rclSubject = null;

        // Clearing target is what lets the check above detect a repeated unbind.
        this.target = null;
    }
}
