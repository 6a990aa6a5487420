/*
 * Holds one loadCourse result in public fields: the course, its outline, its to-do events, the
 * lessons from which the presenter picks the upcoming and next ones, and the full lesson list
 * shown on screen.
 */
package com.peltaren.uschool.activities.coursedetail;

import com.zennotor.common.model.Course;
import com.zennotor.common.model.Outline;
import com.zennotor.common.model.TodoEvent;
import com.zennotor.common.model.lesson.Lesson;

import java.util.List;

public class CourseDetailData {

    public Course course;
    public Outline outline;
    public List<TodoEvent> todoEvents;
    public List<Lesson> lessonList;
    public List<Lesson> allLessons;
}
