/*
 * Generated ButterKnife binding for DatePickerActivity. It assigns the three scroll pickers into
 * the activity's fields and routes debounced clicks on cancel and ensure to the activity's
 * onClick, passing the clicked view. unbind reverses this once.
 */
package com.peltaren.uschool.activities.arrange;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.expand.widget.scrollPicker.ScrollPickerView;
import com.peltaren.uschool.R;

/**
 * target holds the activity until unbind; a null target means unbind already ran.
 */
public class DatePickerActivity_ViewBinding<T extends DatePickerActivity> implements Unbinder {
    protected T target;
    private View cancelView;
    private View ensureView;

    /**
     * Must run on the UI thread, as the annotation marks, because it looks up views and sets their
     * listeners.
     */
    @UiThread
    public DatePickerActivity_ViewBinding(final T target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing or the view is not a
        // ScrollPickerView, so layout mismatches fail when binding.
        target.yearPicker = Utils.findRequiredViewAsType(source, R.id.picker_year, "field 'yearPicker'", ScrollPickerView.class);
        target.monthPicker = Utils.findRequiredViewAsType(source, R.id.picker_month, "field 'monthPicker'", ScrollPickerView.class);
        target.dayPicker = Utils.findRequiredViewAsType(source, R.id.picker_day, "field 'dayPicker'", ScrollPickerView.class);
        // The listener passes the clicked view p0 to onClick, so the activity can tell the two
        // buttons apart by id.
        View view = Utils.findRequiredView(source, R.id.cancel, "method 'onClick'");
        this.cancelView = view;
        // DebouncingOnClickListener ignores clicks that come too soon after a handled one, so a
        // double tap cannot submit twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ensure, "method 'onClick'");
        this.ensureView = view;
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
        // A second unbind throws IllegalStateException instead of running twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Fields are cleared and listeners detached, so the binding no longer references the
        // activity or its views after this.
        target.yearPicker = null;
        target.monthPicker = null;
        target.dayPicker = null;
        this.cancelView.setOnClickListener(null);
        this.cancelView = null;
        this.ensureView.setOnClickListener(null);
        this.ensureView = null;
        this.target = null;
    }
}
