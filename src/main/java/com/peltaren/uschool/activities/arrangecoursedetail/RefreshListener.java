/*
 * Passes a swipe-to-refresh gesture to the activity's presenter, so pulling down runs the same
 * load as on create and on reload.
 */
package com.peltaren.uschool.activities.arrangecoursedetail;

import android.support.v4.widget.SwipeRefreshLayout;

final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private final ArrangeCourseDetailActivity activity;

    private RefreshListener(ArrangeCourseDetailActivity activity) {
        this.activity = activity;
    }

    public static SwipeRefreshLayout.OnRefreshListener create(ArrangeCourseDetailActivity activity) {
        return new RefreshListener(activity);
    }

    @Override
    public void onRefresh() {
        // Reads the presenter field at refresh time, so it always uses the presenter the activity
        // holds at that moment.
        activity.presenter.load();
    }
}
