/*
 * Implements ButterKnife's Unbinder for HeaderHolder. The constructor finds each bound view in the
 * item view, assigns it to the holder's field, and wires the four click views to holder methods
 * through DebouncingOnClickListener. It keeps those four views only so unbind can detach their
 * listeners. unbind clears every field it set and then its own target, so a second call throws
 * IllegalStateException.
 */
package com.peltaren.uschool.activities.main.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import banner.BannerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennotor.common.widget.businesswidget.DoorPasswordView;
import com.peltaren.uschool.R;

public class HeaderHolder_ViewBinding<T extends HeaderHolder> implements Unbinder {
    /**
     * Non-null while bound. unbind uses its null state to detect a second call.
     */
    protected T target;

    /**
     * These references exist only so unbind can remove the click listeners. Two of these views
     * have no field on the holder.
     */
    private View bannerClickView;
    private View studentAssessmentView;
    private View parentAssessmentView;
    private View reloadView;


    @UiThread
    public HeaderHolder_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with an error naming the field and method if the id is absent.
        // The description string is used only for that message.
        view = Utils.findRequiredView(source, R.id.home_banner, "field 'banner' and method 'gotoWebViewActivity'");
        // castView checks that the found view is really a BannerView before it is assigned.
        target.banner = Utils.castView(view, R.id.home_banner, "field 'banner'", BannerView.class);
        bannerClickView = view;
        // The debouncing listener suppresses rapid repeated clicks before forwarding to
        // gotoWebViewActivity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.gotoWebViewActivity();
            }
        });

        // Typed fields go through findRequiredViewAsType. Fields declared as plain View, such as
        // homeFragmentOldUserContent, use findRequiredView with no cast.
        target.starTeacherErrorView = Utils.findRequiredViewAsType(source, R.id.star_teacher_error_view, "field 'starTeacherErrorView'", LinearLayout.class);
        target.starTeacherNullView = Utils.findRequiredViewAsType(source, R.id.star_teacher_null_view, "field 'starTeacherNullView'", LinearLayout.class);
        target.starTeacherTitle = Utils.findRequiredViewAsType(source, R.id.star_teacher_title, "field 'starTeacherTitle'", LinearLayout.class);
        target.monthTv = Utils.findRequiredViewAsType(source, R.id.month_tv, "field 'monthTv'", TextView.class);
        target.dayTv = Utils.findRequiredViewAsType(source, R.id.day_tv, "field 'dayTv'", TextView.class);
        target.teacherGradeSubjectTv = Utils.findRequiredViewAsType(source, R.id.teacher_grade_subject_tv, "field 'teacherGradeSubjectTv'", TextView.class);
        target.courseTimeTv = Utils.findRequiredViewAsType(source, R.id.course_time_tv, "field 'courseTimeTv'", TextView.class);
        target.courseAddressTv = Utils.findRequiredViewAsType(source, R.id.course_address_tv, "field 'courseAddressTv'", TextView.class);
        target.teachSubjectContainer = Utils.findRequiredViewAsType(source, R.id.teach_subjects_container, "field 'teachSubjectContainer'", GridView.class);
        target.doorPasswordView = Utils.findRequiredViewAsType(source, R.id.door_password_view, "field 'doorPasswordView'", DoorPasswordView.class);
        target.homeFragmentOldUserContent = Utils.findRequiredView(source, R.id.home_fragment_old_user_content, "field 'homeFragmentOldUserContent'");
        target.recentLessonNone = Utils.findRequiredViewAsType(source, R.id.recent_lesson_no_lesson, "field 'recentLessonNone'", TextView.class);
        target.recentLessonContainer = Utils.findRequiredView(source, R.id.recent_lesson_container, "field 'recentLessonContainer'");
        target.recentLessonButtonsTopDivider = Utils.findRequiredView(source, R.id.recent_lesson_buttons_top_divider, "field 'recentLessonButtonsTopDivider'");
        target.recentLessonButtonsTopPlaceHold = Utils.findRequiredView(source, R.id.recent_lesson_buttons_top_place_hold, "field 'recentLessonButtonsTopPlaceHold'");
        target.recentLessonButtonsLl = Utils.findRequiredView(source, R.id.recent_lesson_buttons_ll, "field 'recentLessonButtonsLl'");
        target.iWantArrangeLesson = Utils.findRequiredView(source, R.id.home_fragment_i_want_arrange_lesson, "field 'iWantArrangeLesson'");
        target.iWantChangeLesson = Utils.findRequiredView(source, R.id.home_fragment_i_want_change_lesson, "field 'iWantChangeLesson'");
        target.homeFragmentLessonTryContent = Utils.findRequiredView(source, R.id.home_fragment_lesson_try_content, "field 'homeFragmentLessonTryContent'");
        target.homeFragmentLessonHaveNotTry = Utils.findRequiredView(source, R.id.home_fragment_listening_have_not_try, "field 'homeFragmentLessonHaveNotTry'");
        target.homeFragmentLessonHaveTried = Utils.findRequiredView(source, R.id.home_fragment_listening_have_tried, "field 'homeFragmentLessonHaveTried'");
        target.homeFragmentArrangedPersonCount = Utils.findRequiredViewAsType(source, R.id.home_fragment_arranged_person_count, "field 'homeFragmentArrangedPersonCount'", TextView.class);
        target.homeFragmentArrangedLessonName = Utils.findRequiredViewAsType(source, R.id.home_fragment_arranged_lesson_name, "field 'homeFragmentArrangedLessonName'", TextView.class);

        // The assessment and reload views are bound for their click methods only, so only the
        // local reference is kept.
        view = Utils.findRequiredView(source, R.id.student_assessment, "method 'studentAssessment'");
        studentAssessmentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.studentAssessment();
            }
        });

        view = Utils.findRequiredView(source, R.id.parent_assessment, "method 'parentAssessment'");
        parentAssessmentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.parentAssessment();
            }
        });

        view = Utils.findRequiredView(source, R.id.reload_btn, "method 'reloadData'");
        reloadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.reloadData();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reads the target once so the null check and the clearing below act on the same instance.
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Clears every field set in the constructor so the holder no longer refers to the item's
        // views.
        target.banner = null;
        target.starTeacherErrorView = null;
        target.starTeacherNullView = null;
        target.starTeacherTitle = null;
        target.monthTv = null;
        target.dayTv = null;
        target.teacherGradeSubjectTv = null;
        target.courseTimeTv = null;
        target.courseAddressTv = null;
        target.teachSubjectContainer = null;
        target.doorPasswordView = null;
        target.homeFragmentOldUserContent = null;
        target.recentLessonNone = null;
        target.recentLessonContainer = null;
        target.recentLessonButtonsTopDivider = null;
        target.recentLessonButtonsTopPlaceHold = null;
        target.recentLessonButtonsLl = null;
        target.iWantArrangeLesson = null;
        target.iWantChangeLesson = null;
        target.homeFragmentLessonTryContent = null;
        target.homeFragmentLessonHaveNotTry = null;
        target.homeFragmentLessonHaveTried = null;
        target.homeFragmentArrangedPersonCount = null;
        target.homeFragmentArrangedLessonName = null;

        // Listeners are detached from the stored views before those references are dropped,
        // because the views may outlive this binder.
        bannerClickView.setOnClickListener(null);
        bannerClickView = null;
        studentAssessmentView.setOnClickListener(null);
        studentAssessmentView = null;
        parentAssessmentView.setOnClickListener(null);
        parentAssessmentView = null;
        reloadView.setOnClickListener(null);
        reloadView = null;

        // Cleared last, which makes any later unbind call fail the check above.
        this.target = null;
    }
}
