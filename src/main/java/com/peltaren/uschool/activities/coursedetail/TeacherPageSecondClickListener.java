/*
 * Opens the teacher page for the activity's current course when the confirm dialog's second button
 * is pressed, passing the same values as the renew button.
 */
package com.peltaren.uschool.activities.coursedetail;

import com.zennotor.common.widget.ConfirmDialog;
import com.peltaren.uschool.activities.teacherpage.TeacherPageActivity;

final class TeacherPageSecondClickListener implements ConfirmDialog.OnSecondButtonClickListener{

    private final CourseDetailActivity activity;

    private TeacherPageSecondClickListener(CourseDetailActivity activity) {
        this.activity = activity;
    }

    public static ConfirmDialog.OnSecondButtonClickListener create(CourseDetailActivity activity){
        return new TeacherPageSecondClickListener(activity);
    }
    @Override
    public void onSecondClick() {
        // Reads activity.course at click time rather than at creation, so it uses the course from
        // the latest load.
        TeacherPageActivity.start(activity, activity.course.getTeacher().getId(), activity.course.getGrade(), activity.course.getStage(), activity.course.getSubject().getId() + "");
    }
}
