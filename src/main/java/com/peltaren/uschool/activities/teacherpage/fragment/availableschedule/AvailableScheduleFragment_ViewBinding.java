/*
 * Connects AvailableScheduleFragment's annotated fields and its onClick method to the views inside
 * the fragment's inflated layout, and undoes that on unbind. ButterKnife.bind(this, view) in the
 * fragment builds this object. The three clickable views are kept in fields so that unbind can
 * detach their listeners; once unbind clears target, a second call throws.
 */
package com.peltaren.uschool.activities.teacherpage.fragment.availableschedule;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennotor.common.widget.tableview.TableLayout;
import com.peltaren.uschool.R;

public class AvailableScheduleFragment_ViewBinding<T extends AvailableScheduleFragment> implements Unbinder {
    protected T target;

    private View preWeekView;
    private View nextWeekView;
    private View reloadView;

    @UiThread
    public AvailableScheduleFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // Each lookup throws if the ID is missing from source or the view has another type; the
        // quoted text names the field in that error.
        target.hoursIndicatorContainer = Utils.findRequiredViewAsType(source, R.id.hours_indicator_container, "field 'hoursIndicatorContainer'", LinearLayout.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
        target.tableLayout = Utils.findRequiredViewAsType(source, R.id.table_layout, "field 'tableLayout'", TableLayout.class);
        target.weekIndexContainer = Utils.findRequiredViewAsType(source, R.id.week_index_container, "field 'weekIndexContainer'", LinearLayout.class);
        target.errorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'errorView'", LinearLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
        View view;
        // The previous and next buttons fill a field and also get a click listener, so the lookup
        // text names both uses.
        view = Utils.findRequiredView(source, R.id.pre_week_btn, "field 'preWeekBtn' and method 'onClick'");
        target.preWeekBtn = Utils.castView(view, R.id.pre_week_btn, "field 'preWeekBtn'", TextView.class);
        preWeekView = view;
        // DebouncingOnClickListener filters rapid repeat clicks before passing the view to the
        // fragment's onClick, which switches on its ID.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });

        view = Utils.findRequiredView(source, R.id.next_week_btn, "field 'nextWeekBtn' and method 'onClick'");
        target.nextWeekBtn = Utils.castView(view, R.id.next_week_btn, "field 'nextWeekBtn'", TextView.class);
        nextWeekView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });

        // The reload button has no field in the fragment; only its click handler is wired.
        view = Utils.findRequiredView(source, R.id.reload_btn, "method 'onClick'");
        reloadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.hoursIndicatorContainer = null;
        target.emptyView = null;
        target.tableLayout = null;
        target.weekIndexContainer = null;
        target.errorView = null;
        target.scrollView = null;
        target.preWeekBtn = null;
        target.nextWeekBtn = null;

        // Listeners are removed so the views no longer call into the fragment after unbinding.
        preWeekView.setOnClickListener(null);
        preWeekView = null;
        nextWeekView.setOnClickListener(null);
        nextWeekView = null;
        reloadView.setOnClickListener(null);
        reloadView = null;

        // Cleared last; the null check above relies on this to reject a second unbind.
        this.target = null;
    }
}
