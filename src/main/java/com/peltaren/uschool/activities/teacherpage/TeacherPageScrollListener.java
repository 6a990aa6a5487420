/*
 * Passes each int from the SuspendedLayout scroll callback unchanged to the activity's
 * onScrolledInternal. The constructor is private, so instances come only from create.
 */
package com.peltaren.uschool.activities.teacherpage;

import com.zennotor.common.widget.suspendedlayout.SuspendedLayout;

final class TeacherPageScrollListener implements SuspendedLayout.OnScrollListener {

    private final TeacherPageActivity activity;

    private TeacherPageScrollListener(TeacherPageActivity activity) {
        this.activity = activity;
    }

    public static SuspendedLayout.OnScrollListener create(TeacherPageActivity activity) {
        return new TeacherPageScrollListener(activity);
    }

    @Override
    public void onScrolled(int i) {
        activity.onScrolledInternal(i);
    }

}
