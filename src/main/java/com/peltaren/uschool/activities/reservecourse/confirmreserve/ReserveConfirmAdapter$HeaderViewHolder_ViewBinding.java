/*
 * Wires the nine header views of the confirmation list onto a HeaderViewHolder by id: the teacher
 * image, name, gender icon, course count, contact label, grade/subject, school time, the time-edit
 * icon and the school address widget. The constructor resolves every field at once, so the header
 * layout must contain all nine ids with matching view types. unbind() reverses this by nulling
 * each field and then the target, and it may be called only once.
 */
package com.peltaren.uschool.activities.reservecourse.confirmreserve;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennotor.common.widget.SchoolAddressView;
import com.peltaren.uschool.R;

public class ReserveConfirmAdapter$HeaderViewHolder_ViewBinding<T extends
        ReserveConfirmAdapter.HeaderViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public ReserveConfirmAdapter$HeaderViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // If any id is missing or its view has another type, the lookup fails with a message
        // naming the field, before the holder's own constructor code attaches click listeners to
        // these views.
        target.image = Utils.findRequiredViewAsType(source, R.id.reverse_favicon_view, "field " +
                "'image'", ImageView.class);
        target.nameView = Utils.findRequiredViewAsType(source, R.id.name_view, "field " +
                "'nameView'", TextView.class);
        target.gender = Utils.findRequiredViewAsType(source, R.id.gender_view, "field 'gender'",
                ImageView.class);
        target.courseNum = Utils.findRequiredViewAsType(source, R.id.course_num, "field " +
                "'courseNum'", TextView.class);
        target.contactTeacher = Utils.findRequiredViewAsType(source, R.id.contact_view, "field " +
                "'contactTeacher'", TextView.class);
        target.gradeSubjectView = Utils.findRequiredViewAsType(source, R.id.grade_subject_view,
                "field 'gradeSubjectView'", TextView.class);
        target.schoolTime = Utils.findRequiredViewAsType(source, R.id.school_time, "field " +
                "'schoolTime'", TextView.class);
        target.timeEditBtn = Utils.findRequiredViewAsType(source, R.id.time_edit, "field " +
                "'timeEditBtn'", ImageView.class);
        // This field is a custom address widget, not a plain TextView or ImageView, so the header
        // layout must declare that widget class under this id.
        target.addressView = Utils.findRequiredViewAsType(source, R.id.address_view, "field " +
                "'addressView'", SchoolAddressView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // The target is null only after an earlier unbind, so repeating the call is treated as an
        // error.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.image = null;
        target.nameView = null;
        target.gender = null;
        target.courseNum = null;
        target.contactTeacher = null;
        target.gradeSubjectView = null;
        target.schoolTime = null;
        target.timeEditBtn = null;
        target.addressView = null;

        // Clearing the target last means a failure part way through would leave it set, and only a
        // full unbind arms the guard.
        this.target = null;
    }
}
