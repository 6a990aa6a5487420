/*
 * Fills the view fields of a grade-setting GradeSettingActivity from a root view, and later clears
 * them again. The constructor looks up each view by resource id inside `source` and assigns it to
 * the matching field of `target`. `unbind` nulls those same fields and then drops `target`. The
 * constructor must run before the activity touches any of these fields. `unbind` works only once
 * per binding, because a second call finds `target` already null.
 */
package com.peltaren.uschool.activities.gradesetting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltaren.uschool.R;

/**
 * The type parameter lets a subclass of GradeSettingActivity reuse this binding without casts,
 * since every assignment goes through `target`'s inherited fields.
 */
public class GradeSettingActivity_ViewBinding<T extends GradeSettingActivity> implements Unbinder {
  /**
   * Holds the activity being filled; it becomes null after `unbind`, and that null is how a
   * repeated `unbind` is detected.
   */
  protected T target;

  /**
   * Each lookup fails with an exception when the id is absent under `source` or the view is not of
   * the requested class; the quoted text names the field in that error. So a layout missing any of
   * these ids cannot be shown with this activity.
   */
  @UiThread
  public GradeSettingActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mRbGrade1 = Utils.findRequiredViewAsType(source, R.id.rb_grade_1, "field 'mRbGrade1'", RadioButton.class);
    target.mRbGrade2 = Utils.findRequiredViewAsType(source, R.id.rb_grade_2, "field 'mRbGrade2'", RadioButton.class);
    target.mRbGrade3 = Utils.findRequiredViewAsType(source, R.id.rb_grade_3, "field 'mRbGrade3'", RadioButton.class);
    target.mRbGrade4 = Utils.findRequiredViewAsType(source, R.id.rb_grade_4, "field 'mRbGrade4'", RadioButton.class);
    target.mRbGrade5 = Utils.findRequiredViewAsType(source, R.id.rb_grade_5, "field 'mRbGrade5'", RadioButton.class);
    target.mRbGrade6 = Utils.findRequiredViewAsType(source, R.id.rb_grade_6, "field 'mRbGrade6'", RadioButton.class);
    // The field name and the resource id differ here, so searching for one will not find the
    // other.
    target.mRbGrade6Primary = Utils.findRequiredViewAsType(source, R.id.rb_grade_6_xiao, "field 'mRbGrade6Primary'", RadioButton.class);
    target.mRbGrade7 = Utils.findRequiredViewAsType(source, R.id.rb_grade_7, "field 'mRbGrade7'", RadioButton.class);
    target.mRbGrade8 = Utils.findRequiredViewAsType(source, R.id.rb_grade_8, "field 'mRbGrade8'", RadioButton.class);
    target.mRbGrade9 = Utils.findRequiredViewAsType(source, R.id.rb_grade_9, "field 'mRbGrade9'", RadioButton.class);
    target.mRbGradeHigh1 = Utils.findRequiredViewAsType(source, R.id.rb_high_grade_1, "field 'mRbGradeHigh1'", RadioButton.class);
    target.mRbGradeHigh2 = Utils.findRequiredViewAsType(source, R.id.rb_high_grade_2, "field 'mRbGradeHigh2'", RadioButton.class);
    target.mRbGradeHigh3 = Utils.findRequiredViewAsType(source, R.id.rb_high_grade_3, "field 'mRbGradeHigh3'", RadioButton.class);
    // This field is bound to the id `tv_grade_6`, not to an id named after the field.
    target.mTvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade_6, "field 'mTvGrade'", TextView.class);
    target.mTvGradeDeclare = Utils.findRequiredViewAsType(source, R.id.tv_grade_6_declare, "field 'mTvGradeDeclare'", TextView.class);
    target.branchView = Utils.findRequiredViewAsType(source, R.id.branch_radiogroup, "field 'branchView'", RadioGroup.class);
    target.branchLabel = Utils.findRequiredViewAsType(source, R.id.branch_textview, "field 'branchLabel'", TextView.class);
    target.submitView = Utils.findRequiredViewAsType(source, R.id.submit_view, "field 'submitView'", Button.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.rbGradeLiberal = Utils.findRequiredViewAsType(source, R.id.rb_grade_liberal, "field 'rbGradeLiberal'", RadioButton.class);
    target.rbGradeScience = Utils.findRequiredViewAsType(source, R.id.rb_grade_science, "field 'rbGradeScience'", RadioButton.class);
    target.rbGradeNo = Utils.findRequiredViewAsType(source, R.id.rb_grade_no, "field 'rbGradeNo'", RadioButton.class);
    // Despite the field's prefix, the view at `ll_bg` must be a RelativeLayout or a subclass, or
    // this lookup throws.
    target.llBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'llBg'", RelativeLayout.class);
    // The view at `image_back` is looked up as a FrameLayout, so changing its tag in the layout
    // breaks this line.
    target.imageBack = Utils.findRequiredViewAsType(source, R.id.image_back, "field 'imageBack'", FrameLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    // Unlike the lines above, this uses the untyped lookup, so any View class at
    // `grade_setting_layout` is accepted.
    target.gradeLayout = Utils.findRequiredView(source, R.id.grade_setting_layout, "field 'gradeLayout'");
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second `unbind` reaches here with a null target and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field stops the activity from holding references to these views after
    // unbinding.
    target.mRbGrade1 = null;
    target.mRbGrade2 = null;
    target.mRbGrade3 = null;
    target.mRbGrade4 = null;
    target.mRbGrade5 = null;
    target.mRbGrade6 = null;
    target.mRbGrade6Primary = null;
    target.mRbGrade7 = null;
    target.mRbGrade8 = null;
    target.mRbGrade9 = null;
    target.mRbGradeHigh1 = null;
    target.mRbGradeHigh2 = null;
    target.mRbGradeHigh3 = null;
    target.mTvGrade = null;
    target.mTvGradeDeclare = null;
    target.branchView = null;
    target.branchLabel = null;
    target.submitView = null;
    target.llTop = null;
    target.rbGradeLiberal = null;
    target.rbGradeScience = null;
    target.rbGradeNo = null;
    target.llBg = null;
    target.imageBack = null;
    target.scrollView = null;
    target.gradeLayout = null;

    // Clearing the target last marks this binding as spent, which the check above relies on.
    this.target = null;
  }
}
