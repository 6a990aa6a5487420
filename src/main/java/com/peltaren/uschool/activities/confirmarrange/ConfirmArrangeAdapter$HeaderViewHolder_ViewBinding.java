/*
 * Binds the header row's views to the matching HeaderViewHolder fields by resource id, and clears
 * them in unbind. Each lookup names its field, so a missing id is reported against that field when
 * the holder is created.
 */
package com.peltaren.uschool.activities.confirmarrange;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennotor.common.widget.SchoolAddressView;
import com.netease.nim.uikit.common.ui.imageview.CircleImageView;
import com.peltaren.uschool.R;

public class ConfirmArrangeAdapter$HeaderViewHolder_ViewBinding<T extends ConfirmArrangeAdapter.HeaderViewHolder>
        implements Unbinder {
    protected T target;

    @UiThread
    public ConfirmArrangeAdapter$HeaderViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Every view here is required. If the inflated header layout lacks one of these ids,
        // construction fails before bindHeader can use the view.
        target.gradeSubjectView = Utils
                .findRequiredViewAsType(source, R.id.grade_subject_view, "field 'gradeSubjectView'",
                        TextView.class);
        target.teacherNameView = Utils
                .findRequiredViewAsType(source, R.id.teacher_name_view, "field 'teacherNameView'",
                        TextView.class);
        target.schoolAddressView = Utils
                .findRequiredViewAsType(source, R.id.school_address_view, "field 'schoolAddressView'",
                        SchoolAddressView.class);
        // Only the reference is bound here; bindHeader sets the box's enabled state, checked state
        // and click listener on every bind.
        target.selectAllCheckBox = Utils
                .findRequiredViewAsType(source, R.id.select_all_check_box, "field 'selectAllCheckBox'",
                        AppCompatCheckBox.class);
        target.teacherAvatar = Utils
                .findRequiredViewAsType(source, R.id.teacher_avatar, "field 'teacherAvatar'",
                        CircleImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Because target is nulled at the end, a repeated unbind throws rather than clearing the
        // fields twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.gradeSubjectView = null;
        target.teacherNameView = null;
        target.schoolAddressView = null;
        target.selectAllCheckBox = null;
        target.teacherAvatar = null;

        this.target = null;
    }
}
