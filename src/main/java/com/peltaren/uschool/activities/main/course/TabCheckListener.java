/*
 * Handles a tab being checked in the course/syllabus radio group. It reports an analytics event
 * and moves the host's pager to the matching page. The move uses the host's smoothScroll flag,
 * which is then set back to true.
 */
package com.peltaren.uschool.activities.main.course;

import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.widget.RadioGroup;

import com.peltaren.uschool.R;
import com.umeng.analytics.MobclickAgent;

final class TabCheckListener implements RadioGroup.OnCheckedChangeListener {

    private final CourseAndSyllabusFragment fragment;

    private TabCheckListener(CourseAndSyllabusFragment fragment) {
        this.fragment = fragment;
    }

    @NonNull
    public static RadioGroup.OnCheckedChangeListener create(CourseAndSyllabusFragment fragment) {
        return new TabCheckListener(fragment);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // Button ids map to the page indices from initPages: course is 0 and syllabus is 1. Any
        // other id does nothing.
        switch (checkedId) {
            case R.id.rb_curriculum_selection_curriculum:
                MobclickAgent.onEvent(fragment.getActivity(), "16020");//课程
                fragment.noScrollViewPage.setCurrentItem(0, fragment.smoothScroll);
                // Reset right after the move, so only the single change that a caller requested
                // without animation skips it, and later taps animate again.
                fragment.smoothScroll = true;
                break;
            case R.id.rb_curriculum_selection_syllabus:
                MobclickAgent.onEvent(fragment.getActivity(), "16027");//课程表
                fragment.noScrollViewPage.setCurrentItem(1, fragment.smoothScroll);
                fragment.smoothScroll = true;
                break;
        }
    }
}
