/*
 * Runnable that onTaskStart posts with a 200 ms delay when the fragment's refreshing flag is set,
 * turning on the swipe-refresh spinner while a course list task runs.
 */
package com.peltaren.uschool.activities.main.course.coursefragment.courselist;

final class ShowRefreshRunnable implements Runnable {

    private final CourseListTaskListener callback;

    private ShowRefreshRunnable(CourseListTaskListener callback) {
        this.callback = callback;
    }

    public static Runnable create(CourseListTaskListener callback) {
        return new ShowRefreshRunnable(callback);
    }

    @Override public void run() {
        callback.fragment.refreshLayout.setRefreshing(true);
    }
}
