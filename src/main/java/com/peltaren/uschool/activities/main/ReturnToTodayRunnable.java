/*
 * Runs one handler message after openLessonTab's tab switch. It reads the course fragment from key
 * 4 of MainActivity's map and moves it to page 0.
 */
package com.peltaren.uschool.activities.main;

import com.peltaren.uschool.activities.main.course.CourseAndSyllabusFragment;

final class ReturnToTodayRunnable implements Runnable {
    private final MainActivity activity;

    private ReturnToTodayRunnable(MainActivity activity) {
        this.activity = activity;
    }

    public static Runnable create(MainActivity activity) {
        return new ReturnToTodayRunnable(activity);
    }

    @Override
    public void run() {
        CourseAndSyllabusFragment courseFragment = (CourseAndSyllabusFragment) activity.fragments.get(4);
        courseFragment.showPage(0, false);
    }
}
