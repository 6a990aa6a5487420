/*
 * Butter Knife binding for the date row holder of EventAdapter. The constructor looks up one
 * required TextView in the row view and stores it in the holder, and unbind() clears that field
 * again.
 */
package com.peltaren.uschool.activities.main.course.syllabus;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltaren.uschool.R;

public class EventAdapter$DateViewHolder_ViewBinding<T extends EventAdapter.DateViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public EventAdapter$DateViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.currentLessonTv = Utils.findRequiredViewAsType(source, R.id.current_lesson_text, "field 'currentLessonTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind() may run only once: the target is nulled just below, so a second call finds null
    // here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.currentLessonTv = null;
  }
}
