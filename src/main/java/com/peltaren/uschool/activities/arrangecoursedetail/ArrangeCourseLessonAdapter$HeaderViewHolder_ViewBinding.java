/*
 * Fills the header row's holder from its inflated layout. The constructor finds each required view
 * by id, checks it against the field's class and stores it in the holder. unbind nulls every one
 * of those fields and then the stored target, and it throws if called again. A missing or wrongly
 * typed view therefore fails when the holder is constructed, before the adapter ever binds data to
 * it.
 */
package com.peltaren.uschool.activities.arrangecoursedetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennotor.common.widget.BoardTitleView;
import com.zennotor.common.widget.RoundCornerImageView;
import com.zennotor.common.widget.SchoolAddressView;
import com.peltaren.uschool.R;

public class ArrangeCourseLessonAdapter$HeaderViewHolder_ViewBinding<T extends ArrangeCourseLessonAdapter.HeaderViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ArrangeCourseLessonAdapter$HeaderViewHolder_ViewBinding(T target, View source) {
    // Stored only so unbind can clear this same holder's fields.
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class. The
    // quoted text names the field in that error.
    target.reverseFaviconView = Utils.findRequiredViewAsType(source, R.id.reverse_favicon_view, "field 'reverseFaviconView'", RoundCornerImageView.class);
    target.gradeSubjectView = Utils.findRequiredViewAsType(source, R.id.grade_subject_view, "field 'gradeSubjectView'", TextView.class);
    target.nameView = Utils.findRequiredViewAsType(source, R.id.name_view, "field 'nameView'", TextView.class);
    target.stateText = Utils.findRequiredViewAsType(source, R.id.state_text, "field 'stateText'", TextView.class);
    target.refuseReasonTitle = Utils.findRequiredViewAsType(source, R.id.refuse_reason_title, "field 'refuseReasonTitle'", BoardTitleView.class);
    target.refuseReasonText = Utils.findRequiredViewAsType(source, R.id.refuse_reason_text, "field 'refuseReasonText'", TextView.class);
    target.refuseReasonContainer = Utils.findRequiredViewAsType(source, R.id.refuse_reason_container, "field 'refuseReasonContainer'", LinearLayout.class);
    target.changeCourseContentTitle = Utils.findRequiredViewAsType(source, R.id.change_course_content_title, "field 'changeCourseContentTitle'", BoardTitleView.class);
    target.lessonHoursNum = Utils.findRequiredViewAsType(source, R.id.lesson_hours_num, "field 'lessonHoursNum'", TextView.class);
    target.editDateButton = Utils.findRequiredViewAsType(source, R.id.edit_date_button, "field 'editDateButton'", ImageView.class);
    target.lessonCountNum = Utils.findRequiredViewAsType(source, R.id.lesson_count_num, "field 'lessonCountNum'", TextView.class);
    target.addressView = Utils.findRequiredViewAsType(source, R.id.address_view, "field 'addressView'", SchoolAddressView.class);
    target.topTipsText = Utils.findRequiredViewAsType(source, R.id.top_tips_text, "field 'topTipsText'", TextView.class);
    target.topTipsContainer = Utils.findRequiredViewAsType(source, R.id.top_tips_container, "field 'topTipsContainer'", LinearLayout.class);
    target.startChatIcon = Utils.findRequiredViewAsType(source, R.id.start_chat_icon, "field 'startChatIcon'", ImageView.class);
    // The only lookup here without a class check: topTipsIcon is a plain View, so a view of any
    // class with this id is accepted.
    target.topTipsIcon = Utils.findRequiredView(source, R.id.top_tips_icon, "field 'topTipsIcon'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.reverseFaviconView = null;
    target.gradeSubjectView = null;
    target.nameView = null;
    target.stateText = null;
    target.refuseReasonTitle = null;
    target.refuseReasonText = null;
    target.refuseReasonContainer = null;
    target.changeCourseContentTitle = null;
    target.lessonHoursNum = null;
    target.editDateButton = null;
    target.lessonCountNum = null;
    target.addressView = null;
    target.topTipsText = null;
    target.topTipsContainer = null;
    target.startChatIcon = null;
    target.topTipsIcon = null;

    // Clearing target last makes any later unbind call fail straight away.
    this.target = null;
  }
}
