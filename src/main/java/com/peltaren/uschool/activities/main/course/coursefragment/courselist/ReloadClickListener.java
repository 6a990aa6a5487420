/*
 * Reload button handler: it sets the fragment's refreshing flag before calling loadPage(2), so
 * onTaskStart for the new task shows the spinner while the list reloads from offset 0.
 */
package com.peltaren.uschool.activities.main.course.coursefragment.courselist;

import android.view.View;

final class ReloadClickListener implements View.OnClickListener {

    private final CourseListFragment fragment;

    private ReloadClickListener(CourseListFragment fragment) {
        this.fragment = fragment;
    }


    public static View.OnClickListener create(CourseListFragment fragment) {
        return new ReloadClickListener(fragment);
    }

    @Override public void onClick(View v) {
        fragment.refreshing = true;
        fragment.loadPage(2);
    }
}
