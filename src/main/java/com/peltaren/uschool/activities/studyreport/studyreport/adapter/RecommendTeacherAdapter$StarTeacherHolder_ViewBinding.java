/*
 * Connects a StarTeacherHolder's view fields to the views in its row and clears them again. The
 * constructor looks up each id under the source view, checks its type and assigns it to the
 * target's field. unbind sets every field to null and drops the target, so a second unbind throws
 * IllegalStateException. The holder's fields are only usable between these two calls.
 */
package com.peltaren.uschool.activities.studyreport.studyreport.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltaren.uschool.R;
import com.peltaren.uschool.widget.RoundImageView;

public class RecommendTeacherAdapter$StarTeacherHolder_ViewBinding<T extends RecommendTeacherAdapter.StarTeacherHolder>
        implements Unbinder {
    /**
     * Held until unbind; null marks that the bindings have been cleared.
     */
    protected T target;

    @UiThread
    public RecommendTeacherAdapter$StarTeacherHolder_ViewBinding(T target, View source) {
        this.target = target;

        // ButterKnife's required lookup fails with the quoted field description if the id is
        // missing or has another type.
        target.teachLogoIv = Utils.findRequiredViewAsType(source, R.id.teach_logo_iv, "field 'teachLogoIv'", RoundImageView.class);
        target.teacherNameTv = Utils.findRequiredViewAsType(source, R.id.teacher_name_tv, "field 'teacherNameTv'", TextView.class);
        target.teacherStarTv = Utils.findRequiredViewAsType(source, R.id.teacher_star_tv, "field 'teacherStarTv'", TextView.class);
        target.teacherAgeTv = Utils.findRequiredViewAsType(source, R.id.teacher_age_tv, "field 'teacherAgeTv'", TextView.class);
        target.teachTimeTv = Utils.findRequiredViewAsType(source, R.id.teach_time_tv, "field 'teachTimeTv'", TextView.class);
        target.teacherAllSubjectTv = Utils.findRequiredViewAsType(source, R.id.teacher_all_subject_tv, "field 'teacherAllSubjectTv'", TextView.class);
        target.teacherPriceTv = Utils.findRequiredViewAsType(source, R.id.teacher_price_tv, "field 'teacherPriceTv'", TextView.class);
        target.primaryGradeView = Utils.findRequiredViewAsType(source, R.id.primary_grade_view, "field 'primaryGradeView'", TextView.class);
        target.middleGradeView = Utils.findRequiredViewAsType(source, R.id.middle_grade_view, "field 'middleGradeView'", TextView.class);
        target.highGradeView = Utils.findRequiredViewAsType(source, R.id.high_grade_view, "field 'highGradeView'", TextView.class);
        // itemContainer is a plain View, so it is looked up without a type check.
        target.itemContainer = Utils.findRequiredView(source, R.id.item_container, "field 'itemContainer'");
    }

    /**
     * Subclasses that override unbind must call this method so the base fields are cleared too.
     */
    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind, because the target has already been released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.teachLogoIv = null;
        target.teacherNameTv = null;
        target.teacherStarTv = null;
        target.teacherAgeTv = null;
        target.teachTimeTv = null;
        target.teacherAllSubjectTv = null;
        target.teacherPriceTv = null;
        target.primaryGradeView = null;
        target.middleGradeView = null;
        target.highGradeView = null;
        target.itemContainer = null;

        this.target = null;
    }
}
