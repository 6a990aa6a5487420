/*
 * Turns a click into a call to the activity's onClickInternal, passing the TeacherDetailInfo fixed
 * at creation together with the clicked view.
 */
package com.peltaren.uschool.activities.teacherpage;

import android.view.View;

import com.peltaren.uschool.model.teacherpage.TeacherDetailInfo;

final class TeacherPageClickListener implements View.OnClickListener {

    private final TeacherPageActivity activity;
    private final TeacherDetailInfo info;

    private TeacherPageClickListener(TeacherPageActivity activity, TeacherDetailInfo info) {
        this.activity = activity;
        this.info = info;
    }

    /**
     * The constructor is private, so this is the only way to build one, and each call returns a
     * new instance.
     */
    public static View.OnClickListener create(TeacherPageActivity activity, TeacherDetailInfo info) {
        return new TeacherPageClickListener(activity, info);
    }

    @Override
    public void onClick(View view) {
        activity.onClickInternal(info, view);
    }

}
