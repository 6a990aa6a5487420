/*
 * Wires the confirm screen's views and button clicks to the activity's fields and onClick, and
 * clears them again in unbind. The constructor looks up each required view by id and assigns it to
 * the matching field. Both buttons forward to the activity's single onClick, which tells them
 * apart by view id.
 */
package com.peltaren.uschool.activities.confirmarrange;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltaren.uschool.R;

public class ConfirmArrangeActivity_ViewBinding<T extends ConfirmArrangeActivity>
        implements Unbinder {
    protected T target;

    /**
     * Both button views are kept only so unbind can remove the click listeners set in the
     * constructor.
     */
    private View confirmButton;

    private View reloadButton;

    @UiThread
    public ConfirmArrangeActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Each lookup fails, naming the quoted field, if the layout lacks the id. A layout change
        // that drops one of these views therefore breaks when the activity binds, not later.
        target.toolbarTitle = Utils
                .findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'",
                        TextView.class);
        target.dateListView = Utils
                .findRequiredViewAsType(source, R.id.date_list_view, "field 'dateListView'",
                        RecyclerView.class);
        target.remainHoursView = Utils
                .findRequiredViewAsType(source, R.id.remain_hours_view, "field 'remainHoursView'",
                        TextView.class);
        target.selectedHoursView = Utils
                .findRequiredViewAsType(source, R.id.selected_hours_view, "field 'selectedHoursView'",
                        TextView.class);
        target.errorView = Utils
                .findRequiredViewAsType(source, R.id.error_view, "field 'errorView'",
                        LinearLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.confirm_button, "method 'onClick'");
        confirmButton = view;
        // DebouncingOnClickListener ignores further clicks until the current one has been handled,
        // so a quick double tap on confirm does not run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.reload_btn, "method 'onClick'");
        reloadButton = view;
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
        // Because target is cleared at the end, a second unbind throws instead of doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.toolbarTitle = null;
        target.dateListView = null;
        target.remainHoursView = null;
        target.selectedHoursView = null;
        target.errorView = null;

        // Removing the listeners means the button views no longer refer to the activity.
        confirmButton.setOnClickListener(null);
        confirmButton = null;
        reloadButton.setOnClickListener(null);
        reloadButton = null;

        this.target = null;
    }
}
