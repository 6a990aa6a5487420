/*
 * Connects the views of one teach-log row to the fields of a TeachLogAdapter.ViewHolder, and later
 * clears them. The constructor looks up each view by id inside the row's view and stores it in the
 * holder. unbind nulls the same seven fields and then drops its target, so calling unbind a second
 * time throws IllegalStateException.
 */
package com.peltaren.uschool.activities.teacherpage.fragment.teachlog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltaren.uschool.R;

public class TeachLogAdapter$ViewHolder_ViewBinding<T extends TeachLogAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public TeachLogAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or has a different type, and the
    // quoted string names the field in that error.
    target.studentName = Utils.findRequiredViewAsType(source, R.id.student_name, "field 'studentName'", TextView.class);
    target.gradeName = Utils.findRequiredViewAsType(source, R.id.grade_name, "field 'gradeName'", TextView.class);
    // Ids are paired with fields as the ViewHolder's @BindView annotations pair them, not by name:
    // createLogTime takes log_date and teachLog takes create_log_time.
    target.createLogTime = Utils.findRequiredViewAsType(source, R.id.log_date, "field 'createLogTime'", TextView.class);
    target.teachLog = Utils.findRequiredViewAsType(source, R.id.create_log_time, "field 'teachLog'", TextView.class);
    target.teachPoint = Utils.findRequiredViewAsType(source, R.id.teach_point, "field 'teachPoint'", TextView.class);
    target.splitLineBottomView = Utils.findRequiredView(source, R.id.split_line_bottom_view, "field 'splitLineBottomView'");
    target.teachLogTip = Utils.findRequiredView(source, R.id.teach_log_tip, "field 'teachLogTip'");
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.studentName = null;
    target.gradeName = null;
    target.createLogTime = null;
    target.teachLog = null;
    target.teachPoint = null;
    target.splitLineBottomView = null;
    target.teachLogTip = null;

    this.target = null;
  }
}
