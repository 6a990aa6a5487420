/*
 * Binds the four TextViews of a course row (day, month, time detail and school name) onto a
 * CourseViewHolder by looking each one up by id inside the row view. unbind() nulls those fields
 * again. The constructor is marked for the UI thread, and unbind works only once, since it drops
 * the target it cleared.
 */
package com.peltaren.uschool.activities.reservecourse.confirmreserve;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltaren.uschool.R;

public class ReserveConfirmAdapter$CourseViewHolder_ViewBinding<T extends
        ReserveConfirmAdapter.CourseViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public ReserveConfirmAdapter$CourseViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup fails with a message naming the field if the id is absent from the row
        // layout or the view is not of the requested type, so layout and holder must stay in step.
        target.dayText = Utils.findRequiredViewAsType(source, R.id.day_of_date_text, "field " +
                "'dayText'", TextView.class);
        target.monthText = Utils.findRequiredViewAsType(source, R.id.month_of_date_text,
                "field 'monthText'", TextView.class);
        target.detailDate = Utils.findRequiredViewAsType(source, R.id.detail_date, "field " +
                "'detailDate'", TextView.class);
        target.schoolName = Utils.findRequiredViewAsType(source, R.id.school_name_text,
                "field 'schoolName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A cleared binding has no target, so a second unbind call ends here with an exception
        // instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.dayText = null;
        target.monthText = null;
        target.detailDate = null;
        target.schoolName = null;

        // Dropping the reference is what arms the guard above for any later call.
        this.target = null;
    }
}
