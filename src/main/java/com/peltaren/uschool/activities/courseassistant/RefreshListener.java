/*
 * Forwards swipe-to-refresh gestures to the activity's loadData, which reloads the first page.
 * Instances are made only through create, since the constructor is private.
 */
package com.peltaren.uschool.activities.courseassistant;

import android.support.v4.widget.SwipeRefreshLayout;

final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private final CourseAssistantActivity activity;

    private RefreshListener(CourseAssistantActivity activity) {
        this.activity = activity;
    }

    public static SwipeRefreshLayout.OnRefreshListener create(CourseAssistantActivity activity) {
        return new RefreshListener(activity);
    }

    @Override
    public void onRefresh() {
        activity.loadData();
    }
}
