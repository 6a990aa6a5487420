/*
 * A click listener that forwards each click and its view to SelectSchoolTimeActivity through
 * access$4200, using the activity given to create.
 */
package com.peltaren.uschool.activities.reservecourse.selectcoursetime;

import android.view.View;

final class TeacherContactBuilder implements View.OnClickListener {
    private final SelectSchoolTimeActivity activity;

    private TeacherContactBuilder(SelectSchoolTimeActivity activity) {
        this.activity = activity;
    }

    /**
     * The private constructor makes this factory the only way to build the listener.
     */
    public static View.OnClickListener create(SelectSchoolTimeActivity activity) {
        return new TeacherContactBuilder(activity);
    }

    @Override public void onClick(View view) {
        SelectSchoolTimeActivity.access$4200(activity, view);
    }
}
