/*
 * Sends a year-month string to the syllabus page when the posted Handler run executes. The page is
 * looked up at run time, not when forwardToSyllabus is called.
 */
package com.peltaren.uschool.activities.main.course;

import android.support.annotation.NonNull;

import com.peltaren.uschool.activities.main.course.syllabus.SyllabusFragment;

final class SyllabusSearchRunnable implements Runnable {

    private final CourseAndSyllabusFragment fragment;
    /**
     * Passed unchanged to SyllabusFragment.setYearMonth; its format is not checked here.
     */
    private final String yearMonth;

    private SyllabusSearchRunnable(CourseAndSyllabusFragment fragment, String yearMonth) {
        this.fragment = fragment;
        this.yearMonth = yearMonth;
    }

    @NonNull
    public static Runnable create(CourseAndSyllabusFragment fragment, String yearMonth) {
        return new SyllabusSearchRunnable(fragment, yearMonth);
    }

    @Override
    public void run() {
        // This is null if the syllabus page has not been created yet. In that case yearMonth is
        // dropped.
        SyllabusFragment syllabusFragment = fragment.getSyllabusFragment();
        if (syllabusFragment != null) {
            syllabusFragment.setYearMonth(yearMonth);
        }
    }
}
