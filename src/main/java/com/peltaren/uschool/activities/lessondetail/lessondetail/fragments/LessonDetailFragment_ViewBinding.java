/*
 * Connects LessonDetailFragment's view fields to the views of its inflated layout, and later
 * releases them. The constructor looks up each id in the source view with
 * Utils.findRequiredViewAsType and stores the result in the matching field of the target. unbind
 * sets every one of those fields back to null and then drops the target, so a second unbind
 * throws. Each field assigned in the constructor is also cleared in unbind, so adding or removing
 * a bound field in the fragment means editing both places here.
 */
package com.peltaren.uschool.activities.lessondetail.lessondetail.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennotor.common.widget.StarRatingBar;
import com.zennotor.common.widget.businesswidget.DoorPasswordView;
import com.peltaren.uschool.R;

public class LessonDetailFragment_ViewBinding<T extends LessonDetailFragment>
        implements Unbinder {
    /**
     * Held until unbind; a null value marks this binding as already released.
     */
    protected T target;

    /**
     * Runs on the UI thread. The source must be the root the fragment's layout was inflated into,
     * and every listed id must exist there as the given class, or the required lookup raises an
     * error.
     */
    @UiThread public LessonDetailFragment_ViewBinding(T target, View source) {
        this.target = target;

        // The quoted text names the field and appears in the error message when this lookup fails.
        target.adjustLessonTimeTv = Utils.findRequiredViewAsType(source,
                R.id.adjust_lesson_time_tv, "field 'adjustLessonTimeTv'",
                TextView.class);
        target.adjustLessonStateTv = Utils.findRequiredViewAsType(source,
                R.id.adjust_lesson_state_tv, "field 'adjustLessonStateTv'",
                TextView.class);
        target.adjustLessonArea = Utils.findRequiredViewAsType(source,
                R.id.adjust_lesson_area, "field 'adjustLessonArea'",
                LinearLayout.class);
        target.starLevelView = Utils.findRequiredViewAsType(source,
                R.id.star_level_view, "field 'starLevelView'",
                StarRatingBar.class);
        target.studentBehaviorDescribeTv = Utils.findRequiredViewAsType(source,
                R.id.student_behavior_describe_tv, "field 'studentBehaviorDescribeTv'",
                TextView.class);
        target.scoreStudyAttitude = Utils.findRequiredViewAsType(source,
                R.id.score_study_attitude, "field 'scoreStudyAttitude'",
                TextView.class);
        target.scoreStudyEffect = Utils.findRequiredViewAsType(source,
                R.id.score_study_effect, "field 'scoreStudyEffect'",
                TextView.class);
        target.scoreStudyResult = Utils.findRequiredViewAsType(source,
                R.id.score_study_result, "field 'scoreStudyResult'",
                TextView.class);
        target.studentBehaviorArea = Utils.findRequiredViewAsType(source,
                R.id.student_behavior_area, "field 'studentBehaviorArea'",
                LinearLayout.class);
        target.rectBtnView = Utils.findRequiredViewAsType(source, R.id.rect_btn_view,
                "field 'rectBtnView'", TextView.class);
        target.classBeginTimeTv = Utils.findRequiredViewAsType(source,
                R.id.class_begin_time_tv, "field 'classBeginTimeTv'",
                TextView.class);
        target.schoolNameTv = Utils.findRequiredViewAsType(source, R.id.school_name_tv,
                "field 'schoolNameTv'", TextView.class);
        target.distanceTv = Utils.findRequiredViewAsType(source, R.id.distance_tv,
                "field 'distanceTv'", TextView.class);
        target.distanceContentLl = Utils.findRequiredViewAsType(source,
                R.id.distance_content_ll, "field 'distanceContentLl'",
                LinearLayout.class);
        target.schoolAddressTv = Utils.findRequiredViewAsType(source,
                R.id.school_address_tv, "field 'schoolAddressTv'",
                TextView.class);
        target.seatNumberTv = Utils.findRequiredViewAsType(source,
                R.id.seat_number_tv, "field 'seatNumberTv'", TextView.class);
        target.schoolDetailBtn = Utils.findRequiredViewAsType(source,
                R.id.school_detail_btn, "field 'schoolDetailBtn'",
                TextView.class);
        target.classInfoContainer = Utils.findRequiredViewAsType(source,
                R.id.class_info_container, "field 'classInfoContainer'",
                LinearLayout.class);
        target.lessonTimeItemContainer = Utils.findRequiredViewAsType(source,
                R.id.lesson_time_item_container, "field 'lessonTimeItemContainer'",
                LinearLayout.class);
        target.lessonTimeArea = Utils.findRequiredViewAsType(source,
                R.id.lesson_time_area, "field 'lessonTimeArea'",
                LinearLayout.class);
        // The id tag_tv fills the field classLateTag, so field names here follow the fragment's
        // fields, not the layout ids.
        target.classLateTag = Utils.findRequiredViewAsType(source, R.id.tag_tv,
                "field 'classLateTag'", TextView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view,
                "field 'scrollView'", ScrollView.class);
        target.doorPasswordView = Utils.findRequiredViewAsType(source,
                R.id.door_password_view, "field 'doorPasswordView'",
                DoorPasswordView.class);
    }

    /**
     * Any subclass that overrides this must call it, or the fields listed here stay bound.
     */
    @CallSuper @Override public void unbind() {
        T target = this.target;
        // Guards against a second call, after which target is null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing the fields drops the fragment's references to views of a layout that may
        // already be destroyed while the fragment itself lives on.
        target.adjustLessonTimeTv = null;
        target.adjustLessonStateTv = null;
        target.adjustLessonArea = null;
        target.starLevelView = null;
        target.studentBehaviorDescribeTv = null;
        target.scoreStudyAttitude = null;
        target.scoreStudyEffect = null;
        target.scoreStudyResult = null;
        target.studentBehaviorArea = null;
        target.rectBtnView = null;
        target.classBeginTimeTv = null;
        target.schoolNameTv = null;
        target.distanceTv = null;
        target.distanceContentLl = null;
        target.schoolAddressTv = null;
        target.seatNumberTv = null;
        target.schoolDetailBtn = null;
        target.classInfoContainer = null;
        target.lessonTimeItemContainer = null;
        target.lessonTimeArea = null;
        target.classLateTag = null;
        target.scrollView = null;
        target.doorPasswordView = null;

        this.target = null;
    }
}
