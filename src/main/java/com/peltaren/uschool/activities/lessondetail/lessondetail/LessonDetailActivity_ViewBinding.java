/*
 * Connects LessonDetailActivity's annotated view fields to the views in a source layout, and later
 * clears them. The constructor looks up each id and assigns it, failing if a view is missing or
 * has the wrong type. unbind nulls every field and then the stored target, so a second call
 * throws.
 */
package com.peltaren.uschool.activities.lessondetail.lessondetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennotor.common.widget.HQTabLayout;
import com.zennotor.common.widget.RoundCornerImageView;
import com.zennotor.common.widget.suspendedlayout.SuspendedLayout;
import com.peltaren.uschool.R;

public class LessonDetailActivity_ViewBinding<T extends LessonDetailActivity>
    implements Unbinder {
  protected T target;

  @UiThread
  public LessonDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup names its field in the text so that a missing view or a type mismatch identifies
    // which binding failed; all nine views must be present in the layout.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", HQTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.scrollableLayout = Utils.findRequiredViewAsType(source, R.id.scrollableLayout, "field 'scrollableLayout'", SuspendedLayout.class);
    target.faviconView = Utils.findRequiredViewAsType(source, R.id.favicon_view, "field 'faviconView'", RoundCornerImageView.class);
    target.nameView = Utils.findRequiredViewAsType(source, R.id.name_view, "field 'nameView'", TextView.class);
    target.tagTv = Utils.findRequiredViewAsType(source, R.id.tag_tv, "field 'tagTv'", TextView.class);
    target.gradeSubjectView = Utils.findRequiredViewAsType(source, R.id.grade_subject_view, "field 'gradeSubjectView'", TextView.class);
    target.rectBtnView = Utils.findRequiredViewAsType(source, R.id.rect_btn_view, "field 'rectBtnView'", TextView.class);
    target.wholeContentArea = Utils.findRequiredViewAsType(source, R.id.whole_content_area, "field 'wholeContentArea'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The stored target is null only after a previous unbind, so calling unbind twice fails here
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabLayout = null;
    target.viewPager = null;
    target.scrollableLayout = null;
    target.faviconView = null;
    target.nameView = null;
    target.tagTv = null;
    target.gradeSubjectView = null;
    target.rectBtnView = null;
    target.wholeContentArea = null;

    // Clearing the target last is what makes any later unbind call fail the check above.
    this.target = null;
  }
}
