/*
 * Wires the course-detail header holder to its views and releases them again. The constructor
 * looks up each view by id inside the inflated header layout and stores it in the matching
 * package-private field of the holder. After that, LessonListAdapter's bindHeader and its helpers
 * can use every field without null checks. unbind clears those same fields and then drops the
 * holder, so a binding can be undone only once. The header layout holds two lesson-card blocks,
 * the recent_todo_lesson_* set and the lesson_item_* set, which the adapter fills separately.
 */
package com.peltaren.uschool.activities.coursedetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennotor.common.widget.RoundCornerImageView;
import com.zennotor.common.widget.TimelineProgressView;
import com.zennotor.common.widget.TitleView;
import com.zennotor.common.widget.businesswidget.DoorPasswordView;
import com.peltaren.uschool.R;

/**
 * Typed on the header holder so it can write that holder's fields directly. Those fields have no
 * public access, so this class must stay in the holder's package.
 */
public class LessonListAdapter$CourseDetailHeader_ViewBinding<T extends LessonListAdapter.CourseDetailHeader> implements Unbinder {
  /**
   * The holder being bound. It is non-null from construction until unbind, and null afterwards,
   * which is how unbind detects a second call.
   */
  protected T target;

  /**
   * Runs on the main thread, since it reads views from the inflated hierarchy. A missing id, or a
   * view of another class, makes findRequiredViewAsType throw an IllegalStateException whose
   * message names the field from the quoted description. A layout edit that drops or retypes one
   * of these ids therefore fails as soon as the holder is created.
   */
  @UiThread
  public LessonListAdapter$CourseDetailHeader_ViewBinding(T target, View source) {
    // Stored first so unbind can later reach the same holder.
    this.target = target;

    target.topWarnTip = Utils.findRequiredViewAsType(source, R.id.top_warn_tip, "field 'topWarnTip'", LinearLayout.class);
    target.courseProgress = Utils.findRequiredViewAsType(source, R.id.course_progress, "field 'courseProgress'", TimelineProgressView.class);
    target.faviconView = Utils.findRequiredViewAsType(source, R.id.favicon_view, "field 'faviconView'", RoundCornerImageView.class);
    target.gradeSubjectView = Utils.findRequiredViewAsType(source, R.id.grade_subject_view, "field 'gradeSubjectView'", TextView.class);
    target.courseStatusText = Utils.findRequiredViewAsType(source, R.id.course_status_text, "field 'courseStatusText'", TextView.class);
    target.nameView = Utils.findRequiredViewAsType(source, R.id.name_view, "field 'nameView'", TextView.class);
    target.genderView = Utils.findRequiredViewAsType(source, R.id.gender_view, "field 'genderView'", ImageView.class);
    target.courseHour = Utils.findRequiredViewAsType(source, R.id.course_hour, "field 'courseHour'", TextView.class);
    target.consultObjectText = Utils.findRequiredViewAsType(source, R.id.consult_object_text, "field 'consultObjectText'", TextView.class);
    target.contactBtnView = Utils.findRequiredViewAsType(source, R.id.contact_btn_view, "field 'contactBtnView'", LinearLayout.class);
    target.contactAssistantBtnView = Utils.findRequiredViewAsType(source, R.id.contact_assistant_btn_view, "field 'contactAssistantBtnView'", LinearLayout.class);
    target.todoEventsLayout = Utils.findRequiredViewAsType(source, R.id.todo_events_layout, "field 'todoEventsLayout'", LinearLayout.class);
    target.allHoursView = Utils.findRequiredViewAsType(source, R.id.all_hours_view, "field 'allHoursView'", TextView.class);
    target.usedHoursView = Utils.findRequiredViewAsType(source, R.id.used_hours_view, "field 'usedHoursView'", TextView.class);
    target.leftHoursView = Utils.findRequiredViewAsType(source, R.id.left_hours_view, "field 'leftHoursView'", TextView.class);
    target.waitHoursView = Utils.findRequiredViewAsType(source, R.id.wait_hours_view, "field 'waitHoursView'", TextView.class);
    target.returnedHoursView = Utils.findRequiredViewAsType(source, R.id.returned_hours_view, "field 'returnedHoursView'", TextView.class);
    target.returnedHoursLayout = Utils.findRequiredViewAsType(source, R.id.returned_hours_layout, "field 'returnedHoursLayout'", LinearLayout.class);
    target.courseInfoLayout = Utils.findRequiredViewAsType(source, R.id.course_info_layout, "field 'courseInfoLayout'", LinearLayout.class);
    // split_view is fetched without a type check because the holder field is a plain View, so any
    // view class with this id is accepted.
    target.splitView = Utils.findRequiredView(source, R.id.split_view, "field 'splitView'");
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
    target.emptyViewText = Utils.findRequiredViewAsType(source, R.id.empty_view_text, "field 'emptyViewText'", TextView.class);
    // Title above the recent-lesson area. The adapter toggles it depending on whether either
    // highlighted lesson exists.
    target.recentLessonTitleView = Utils.findRequiredViewAsType(source, R.id.recent_lesson_title_view, "field 'recentLessonTitleView'", TitleView.class);
    // From here, the recent_todo_lesson_* ids cover the first lesson card, which the adapter fills
    // from recentTodoLesson.
    target.recentTodoLessonDateLayout = Utils.findRequiredViewAsType(source, R.id.recent_todo_lesson_date_layout, "field 'recentTodoLessonDateLayout'", RelativeLayout.class);
    target.recentTodoLessonDetailDate = Utils.findRequiredViewAsType(source, R.id.recent_todo_lesson_detail_date, "field 'recentTodoLessonDetailDate'", TextView.class);
    target.recentTodoLessonHomeworkText = Utils.findRequiredViewAsType(source, R.id.recent_todo_lesson_homework_text, "field 'recentTodoLessonHomeworkText'", TextView.class);
    target.recentTodoLessonStateText = Utils.findRequiredViewAsType(source, R.id.recent_todo_lesson_state_text, "field 'recentTodoLessonStateText'", TextView.class);
    target.recentTodoLessonActionButton = Utils.findRequiredViewAsType(source, R.id.recent_todo_lesson_action_button, "field 'recentTodoLessonActionButton'", TextView.class);
    target.recentTodoLessonSchoolAddressText = Utils.findRequiredViewAsType(source, R.id.recent_todo_lesson_school_address_text, "field 'recentTodoLessonSchoolAddressText'", TextView.class);
    target.recentTodoLessonSit = Utils.findRequiredViewAsType(source, R.id.recent_todo_lesson_sit, "field 'recentTodoLessonSit'", TextView.class);
    target.recentTodoLessonSitNoText = Utils.findRequiredViewAsType(source, R.id.recent_todo_lesson_sit_no_text, "field 'recentTodoLessonSitNoText'", TextView.class);
    target.recentTodoLesson = Utils.findRequiredViewAsType(source, R.id.recent_todo_lesson, "field 'recentTodoLesson'", RelativeLayout.class);
    target.recentTodoLessonDayOfDateText = Utils.findRequiredViewAsType(source, R.id.recent_todo_lesson_day_of_date_text, "field 'recentTodoLessonDayOfDateText'", TextView.class);
    target.recentTodoLessonMonthOfDateText = Utils.findRequiredViewAsType(source, R.id.recent_todo_lesson_month_of_date_text, "field 'recentTodoLessonMonthOfDateText'", TextView.class);
    target.recentTodoLessonDate = Utils.findRequiredViewAsType(source, R.id.recent_todo_lesson_date, "field 'recentTodoLessonDate'", RelativeLayout.class);
    // Frame around the first card. The adapter hides it when recentTodoLesson is null or the
    // schedule is complete.
    target.recentTodoLessonContainer = Utils.findRequiredViewAsType(source, R.id.recent_todo_lesson_container, "field 'recentTodoLessonContainer'", FrameLayout.class);
    // From here on, the lesson_item_* ids belong to the second lesson card in the header, filled
    // from recentLesson. The same ids are reused by the plain lesson row layout bound in
    // LessonViewHolder.
    target.lessonItemDateLayout = Utils.findRequiredViewAsType(source, R.id.lesson_item_date_layout, "field 'lessonItemDateLayout'", RelativeLayout.class);
    target.lessonItemDetailDate = Utils.findRequiredViewAsType(source, R.id.lesson_item_detail_date, "field 'lessonItemDetailDate'", TextView.class);
    target.lessonItemHomeworkText = Utils.findRequiredViewAsType(source, R.id.lesson_item_homework_text, "field 'lessonItemHomeworkText'", TextView.class);
    target.lessonItemStateText = Utils.findRequiredViewAsType(source, R.id.lesson_item_state_text, "field 'lessonItemStateText'", TextView.class);
    target.lessonItemActionButton = Utils.findRequiredViewAsType(source, R.id.lesson_item_action_button, "field 'lessonItemActionButton'", TextView.class);
    target.lessonItemSchoolAddressText = Utils.findRequiredViewAsType(source, R.id.lesson_item_school_address_text, "field 'lessonItemSchoolAddressText'", TextView.class);
    target.lessonItemSit = Utils.findRequiredViewAsType(source, R.id.lesson_item_sit, "field 'lessonItemSit'", TextView.class);
    target.lessonItemSitNoText = Utils.findRequiredViewAsType(source, R.id.lesson_item_sit_no_text, "field 'lessonItemSitNoText'", TextView.class);
    target.lessonItem = Utils.findRequiredViewAsType(source, R.id.lesson_item, "field 'lessonItem'", RelativeLayout.class);
    target.lessonItemDayOfDateText = Utils.findRequiredViewAsType(source, R.id.lesson_item_day_of_date_text, "field 'lessonItemDayOfDateText'", TextView.class);
    target.lessonItemMonthOfDateText = Utils.findRequiredViewAsType(source, R.id.lesson_item_month_of_date_text, "field 'lessonItemMonthOfDateText'", TextView.class);
    target.lessonItemDate = Utils.findRequiredViewAsType(source, R.id.lesson_item_date, "field 'lessonItemDate'", RelativeLayout.class);
    // Frame around the second card. The adapter hides it when there is no recentLesson or when the
    // schedule is complete.
    target.recentLessonContainer = Utils.findRequiredViewAsType(source, R.id.recent_lesson_container, "field 'recentLessonContainer'", FrameLayout.class);
    target.allLessonTitleView = Utils.findRequiredViewAsType(source, R.id.all_lesson_title_view, "field 'allLessonTitleView'", TitleView.class);
    // Each lesson card carries its own door-password view. The adapter attaches this one to the
    // first card's LessonItemViews and door_password_view to the second.
    target.recentLessonDoorPasswordView = Utils.findRequiredViewAsType(source, R.id.recent_lesson_door_password_view, "field 'recentLessonDoorPasswordView'", DoorPasswordView.class);
    target.doorPasswordView = Utils.findRequiredViewAsType(source, R.id.door_password_view, "field 'doorPasswordView'", DoorPasswordView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind. target is cleared at the end, so a repeat call fails here
    // before touching the holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each field is set back to null so the holder stops referencing views of its layout. The list
    // mirrors the constructor one for one, so a field added there needs a matching line here.
    target.topWarnTip = null;
    target.courseProgress = null;
    target.faviconView = null;
    target.gradeSubjectView = null;
    target.courseStatusText = null;
    target.nameView = null;
    target.genderView = null;
    target.courseHour = null;
    target.consultObjectText = null;
    target.contactBtnView = null;
    target.contactAssistantBtnView = null;
    target.todoEventsLayout = null;
    target.allHoursView = null;
    target.usedHoursView = null;
    target.leftHoursView = null;
    target.waitHoursView = null;
    target.returnedHoursView = null;
    target.returnedHoursLayout = null;
    target.courseInfoLayout = null;
    target.splitView = null;
    target.emptyView = null;
    target.emptyViewText = null;
    target.recentLessonTitleView = null;
    target.recentTodoLessonDateLayout = null;
    target.recentTodoLessonDetailDate = null;
    target.recentTodoLessonHomeworkText = null;
    target.recentTodoLessonStateText = null;
    target.recentTodoLessonActionButton = null;
    target.recentTodoLessonSchoolAddressText = null;
    target.recentTodoLessonSit = null;
    target.recentTodoLessonSitNoText = null;
    target.recentTodoLesson = null;
    target.recentTodoLessonDayOfDateText = null;
    target.recentTodoLessonMonthOfDateText = null;
    target.recentTodoLessonDate = null;
    target.recentTodoLessonContainer = null;
    target.lessonItemDateLayout = null;
    target.lessonItemDetailDate = null;
    target.lessonItemHomeworkText = null;
    target.lessonItemStateText = null;
    target.lessonItemActionButton = null;
    target.lessonItemSchoolAddressText = null;
    target.lessonItemSit = null;
    target.lessonItemSitNoText = null;
    target.lessonItem = null;
    target.lessonItemDayOfDateText = null;
    target.lessonItemMonthOfDateText = null;
    target.lessonItemDate = null;
    target.recentLessonContainer = null;
    target.allLessonTitleView = null;
    target.recentLessonDoorPasswordView = null;
    target.doorPasswordView = null;

    // Dropping the holder last is what makes the guard above fire on the next call.
    this.target = null;
  }
}
