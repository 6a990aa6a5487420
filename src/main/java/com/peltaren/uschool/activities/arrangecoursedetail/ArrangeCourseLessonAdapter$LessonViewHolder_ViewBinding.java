/*
 * Fills a lesson row's holder the same way: the constructor sets its six view fields from the row
 * layout by id, and unbind nulls them and throws on a second call.
 */
package com.peltaren.uschool.activities.arrangecoursedetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltaren.uschool.R;

public class ArrangeCourseLessonAdapter$LessonViewHolder_ViewBinding<T extends ArrangeCourseLessonAdapter.LessonViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ArrangeCourseLessonAdapter$LessonViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.dayOfDateText = Utils.findRequiredViewAsType(source, R.id.day_of_date_text, "field 'dayOfDateText'", TextView.class);
    target.monthOfDateText = Utils.findRequiredViewAsType(source, R.id.month_of_date_text, "field 'monthOfDateText'", TextView.class);
    target.lessonDateLayout = Utils.findRequiredViewAsType(source, R.id.lesson_date_layout, "field 'lessonDateLayout'", RelativeLayout.class);
    target.detailDate = Utils.findRequiredViewAsType(source, R.id.detail_date, "field 'detailDate'", TextView.class);
    target.schoolNameText = Utils.findRequiredViewAsType(source, R.id.school_name_text, "field 'schoolNameText'", TextView.class);
    // The field name differs from its id: lessonItem is bound to recent_todo_lesson.
    target.lessonItem = Utils.findRequiredViewAsType(source, R.id.recent_todo_lesson, "field 'lessonItem'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.dayOfDateText = null;
    target.monthOfDateText = null;
    target.lessonDateLayout = null;
    target.detailDate = null;
    target.schoolNameText = null;
    target.lessonItem = null;

    this.target = null;
  }
}
