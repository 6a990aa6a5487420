/*
 * Connects the date picker activity to its layout. The constructor looks up the three scroll
 * pickers and the cancel and ensure buttons by id, and routes both button clicks to the activity's
 * onClick. unbind undoes this by clearing the view fields and click listeners, and it may run only
 * once.
 */
package com.peltaren.uschool.activities.lessondetail.changelessondetailactivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.expand.widget.scrollPicker.ScrollPickerView;
import com.peltaren.uschool.R;

public class AdjustDatePickerActivity_ViewBinding<T extends AdjustDatePickerActivity> implements Unbinder {
    protected T target;

    private View cancelView;
    private View ensureView;

    @UiThread
    public AdjustDatePickerActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Fails if no view has this id or it is not a ScrollPickerView; the quoted name goes into
        // the error message.
        target.yearPicker = Utils.findRequiredViewAsType(source, R.id.picker_year, "field 'yearPicker'", ScrollPickerView.class);
        target.monthPicker = Utils.findRequiredViewAsType(source, R.id.picker_month, "field 'monthPicker'", ScrollPickerView.class);
        target.dayPicker = Utils.findRequiredViewAsType(source, R.id.picker_day, "field 'dayPicker'", ScrollPickerView.class);
        view = Utils.findRequiredView(source, R.id.cancel, "method 'onClick'");
        cancelView = view;
        // The debouncing listener ignores rapid repeated clicks, so a quick double tap does not
        // run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ensure, "method 'onClick'");
        ensureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A null target marks the bindings as already cleared, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.yearPicker = null;
        target.monthPicker = null;
        target.dayPicker = null;

        // Listeners are removed so the buttons no longer call into the activity after unbinding.
        cancelView.setOnClickListener(null);
        cancelView = null;
        ensureView.setOnClickListener(null);
        ensureView = null;

        this.target = null;
    }
}
