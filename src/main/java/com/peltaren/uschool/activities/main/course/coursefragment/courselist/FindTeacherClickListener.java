/*
 * Click listener for the find-teacher button, wired in CourseListFragment.setupListeners; each
 * click calls openSubjectSearch, which starts SubjectSearchActivity with the cached teach
 * subjects.
 */
package com.peltaren.uschool.activities.main.course.coursefragment.courselist;

import android.view.View;

final class FindTeacherClickListener implements View.OnClickListener {

    private final CourseListFragment fragment;

    private FindTeacherClickListener(CourseListFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(CourseListFragment fragment) {
        return new FindTeacherClickListener(fragment);
    }

    @Override public void onClick(View v) {
        fragment.openSubjectSearch();
    }
}
