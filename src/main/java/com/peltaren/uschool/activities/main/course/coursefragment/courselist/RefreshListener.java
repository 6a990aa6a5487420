/*
 * Pull-to-refresh handler for the course list: each pull calls loadPage(2), so the request starts
 * at offset 0 and the arriving result replaces the shown courses.
 */
package com.peltaren.uschool.activities.main.course.coursefragment.courselist;

import android.support.v4.widget.SwipeRefreshLayout;

final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    private final CourseListFragment fragment;

    private RefreshListener(CourseListFragment fragment) {
        this.fragment = fragment;
    }

    public static SwipeRefreshLayout.OnRefreshListener create(CourseListFragment fragment) {
        return new RefreshListener(fragment);
    }

    @Override public void onRefresh() {
        fragment.loadPage(2);
    }
}
