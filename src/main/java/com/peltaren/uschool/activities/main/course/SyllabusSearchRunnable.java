package com.peltaren.uschool.activities.main.course;

import android.support.annotation.NonNull;

import com.peltaren.uschool.activities.main.course.syllabus.SyllabusFragment;

/**
 * Passes a year-month string to the syllabus page.
 */
final class SyllabusSearchRunnable implements Runnable {

    private final CourseAndSyllabusFragment fragment;
    private final String query;

    private SyllabusSearchRunnable(CourseAndSyllabusFragment fragment, String query) {
        this.fragment = fragment;
        this.query = query;
    }

    @NonNull
    public static Runnable create(CourseAndSyllabusFragment fragment, String query) {
        return new SyllabusSearchRunnable(fragment, query);
    }

    @Override
    public void run() {
        // This is null if the syllabus page has not been created yet. In that case the query is
        // dropped.
        SyllabusFragment syllabusFragment = fragment.getSyllabusFragment();
        if (syllabusFragment != null) {
            syllabusFragment.setYearMonth(query);
        }
    }
}
