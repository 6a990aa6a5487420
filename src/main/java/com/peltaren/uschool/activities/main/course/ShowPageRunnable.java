package com.peltaren.uschool.activities.main.course;

import android.support.annotation.NonNull;

/**
 * Switches the outer tab by checking a radio button, so TabCheckListener does the actual page
 * change.
 */
final class ShowPageRunnable implements Runnable {

    private final CourseAndSyllabusFragment fragment;
    private final int page;
    private final boolean smoothScroll;

    private ShowPageRunnable(CourseAndSyllabusFragment fragment, int page, boolean smoothScroll) {
        this.fragment = fragment;
        this.page = page;
        this.smoothScroll = smoothScroll;
    }

    @NonNull
    public static Runnable create(CourseAndSyllabusFragment fragment, int page, boolean smoothScroll) {
        return new ShowPageRunnable(fragment, page, smoothScroll);
    }

    @Override
    public void run() {
        switch (page) {
            case 0:
                // The flag is set before setChecked because the listener reads it synchronously.
                // If the button is already checked, no change fires, so the flag is left alone.
                if (!fragment.selectionCourseView.isChecked()) {
                    fragment.smoothScroll = smoothScroll;
                }
                fragment.selectionCourseView.setChecked(true);
                break;
            case 1:
                if (!fragment.selectionSyllabusView.isChecked()) {
                    fragment.smoothScroll = smoothScroll;
                }
                fragment.selectionSyllabusView.setChecked(true);
                break;
            // Indices other than 0 and 1 are ignored.
            default:
                break;
        }

    }
}
