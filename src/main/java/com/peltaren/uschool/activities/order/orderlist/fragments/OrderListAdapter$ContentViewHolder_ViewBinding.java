/*
 * Fills the eleven view fields of an order row holder from its inflated layout, and later clears
 * them. The constructor looks up each id in the source view. It requires the view to be present
 * and of the stated class, and the quoted field name is used in the error raised when it is not.
 * unbind sets every field back to null and then drops the target. A second unbind therefore throws
 * instead of silently doing nothing.
 */
package com.peltaren.uschool.activities.order.orderlist.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennotor.common.widget.RoundCornerImageView;
import com.peltaren.uschool.R;

/**
 * The type parameter lets the same binding serve ContentViewHolder or a subclass of it.
 */
public class OrderListAdapter$ContentViewHolder_ViewBinding<T extends OrderListAdapter.ContentViewHolder>
        implements Unbinder {
    /**
     * Held only so unbind knows which holder to clear; null once bindings are released.
     */
    protected T target;

    @UiThread
    public OrderListAdapter$ContentViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws at construction if the id is absent or the view has another type, so
        // a layout change surfaces when the row is created, not when the field is first used.
        target.createTimeView = Utils.findRequiredViewAsType(source, R.id.create_time_view, "field 'createTimeView'", TextView.class);
        target.statusView = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'statusView'", TextView.class);
        target.faviconView = Utils.findRequiredViewAsType(source, R.id.favicon_view, "field 'faviconView'", RoundCornerImageView.class);
        target.gradeSubjectView = Utils.findRequiredViewAsType(source, R.id.grade_subject_view, "field 'gradeSubjectView'", TextView.class);
        target.unitPriceView = Utils.findRequiredViewAsType(source, R.id.unit_price_view, "field 'unitPriceView'", TextView.class);
        target.nameView = Utils.findRequiredViewAsType(source, R.id.name_view, "field 'nameView'", TextView.class);
        target.courseTimesView = Utils.findRequiredViewAsType(source, R.id.course_times_view, "field 'courseTimesView'", TextView.class);
        target.totalPriceView = Utils.findRequiredViewAsType(source, R.id.total_price_view, "field 'totalPriceView'", TextView.class);
        target.primaryBtn = Utils.findRequiredViewAsType(source, R.id.order_list_primary_btn, "field 'primaryBtn'", TextView.class);
        target.tertiaryBtn = Utils.findRequiredViewAsType(source, R.id.order_list_tertiary_btn, "field 'tertiaryBtn'", TextView.class);
        target.itemContainer = Utils.findRequiredViewAsType(source, R.id.item_container, "field 'itemContainer'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // This guard makes unbind one-shot: after the first call target is null and any later call
        // fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.createTimeView = null;
        target.statusView = null;
        target.faviconView = null;
        target.gradeSubjectView = null;
        target.unitPriceView = null;
        target.nameView = null;
        target.courseTimesView = null;
        target.totalPriceView = null;
        target.primaryBtn = null;
        target.tertiaryBtn = null;
        target.itemContainer = null;

        // Clearing the reference last marks the bindings as released for the guard above.
        this.target = null;
    }
}
