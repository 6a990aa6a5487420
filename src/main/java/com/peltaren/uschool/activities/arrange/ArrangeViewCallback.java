package com.peltaren.uschool.activities.arrange;

import com.zennotor.common.model.Classroom;
import com.zennotor.common.model.Course;

/**
 * Receives lesson length, interval, a classroom id with a message, classroom and course for the
 * arrange screen, and asks it to show a load error or refresh.
 */
public interface ArrangeViewCallback {
    void setWindowEnd(long windowEnd);

    void setLessonAndInterval(long lessonLength, int interval);

    void setArrangeParams(long lessonLength, int interval, String classroomId, String message);

    void setClassroom(Classroom classroom);

    void setCourse(Course course);

    void showLoadError();

    void refreshView();
}
