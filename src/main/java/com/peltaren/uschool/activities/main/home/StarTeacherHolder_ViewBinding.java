/*
 * ButterKnife binding for StarTeacherHolder. The constructor finds each annotated view id in the
 * given root view and assigns it, typed, to the holder's matching field, and unbind clears those
 * fields again. A binding can be unbound only once.
 */
package com.peltaren.uschool.activities.main.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltaren.uschool.R;
import com.peltaren.uschool.widget.RoundImageView;

public class StarTeacherHolder_ViewBinding<T extends StarTeacherHolder> implements Unbinder {
  protected T target;

  @UiThread
  public StarTeacherHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is missing or the view has the wrong type, naming
    // the field in its message, so the layout and the field types must stay in step.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because the first one clears target at its end.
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

    // Clearing the reference is what marks this binding as already unbound.
    this.target = null;
  }
}
