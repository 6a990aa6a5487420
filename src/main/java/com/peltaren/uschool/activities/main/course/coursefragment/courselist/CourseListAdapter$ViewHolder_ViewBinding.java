/*
 * Connects one course row's views to the matching fields of a CourseListAdapter.ViewHolder and
 * later detaches them. The constructor looks up each view in the inflated row by its id and stores
 * it in the holder's field. unbind() sets every one of those fields back to null and drops the
 * holder reference. The binding is therefore single-use: after one unbind() a second call fails.
 */
package com.peltaren.uschool.activities.main.course.coursefragment.courselist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennotor.common.widget.RoundCornerImageView;
import com.peltaren.uschool.R;

public class CourseListAdapter$ViewHolder_ViewBinding<T extends CourseListAdapter.ViewHolder> implements Unbinder {
  /**
   * The holder whose fields are filled in; it stays non-null from construction until unbind()
   * clears it, and that null is how a repeated unbind is detected.
   */
  protected T target;

  @UiThread
  public CourseListAdapter$ViewHolder_ViewBinding(T target, View source) {
    // The target is saved first so that unbind() can reach the same holder later.
    this.target = target;

    // Each lookup is required: if the row layout lacks the id, or the view has another class, the
    // lookup throws and the field name given here appears in the error message.
    target.splitLineTopView = Utils.findRequiredView(source, R.id.split_line_top_view, "field 'splitLineTopView'");
    target.waitDurationView = Utils.findRequiredViewAsType(source, R.id.wait_duration_view, "field 'waitDurationView'", TextView.class);
    target.leftDurationView = Utils.findRequiredViewAsType(source, R.id.left_duration_view, "field 'leftDurationView'", TextView.class);
    target.courseTypeView = Utils.findRequiredViewAsType(source, R.id.course_type_view, "field 'courseTypeView'", TextView.class);
    target.teacherIcon = Utils.findRequiredViewAsType(source, R.id.teacher_icon, "field 'teacherIcon'", RoundCornerImageView.class);
    target.courseGradeView = Utils.findRequiredViewAsType(source, R.id.course_grade_view, "field 'courseGradeView'", TextView.class);
    target.courseTeacherNameView = Utils.findRequiredViewAsType(source, R.id.course_teacher_name_view, "field 'courseTeacherNameView'", TextView.class);
    target.durationView = Utils.findRequiredViewAsType(source, R.id.duration_view, "field 'durationView'", TextView.class);
    target.waitingForSomeoneConfirmView = Utils.findRequiredViewAsType(source, R.id.waiting_for_someone_confirm_view, "field 'waitingForSomeoneConfirmView'", TextView.class);
    target.lessonTimeView = Utils.findRequiredViewAsType(source, R.id.lesson_time_view, "field 'lessonTimeView'", TextView.class);
    target.courseButtonOneView = Utils.findRequiredViewAsType(source, R.id.course_button_one_view, "field 'courseButtonOneView'", Button.class);
    target.courseButtonTwoView = Utils.findRequiredViewAsType(source, R.id.course_button_two_view, "field 'courseButtonTwoView'", Button.class);
    // These three fields are declared as plain View, so they are found by id only, with no type
    // check against a widget class.
    target.splitLineBottomView = Utils.findRequiredView(source, R.id.split_line_bottom_view, "field 'splitLineBottomView'");
    target.nextCourseDateView = Utils.findRequiredView(source, R.id.next_course_date_view, "field 'nextCourseDateView'");
    target.sexView = Utils.findRequiredViewAsType(source, R.id.student_sex, "field 'sexView'", ImageView.class);
    target.splitLineMedium = Utils.findRequiredView(source, R.id.split_line_medium, "field 'splitLineMedium'");
    target.outLayout = Utils.findRequiredViewAsType(source, R.id.out_layout, "field 'outLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind() a second time reaches this line with a null target and throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field lets the row's views be released while the holder object itself may still
    // be referenced.
    target.splitLineTopView = null;
    target.waitDurationView = null;
    target.leftDurationView = null;
    target.courseTypeView = null;
    target.teacherIcon = null;
    target.courseGradeView = null;
    target.courseTeacherNameView = null;
    target.durationView = null;
    target.waitingForSomeoneConfirmView = null;
    target.lessonTimeView = null;
    target.courseButtonOneView = null;
    target.courseButtonTwoView = null;
    target.splitLineBottomView = null;
    target.nextCourseDateView = null;
    target.sexView = null;
    target.splitLineMedium = null;
    target.outLayout = null;

    // Clearing the reference last marks this binding as spent for the check above.
    this.target = null;
  }
}
