/*
 * Forwards taps on the activity's right toolbar button to callTeacher; the private constructor and
 * static factory hand callers only a plain View.OnClickListener.
 */
package com.peltaren.uschool.activities.reservecourse.selectcoursearea;

import android.view.View;

final class AddressClickListener implements View.OnClickListener {
    private final SelectCourseAreaActivity activity;

    private AddressClickListener(SelectCourseAreaActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(SelectCourseAreaActivity activity) {
        return new AddressClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.callTeacher();
    }
}
