/*
 * Click listener for a non-photo homework row that is not yet done. On click it reads the current
 * lesson from LessonDetailActivity and starts practice for this homework through
 * QuestionDetailPracticeActivity. It passes the host, the title, and string forms of the subject,
 * stage and provide type ids.
 */
package com.peltaren.uschool.activities.lessondetail.lessondetail.fragments.homework;

import android.view.View;

import com.zennotor.common.activtiy.basemodule.base.BaseActivity2;
import com.zennotor.common.model.Homework;
import com.zennotor.common.model.Subject;
import com.zennotor.common.model.lesson.Lesson;
import com.peltaren.uschool.activities.lessondetail.lessondetail.LessonDetailActivity;
import com.peltaren.uschool.activities.question.questiondetailpractice.QuestionDetailPracticeActivity;

final class HomeworkPracticeClickListener implements View.OnClickListener {
    private final LessonDetailActivity activity;
    private final Homework homework;
    private final String title;
    private final BaseActivity2 host;

    private HomeworkPracticeClickListener(LessonDetailActivity activity, Homework homework, String title, BaseActivity2 host) {
        this.activity = activity;
        this.homework = homework;
        this.title = title;
        this.host = host;
    }

    public static View.OnClickListener create(LessonDetailActivity activity, Homework homework, String title, BaseActivity2 host) {
        return new HomeworkPracticeClickListener(activity, homework, title, host);
    }


    @Override
    public void onClick(View v) {

        // The lesson is read at click time, so by then it must be non-null and have both a subject
        // and a grade.
        Lesson lesson = activity.getLesson();

        // The numeric subject id becomes a string before conversion, so 12 becomes "12", and the
        // converted value is the subject id passed on.
        String subjectId = Subject.getSubjectIdFromTeachSubjectId(lesson.getSubject().getId() + "");
        // 完成题目
        QuestionDetailPracticeActivity.startLessonHomework(
                homework.getId(),
                title,
                host,
                subjectId,
                lesson.getGrade().stageId + "",
                homework.getProvideType().typeId + "");
    }

}
