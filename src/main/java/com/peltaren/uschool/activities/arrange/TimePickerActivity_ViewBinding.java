/*
 * Binds TimePickerActivity's two ScrollPickerView fields and routes the cancel and ensure views to
 * onClick through DebouncingOnClickListener. unbind reverses every step, and a second call throws
 * because target is already null.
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

public class TimePickerActivity_ViewBinding<T extends TimePickerActivity> implements Unbinder {
    protected T target;

    private View view2131755223;
    private View view2131755224;

    @UiThread
    public TimePickerActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Throws if the layout lacks the view or it is not a ScrollPickerView.
        target.timePicker = Utils.findRequiredViewAsType(source, R.id.picker_time, "field 'timePicker'", ScrollPickerView.class);
        target.weekPicker = Utils.findRequiredViewAsType(source, R.id.picker_week, "field 'weekPicker'", ScrollPickerView.class);
        // Both buttons go to the same onClick, which tells them apart by view id.
        view2131755223 = Utils.findRequiredView(source, R.id.cancel, "method 'onClick'");
        ((View)view2131755223).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view2131755224 = Utils.findRequiredView(source, R.id.ensure, "method 'onClick'");
        ((View)view2131755224).setOnClickListener(new DebouncingOnClickListener() {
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
        // The null check guards against a repeat call, which would otherwise dereference null
        // views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.timePicker = null;
        target.weekPicker = null;

        view2131755223.setOnClickListener(null);
        view2131755223 = null;
        view2131755224.setOnClickListener(null);
        view2131755224 = null;

        // Cleared last, so a partly finished unbind still allows a second attempt to run.
        this.target = null;
    }
}
