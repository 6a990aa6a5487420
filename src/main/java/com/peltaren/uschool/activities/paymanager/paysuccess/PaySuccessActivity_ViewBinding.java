/*
 * Connects PaySuccessActivity's four view fields to views found by id under the given source view,
 * and clears them again on unbind. The lookup helpers fail when a required id is absent, naming
 * the field in the message; the two text views are also checked against TextView.
 */
package com.peltaren.uschool.activities.paymanager.paysuccess;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltaren.uschool.R;

public class PaySuccessActivity_ViewBinding<T extends PaySuccessActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PaySuccessActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.nameGradeSubjectView = Utils.findRequiredViewAsType(source, R.id.name_grade_subject_view, "field 'nameGradeSubjectView'", TextView.class);
    target.totalPriceView = Utils.findRequiredViewAsType(source, R.id.total_price_view, "field 'totalPriceView'", TextView.class);
    target.confirmBtn = Utils.findRequiredView(source, R.id.confirm_button, "field 'confirmBtn'");
    target.courseProcessTv = Utils.findRequiredView(source, R.id.view_course_process_tv, "field 'courseProcessTv'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one nulls target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.nameGradeSubjectView = null;
    target.totalPriceView = null;
    target.confirmBtn = null;
    target.courseProcessTv = null;

    this.target = null;
  }
}
