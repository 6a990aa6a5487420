/*
 * Wraps a StudyFragment as a View.OnClickListener, used for the study guide shown by GuideHelper,
 * so that a click opens the study report through enterStudyReportActivity.
 */
package com.peltaren.uschool.activities.main.study;

import android.view.View;

final class StudyReportClickListener implements View.OnClickListener {
    private final StudyFragment fragment;

    private StudyReportClickListener(StudyFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(StudyFragment fragment) {
        return new StudyReportClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        fragment.enterStudyReportActivity();
    }
}
