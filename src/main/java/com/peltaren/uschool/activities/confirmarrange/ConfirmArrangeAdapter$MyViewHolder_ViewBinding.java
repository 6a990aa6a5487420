/*
 * Binds one time row's checkbox, date and time labels, and error views to the MyViewHolder fields,
 * and clears them in unbind. No click handlers are set here; the adapter attaches them in
 * onBindViewHolder and bindItem.
 */
package com.peltaren.uschool.activities.confirmarrange;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltaren.uschool.R;

public class ConfirmArrangeAdapter$MyViewHolder_ViewBinding<T extends ConfirmArrangeAdapter.MyViewHolder>
        implements Unbinder {
    protected T target;

    @UiThread
    public ConfirmArrangeAdapter$MyViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup is required, so an item layout missing any of these ids fails as soon as the
        // holder is created.
        target.checkBox = Utils
                .findRequiredViewAsType(source, R.id.check_box, "field 'checkBox'",
                        AppCompatCheckBox.class);
        target.dayView = Utils
                .findRequiredViewAsType(source, R.id.day_view, "field 'dayView'", TextView.class);
        target.hourView = Utils
                .findRequiredViewAsType(source, R.id.hour_view, "field 'hourView'", TextView.class);
        target.errorMessageView = Utils
                .findRequiredViewAsType(source, R.id.error_message_view, "field 'errorMessageView'",
                        TextView.class);
        // bindItem shows or hides this container, not just the text view, for rows that cannot be
        // chosen.
        target.errorMessageContainer = Utils
                .findRequiredViewAsType(source, R.id.error_message_container,
                        "field 'errorMessageContainer'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Unbinding twice throws, because the first call nulls target at its end.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.checkBox = null;
        target.dayView = null;
        target.hourView = null;
        target.errorMessageView = null;
        target.errorMessageContainer = null;

        this.target = null;
    }
}
