/*
 * Connects a plain lesson row holder to the views of its inflated row layout and later releases
 * them. The constructor fills eleven holder fields by id, checking that each view exists and has
 * the declared class. unbind nulls the same fields and the holder reference, and throws if called
 * a second time.
 */
package com.peltaren.uschool.activities.coursedetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennotor.common.widget.businesswidget.DoorPasswordView;
import com.peltaren.uschool.R;

public class LessonListAdapter$LessonViewHolder_ViewBinding<T extends LessonListAdapter.LessonViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public LessonListAdapter$LessonViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.lessonItemDetailDate = Utils.findRequiredViewAsType(source, R.id.lesson_item_detail_date, "field 'lessonItemDetailDate'", TextView.class);
    target.lessonItemHomeworkText = Utils.findRequiredViewAsType(source, R.id.lesson_item_homework_text, "field 'lessonItemHomeworkText'", TextView.class);
    // The field is named lessonDate although the id is lesson_item_date. The adapter passes it as
    // the date block of LessonItemViews.
    target.lessonDate = Utils.findRequiredViewAsType(source, R.id.lesson_item_date, "field 'lessonDate'", RelativeLayout.class);
    target.lessonItemStateText = Utils.findRequiredViewAsType(source, R.id.lesson_item_state_text, "field 'lessonItemStateText'", TextView.class);
    target.lessonItemActionButton = Utils.findRequiredViewAsType(source, R.id.lesson_item_action_button, "field 'lessonItemActionButton'", TextView.class);
    target.lessonItemSchoolAddressText = Utils.findRequiredViewAsType(source, R.id.lesson_item_school_address_text, "field 'lessonItemSchoolAddressText'", TextView.class);
    target.lessonItemSitNoText = Utils.findRequiredViewAsType(source, R.id.lesson_item_sit_no_text, "field 'lessonItemSitNoText'", TextView.class);
    target.lessonItemDayOfDateText = Utils.findRequiredViewAsType(source, R.id.lesson_item_day_of_date_text, "field 'lessonItemDayOfDateText'", TextView.class);
    target.lessonItemMonthOfDateText = Utils.findRequiredViewAsType(source, R.id.lesson_item_month_of_date_text, "field 'lessonItemMonthOfDateText'", TextView.class);
    // In the row layout, recent_lesson_container is the frame around the whole lesson card. The
    // adapter passes it as the LessonItemViews container.
    target.recentLessonContainer = Utils.findRequiredViewAsType(source, R.id.recent_lesson_container, "field 'recentLessonContainer'", FrameLayout.class);
    target.doorPasswordView = Utils.findRequiredViewAsType(source, R.id.door_password_view, "field 'doorPasswordView'", DoorPasswordView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target becomes null at the end of unbind, so this check rejects a repeat call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lessonItemDetailDate = null;
    target.lessonItemHomeworkText = null;
    target.lessonDate = null;
    target.lessonItemStateText = null;
    target.lessonItemActionButton = null;
    target.lessonItemSchoolAddressText = null;
    target.lessonItemSitNoText = null;
    target.lessonItemDayOfDateText = null;
    target.lessonItemMonthOfDateText = null;
    target.recentLessonContainer = null;
    target.doorPasswordView = null;

    this.target = null;
  }
}
