/*
 * Butter Knife binding for the lesson row holder of EventAdapter. The constructor fills each
 * holder field from the row view by the resource id beside it. unbind() releases the holder and
 * nulls the same fields, so a recycled or discarded holder no longer points at the row's views.
 * The two methods must stay in step: every field bound in the constructor is cleared in unbind().
 */
package com.peltaren.uschool.activities.main.course.syllabus;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennotor.common.widget.businesswidget.DoorPasswordView;
import com.peltaren.uschool.R;

public class EventAdapter$LessonViewHolder_ViewBinding<T extends EventAdapter.LessonViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public EventAdapter$LessonViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field when the id is missing from
    // the row layout or the view is not of the given class. A layout change therefore shows up as
    // soon as a holder is created, not later as a null field.
    target.container = Utils.findRequiredViewAsType(source, R.id.syllabus_lesson_container, "field 'container'", LinearLayout.class);
    target.lessonTimeText = Utils.findRequiredViewAsType(source, R.id.lesson_time_text, "field 'lessonTimeText'", TextView.class);
    target.lessonHomeworkNoFinishText = Utils.findRequiredViewAsType(source, R.id.lesson_homework_nofinish_text, "field 'lessonHomeworkNoFinishText'", TextView.class);
    target.lessonHomeworkFinishText = Utils.findRequiredViewAsType(source, R.id.lesson_homework_finish_text, "field 'lessonHomeworkFinishText'", TextView.class);
    target.lessonTeacherText = Utils.findRequiredViewAsType(source, R.id.lesson_name_text, "field 'lessonTeacherText'", TextView.class);
    target.lessonGradeText = Utils.findRequiredViewAsType(source, R.id.lesson_grade_text, "field 'lessonGradeText'", TextView.class);
    target.lessonItemSubject = Utils.findRequiredViewAsType(source, R.id.lesson_item_subject, "field 'lessonItemSubject'", TextView.class);
    target.lessonItemSchoolText = Utils.findRequiredViewAsType(source, R.id.lesson_item_school_text, "field 'lessonItemSchoolText'", TextView.class);
    target.lessonStateText = Utils.findRequiredViewAsType(source, R.id.lesson_state_text, "field 'lessonStateText'", TextView.class);
    target.lessonSeatNum = Utils.findRequiredViewAsType(source, R.id.lesson_item_desk_num, "field 'lessonSeatNum'", TextView.class);
    // The door password field is a custom widget class, so the layout must use that exact view
    // type at this id.
    target.lessonDoorPassword = Utils.findRequiredViewAsType(source, R.id.lesson_item_door_password, "field 'lessonDoorPassword'", DoorPasswordView.class);
    // findRequiredView does no type cast, so divider, buttonLayout and splitTop are held only as
    // plain View and support just the generic View calls such as visibility.
    target.divider = Utils.findRequiredView(source, R.id.syllabus_lesson_divider, "field 'divider'");
    target.button = Utils.findRequiredViewAsType(source, R.id.solid_button, "field 'button'", TextView.class);
    target.buttonLayout = Utils.findRequiredView(source, R.id.button_layout, "field 'buttonLayout'");
    target.splitTop = Utils.findRequiredView(source, R.id.split_top, "field 'splitTop'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and the field is cleared before the holder's fields are
    // nulled. A second unbind() then throws instead of running the loop over a released holder.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the same fifteen fields in the constructor's order. A field added above must be added
    // here too, or the holder keeps a view after unbinding.
    target.container = null;
    target.lessonTimeText = null;
    target.lessonHomeworkNoFinishText = null;
    target.lessonHomeworkFinishText = null;
    target.lessonTeacherText = null;
    target.lessonGradeText = null;
    target.lessonItemSubject = null;
    target.lessonItemSchoolText = null;
    target.lessonStateText = null;
    target.lessonSeatNum = null;
    target.lessonDoorPassword = null;
    target.divider = null;
    target.button = null;
    target.buttonLayout = null;
    target.splitTop = null;
  }
}
