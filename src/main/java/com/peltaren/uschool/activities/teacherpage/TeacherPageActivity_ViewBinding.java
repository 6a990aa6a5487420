/*
 * Copies views from the source layout into the target activity's fields by resource id, casting
 * each to the class the field expects. Nine views also get debounced click listeners that all
 * forward to target.onClick. The binding keeps its own references to those nine views so that
 * unbind can remove their listeners after the target's fields are cleared. unbind nulls every
 * field it filled, and clears target last so that a second call fails.
 */
package com.peltaren.uschool.activities.teacherpage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennotor.common.widget.HQTabLayout;
import com.zennotor.common.widget.suspendedlayout.SuspendedLayout;
import com.peltaren.uschool.R;
import com.peltaren.uschool.activities.teacherpage.view.SelectCourseView;

/**
 * T may be any TeacherPageActivity subclass. target stays set from the constructor until unbind,
 * and a null target means the bindings are already cleared.
 */
public class TeacherPageActivity_ViewBinding<T extends TeacherPageActivity> implements Unbinder {
  protected T target;

  /**
   * These fields hold the clickable views so that unbind can detach their listeners. Each one is
   * set once in the constructor.
   */
  private View teachTimeLayoutView;
  private View onTimeRateLayoutView;
  private View positiveRatioLayoutView;
  private View consultTeacherLayoutView;
  private View startIMButtonView;
  /**
   * This is the binding's own field, and it has the same name as target.selectCourseBtnView.
   * Inside this class, a bare selectCourseBtnView means this field.
   */
  private View selectCourseBtnView;
  private View returnTopView;
  private View tryContentLayoutView;
  private View certificationLayoutView;

  /**
   * Must run on the main thread. Each ButterKnife Utils lookup throws IllegalStateException if
   * source lacks the id or the view is of another class, and the quoted description names the
   * field or method in that message.
   */
  @UiThread
  public TeacherPageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found as a plain View, cast into the typed target
    // field, kept in a binding field, and then given a listener.
    View view;
    target.stars = Utils.findRequiredViewAsType(source, R.id.stars, "field 'stars'", TextView.class);
    target.teacherName = Utils.findRequiredViewAsType(source, R.id.teacher_name, "field 'teacherName'", TextView.class);
    target.teacherSex = Utils.findRequiredViewAsType(source, R.id.teacher_sex, "field 'teacherSex'", ImageView.class);
    target.teacherPrice = Utils.findRequiredViewAsType(source, R.id.teacher_price, "field 'teacherPrice'", TextView.class);
    target.teacherIntroduction = Utils.findRequiredViewAsType(source, R.id.teacher_introduction, "field 'teacherIntroduction'", TextView.class);
    target.teachAgeText = Utils.findRequiredViewAsType(source, R.id.teach_age_text, "field 'teachAgeText'", TextView.class);
    target.teachAgeLayout = Utils.findRequiredViewAsType(source, R.id.teach_age_layout, "field 'teachAgeLayout'", LinearLayout.class);
    target.teachTimeText = Utils.findRequiredViewAsType(source, R.id.teach_time_text, "field 'teachTimeText'", TextView.class);
    // The description names both the field and onClick because this single lookup serves both
    // bindings.
    view = Utils.findRequiredView(source, R.id.teach_time_layout, "field 'teachTimeLayout' and method 'onClick'");
    target.teachTimeLayout = Utils.castView(view, R.id.teach_time_layout, "field 'teachTimeLayout'", LinearLayout.class);
    teachTimeLayoutView = view;
    // ButterKnife's DebouncingOnClickListener shares one enabled flag across all its instances and
    // turns it back on with a posted runnable. A second click on any of these views before that
    // runnable runs is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener calls the same target.onClick, so the activity must tell the nine sources
        // apart from v.
        target.onClick(v);
      }
    });
    target.onTimeRateText = Utils.findRequiredViewAsType(source, R.id.on_time_rate_text, "field 'onTimeRateText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.on_time_rate_layout, "field 'onTimeRateLayout' and method 'onClick'");
    target.onTimeRateLayout = Utils.castView(view, R.id.on_time_rate_layout, "field 'onTimeRateLayout'", LinearLayout.class);
    onTimeRateLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.positiveRatioText = Utils.findRequiredViewAsType(source, R.id.positive_ratio_text, "field 'positiveRatioText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.positive_ratio_layout, "field 'positiveRatioLayout' and method 'onClick'");
    target.positiveRatioLayout = Utils.castView(view, R.id.positive_ratio_layout, "field 'positiveRatioLayout'", LinearLayout.class);
    positiveRatioLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.realNameCertificationIcon = Utils.findRequiredViewAsType(source, R.id.real_name_certification_icon, "field 'realNameCertificationIcon'", ImageView.class);
    target.realNameCertificationText = Utils.findRequiredViewAsType(source, R.id.real_name_certification_text, "field 'realNameCertificationText'", TextView.class);
    target.educationCertificationIcon = Utils.findRequiredViewAsType(source, R.id.education_certification_icon, "field 'educationCertificationIcon'", ImageView.class);
    target.educationCertificationText = Utils.findRequiredViewAsType(source, R.id.education_certification_text, "field 'educationCertificationText'", TextView.class);
    target.teacherCertificationIcon = Utils.findRequiredViewAsType(source, R.id.teacher_certification_icon, "field 'teacherCertificationIcon'", ImageView.class);
    target.teacherCertificationText = Utils.findRequiredViewAsType(source, R.id.teacher_certification_text, "field 'teacherCertificationText'", TextView.class);
    target.hqCertificationText = Utils.findRequiredViewAsType(source, R.id.hq_certification_text, "field 'hqCertificationText'", TextView.class);
    target.hqCertificationIcon = Utils.findRequiredViewAsType(source, R.id.hq_certification_icon, "field 'hqCertificationIcon'", ImageView.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", HQTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.scrollableLayout = Utils.findRequiredViewAsType(source, R.id.scrollableLayout, "field 'scrollableLayout'", SuspendedLayout.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'frameLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.consult_teacher_view, "field 'consultTeacherView' and method 'onClick'");
    target.consultTeacherView = Utils.castView(view, R.id.consult_teacher_view, "field 'consultTeacherView'", LinearLayout.class);
    consultTeacherLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.consultTeacherLine = Utils.findRequiredViewAsType(source, R.id.consult_teacher_line, "field 'consultTeacherLine'", ImageView.class);
    // The startIMButton field is bound to the call_assistant_view id; the field name and the id
    // name differ.
    view = Utils.findRequiredView(source, R.id.call_assistant_view, "field 'startIMButton' and method 'onClick'");
    target.startIMButton = Utils.castView(view, R.id.call_assistant_view, "field 'startIMButton'", LinearLayout.class);
    startIMButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_course_btn_view, "field 'selectCourseBtnView' and method 'onClick'");
    target.selectCourseBtnView = Utils.castView(view, R.id.select_course_btn_view, "field 'selectCourseBtnView'", LinearLayout.class);
    // This assigns the binding's private field, not target.selectCourseBtnView, which was set on
    // the line above.
    selectCourseBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.linearLayoutBottom = Utils.findRequiredViewAsType(source, R.id.linear_layout_bottom, "field 'linearLayoutBottom'", LinearLayout.class);
    target.selectCourseView = Utils.findRequiredViewAsType(source, R.id.select_course_view, "field 'selectCourseView'", SelectCourseView.class);
    target.teacherPhoto = Utils.findRequiredViewAsType(source, R.id.teacher_photo, "field 'teacherPhoto'", ImageView.class);
    target.teacherPriceLayout = Utils.findRequiredViewAsType(source, R.id.teacher_price_layout, "field 'teacherPriceLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.return_top, "field 'returnTop' and method 'onClick'");
    target.returnTop = Utils.castView(view, R.id.return_top, "field 'returnTop'", ImageView.class);
    returnTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // No class is passed here, so no cast happens and any view class is accepted for
    // tryContentLine.
    target.tryContentLine = Utils.findRequiredView(source, R.id.try_content_line, "field 'tryContentLine'");
    view = Utils.findRequiredView(source, R.id.try_content_layout, "field 'tryContentLayout' and method 'onClick'");
    target.tryContentLayout = Utils.castView(view, R.id.try_content_layout, "field 'tryContentLayout'", LinearLayout.class);
    tryContentLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // certification_layout gets only a listener. target has no field for it, so unbind only
    // detaches that listener.
    view = Utils.findRequiredView(source, R.id.certification_layout, "method 'onClick'");
    certificationLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * A subclass that overrides unbind must call this method. It nulls the 36 target fields,
   * detaches the nine listeners, and then clears target.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.stars = null;
    target.teacherName = null;
    target.teacherSex = null;
    target.teacherPrice = null;
    target.teacherIntroduction = null;
    target.teachAgeText = null;
    target.teachAgeLayout = null;
    target.teachTimeText = null;
    target.teachTimeLayout = null;
    target.onTimeRateText = null;
    target.onTimeRateLayout = null;
    target.positiveRatioText = null;
    target.positiveRatioLayout = null;
    target.realNameCertificationIcon = null;
    target.realNameCertificationText = null;
    target.educationCertificationIcon = null;
    target.educationCertificationText = null;
    target.teacherCertificationIcon = null;
    target.teacherCertificationText = null;
    target.hqCertificationText = null;
    target.hqCertificationIcon = null;
    target.tablayout = null;
    target.viewpager = null;
    target.scrollableLayout = null;
    target.frameLayout = null;
    target.consultTeacherView = null;
    target.consultTeacherLine = null;
    target.startIMButton = null;
    target.selectCourseBtnView = null;
    target.linearLayoutBottom = null;
    target.selectCourseView = null;
    target.teacherPhoto = null;
    target.teacherPriceLayout = null;
    target.returnTop = null;
    target.tryContentLine = null;
    target.tryContentLayout = null;

    // Listeners are removed through the binding's stored views, because the target's fields were
    // already nulled above.
    teachTimeLayoutView.setOnClickListener(null);
    teachTimeLayoutView = null;
    onTimeRateLayoutView.setOnClickListener(null);
    onTimeRateLayoutView = null;
    positiveRatioLayoutView.setOnClickListener(null);
    positiveRatioLayoutView = null;
    consultTeacherLayoutView.setOnClickListener(null);
    consultTeacherLayoutView = null;
    startIMButtonView.setOnClickListener(null);
    startIMButtonView = null;
    selectCourseBtnView.setOnClickListener(null);
    selectCourseBtnView = null;
    returnTopView.setOnClickListener(null);
    returnTopView = null;
    tryContentLayoutView.setOnClickListener(null);
    tryContentLayoutView = null;
    certificationLayoutView.setOnClickListener(null);
    certificationLayoutView = null;
    // target is cleared last; the null check at the top of unbind relies on this.
    this.target = null;
  }
}
