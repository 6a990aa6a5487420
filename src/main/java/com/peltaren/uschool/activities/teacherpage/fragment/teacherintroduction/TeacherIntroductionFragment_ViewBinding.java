/*
 * Connects the introduction fragment's view fields to the views under a given root, and later
 * disconnects them. The constructor looks up each view by its resource id in source and assigns it
 * to the matching field of target, casting to the field's type where one is given. unbind sets
 * every one of those fields back to null and drops target. Each binder therefore sets its bindings
 * once, in the constructor, and clears them once.
 */
package com.peltaren.uschool.activities.teacherpage.fragment.teacherintroduction;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennotor.common.widget.tagview.TagContainerLayout;
import com.peltaren.uschool.R;

/**
 * Generic in T so the same binder serves the fragment class and any subclass, assigning fields
 * through the declared type.
 */
public class TeacherIntroductionFragment_ViewBinding<T extends TeacherIntroductionFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind; its null state is what marks the bindings as cleared.
   */
  protected T target;

  /**
   * Must run on the UI thread, as the annotation declares, since it reads from a live view
   * hierarchy.
   */
  @UiThread
  public TeacherIntroductionFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup searches source by id. The string names the field for the library's message when
    // a required view is absent, and the class argument sets the cast type.
    target.courseSubject = Utils.findRequiredViewAsType(source, R.id.course_subject, "field 'courseSubject'", TextView.class);
    target.courseGrade = Utils.findRequiredViewAsType(source, R.id.course_grade, "field 'courseGrade'", TagContainerLayout.class);
    // Fields declared as plain View, such as this one and the dividers, are looked up without a
    // type cast.
    target.innerLayoutAdjustView31 = Utils.findRequiredView(source, R.id.inner_layout_adjust_view_3_1, "field 'innerLayoutAdjustView31'");
    target.courseClassroomName = Utils.findRequiredViewAsType(source, R.id.course_classroom_name, "field 'courseClassroomName'", TextView.class);
    target.addressInfo = Utils.findRequiredViewAsType(source, R.id.address_info, "field 'addressInfo'", TextView.class);
    target.noAddressView = Utils.findRequiredViewAsType(source, R.id.no_address_view, "field 'noAddressView'", ImageView.class);
    target.courseAddress = Utils.findRequiredViewAsType(source, R.id.course_address, "field 'courseAddress'", TextView.class);
    target.detailTitleView = Utils.findRequiredViewAsType(source, R.id.detail_title_view, "field 'detailTitleView'", TextView.class);
    target.layoutGotoCommunity = Utils.findRequiredViewAsType(source, R.id.layout_goto_community, "field 'layoutGotoCommunity'", LinearLayout.class);
    target.contentContainer = Utils.findRequiredViewAsType(source, R.id.content_container, "field 'contentContainer'", LinearLayout.class);
    target.checkMoreClassroom = Utils.findRequiredViewAsType(source, R.id.check_more_classroom, "field 'checkMoreClassroom'", RelativeLayout.class);
    target.courseInfoContent = Utils.findRequiredViewAsType(source, R.id.course_info_content, "field 'courseInfoContent'", LinearLayout.class);
    target.teachFeatureTitle = Utils.findRequiredViewAsType(source, R.id.teach_feature_title, "field 'teachFeatureTitle'", TextView.class);
    target.teachFeatureContent = Utils.findRequiredViewAsType(source, R.id.teach_feature_content, "field 'teachFeatureContent'", TextView.class);
    target.teachFeatureContainer = Utils.findRequiredViewAsType(source, R.id.teach_feature_container, "field 'teachFeatureContainer'", FrameLayout.class);
    target.successSampleTitle = Utils.findRequiredViewAsType(source, R.id.success_sample_title, "field 'successSampleTitle'", TextView.class);
    target.successSampleList = Utils.findRequiredViewAsType(source, R.id.success_sample_list, "field 'successSampleList'", RecyclerView.class);
    target.successSampleContainer = Utils.findRequiredViewAsType(source, R.id.success_sample_container, "field 'successSampleContainer'", FrameLayout.class);
    target.teachExperienceTitle = Utils.findRequiredViewAsType(source, R.id.teach_experience_title, "field 'teachExperienceTitle'", TextView.class);
    target.teachExperienceList = Utils.findRequiredViewAsType(source, R.id.teach_experience_list, "field 'teachExperienceList'", RecyclerView.class);
    target.teachExperienceContainer = Utils.findRequiredViewAsType(source, R.id.teach_experience_container, "field 'teachExperienceContainer'", FrameLayout.class);
    target.honorTitle = Utils.findRequiredViewAsType(source, R.id.honor_title, "field 'honorTitle'", TextView.class);
    target.honorList = Utils.findRequiredViewAsType(source, R.id.honor_list, "field 'honorList'", RecyclerView.class);
    target.honorContainer = Utils.findRequiredViewAsType(source, R.id.honor_container, "field 'honorContainer'", FrameLayout.class);
    target.teacherShowTitle = Utils.findRequiredViewAsType(source, R.id.teacher_show_title, "field 'teacherShowTitle'", TextView.class);
    target.teacherShowList = Utils.findRequiredViewAsType(source, R.id.teacher_show_list, "field 'teacherShowList'", RecyclerView.class);
    // The five dividers are held as plain View because the fragment only changes their visibility.
    target.teachFeatureSpline = Utils.findRequiredView(source, R.id.teach_feature_spline, "field 'teachFeatureSpline'");
    target.teachExperienceSpline = Utils.findRequiredView(source, R.id.teach_experience_spline, "field 'teachExperienceSpline'");
    target.successSampleSpline = Utils.findRequiredView(source, R.id.success_sample_spline, "field 'successSampleSpline'");
    target.honorTitleSpline = Utils.findRequiredView(source, R.id.honor_title_spline, "field 'honorTitleSpline'");
    target.teacherShowSpline = Utils.findRequiredView(source, R.id.teacher_show_spline, "field 'teacherShowSpline'");
  }

  /**
   * Per the CallSuper annotation, subclasses that override unbind must call this version so these
   * fields are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws, so unbind can succeed only once per
    // binder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field makes the fragment let go of the old views; any use of them afterwards
    // reads null.
    target.courseSubject = null;
    target.courseGrade = null;
    target.innerLayoutAdjustView31 = null;
    target.courseClassroomName = null;
    target.addressInfo = null;
    target.noAddressView = null;
    target.courseAddress = null;
    target.detailTitleView = null;
    target.layoutGotoCommunity = null;
    target.contentContainer = null;
    target.checkMoreClassroom = null;
    target.courseInfoContent = null;
    target.teachFeatureTitle = null;
    target.teachFeatureContent = null;
    target.teachFeatureContainer = null;
    target.successSampleTitle = null;
    target.successSampleList = null;
    target.successSampleContainer = null;
    target.teachExperienceTitle = null;
    target.teachExperienceList = null;
    target.teachExperienceContainer = null;
    target.honorTitle = null;
    target.honorList = null;
    target.honorContainer = null;
    target.teacherShowTitle = null;
    target.teacherShowList = null;
    target.teachFeatureSpline = null;
    target.teachExperienceSpline = null;
    target.successSampleSpline = null;
    target.honorTitleSpline = null;
    target.teacherShowSpline = null;

    // Cleared last, after the fields, so the guard above trips on any later call.
    this.target = null;
  }
}
