/*
 * Runnable that CourseListTaskListener.onCancel posts with a 200 ms delay; it stops the fragment's
 * swipe-refresh spinner after a course list task is cancelled.
 */
package com.peltaren.uschool.activities.main.course.coursefragment.courselist;

final class CancelRefreshRunnable implements Runnable {

    private final CourseListTaskListener callback;

    private CancelRefreshRunnable(CourseListTaskListener callback) {
        this.callback = callback;
    }

    public static Runnable create(CourseListTaskListener callback) {
        return new CancelRefreshRunnable(callback);
    }

    @Override public void run() {
        callback.fragment.refreshLayout.setRefreshing(false);
    }
}
