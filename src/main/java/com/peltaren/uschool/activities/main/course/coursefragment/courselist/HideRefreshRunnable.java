/*
 * Runnable that handleResult posts 200 ms after every completed course list task, stopping the
 * fragment's swipe-refresh spinner whether the load succeeded or failed.
 */
package com.peltaren.uschool.activities.main.course.coursefragment.courselist;

final class HideRefreshRunnable implements Runnable {

    private final CourseListTaskListener callback;

    private HideRefreshRunnable(CourseListTaskListener callback) {
        this.callback = callback;
    }

    public static Runnable create(CourseListTaskListener callback) {
        return new HideRefreshRunnable(callback);
    }

    @Override public void run() {
        callback.fragment.refreshLayout.setRefreshing(false);
    }
}
