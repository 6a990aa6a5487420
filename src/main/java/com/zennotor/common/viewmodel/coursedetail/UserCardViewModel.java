/*
 * Builds the teacher card from a student's Course through the one static converter, then hands out
 * the card's texts and a dial handler. Every field starts as "". The converter leaves that value
 * in place for the parts the course lacks, such as the teacher's name and image when there is no
 * teacher.
 */
package com.zennotor.common.viewmodel.coursedetail;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.zennotor.common.model.Course;
import com.zennotor.common.model.Teacher;

/** The teacher card at the top of a course: teacher, grade and subject, status, hours, assistant. */
public class UserCardViewModel {

    private String title = "";
    private String status = "";
    private String name = "";
    private String imageUrl = "";
    private String subDescription = "";
    private String consultObject = "";
    private String assistantPhone = "";

    public static UserCardViewModel convertFromStudentCourse(Course course) {
        UserCardViewModel card = new UserCardViewModel();
        Teacher teacher = course.getTeacher();
        if (teacher != null) {
            card.name = teacher.getName();
            card.imageUrl = teacher.getImgUrl();
        }
        // A missing grade model and a missing grade both leave the grade empty rather than
        // failing.
        String grade = course.getGradeModel() == null || course.getGradeModel().getGrade() == null
                ? "" : course.getGradeModel().getGrade().gradeName;
        // Grade and subject are joined with no separator, so the title is the subject alone when
        // the grade is missing.
        card.title = grade + (course.getSubject() == null ? "" : course.getSubject().getName());
        card.status = course.getCourseStatus();
        // Hours are shown as given: a duration of 20 hours reads "共20小时".
        card.subDescription = course.getDuration() == null ? "" : "共" + course.getDuration().getHours() + "小时";
        card.assistantPhone = course.getAssistantPhone();
        // The consult label appears only when there is a number to dial.
        card.consultObject = TextUtils.isEmpty(card.assistantPhone) ? "" : "助教";
        return card;
    }

    public String getTitle() {
        return title;
    }

    public String getStatus() {
        return status;
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getSubDescription() {
        return subDescription;
    }

    public String getConsultObject() {
        return consultObject;
    }

    /** Dials the course's assistant (does nothing when the course has none). */
    public View.OnClickListener getOnRightDialListener(final Context context) {
        // assistantPhone is read at tap time. ACTION_DIAL opens the dialer with the number filled
        // in and does not place the call itself.
        return v -> {
            if (!TextUtils.isEmpty(assistantPhone)) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + assistantPhone));
                // NEW_TASK lets the intent start from a context that is not an activity, such as
                // the application context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        };
    }
}
