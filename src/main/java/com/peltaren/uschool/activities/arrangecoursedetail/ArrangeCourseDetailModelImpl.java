/*
 * Loads a course's arrangement details and its lesson list as two independent background tasks,
 * one per attach method. Each task's listener turns the result into calls on the view passed in:
 * showCourse or showLessons with converted data, onLoadFailed on failure, then onLoadFinished when
 * handling ends. Both requests use the courseId and context given to the constructor, and the
 * lesson request also appends to the shared lessons list. Neither attach method waits for the
 * other.
 */
package com.peltaren.uschool.activities.arrangecoursedetail;

import android.content.Context;

import com.hq.hqlib.task.TaskListener;
import com.zennotor.common.model.ArrangingCourse;
import com.zennotor.common.model.lesson.Lesson;
import com.peltaren.uschool.task.student.course.lesson.reserveList.ArrangeCourseLessonListResult;
import com.peltaren.uschool.task.student.course.lesson.reserveList.ArrangeCourseLessonListTask;
import com.peltaren.uschool.task.student.course.reserveDetail.ArrangeCourseDetailResult;
import com.peltaren.uschool.task.student.course.reserveDetail.ArrangeCourseDetailTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts one request per attach call and reports to the given view. onLoadFailed marks failure, and
 * onLoadFinished marks that this request is finished.
 */
public class ArrangeCourseDetailModelImpl implements ArrangeCourseDetailContract.ViewAttacher {
    private String courseId;
    private Context context;

    /**
     * Appended to by every non-null lesson list the lesson request delivers, and never cleared.
     */
    private List<Lesson> lessons = new ArrayList<>();

    public ArrangeCourseDetailModelImpl(String courseId, Context context) {
        this.courseId = courseId;
        this.context = context;
    }

    @Override
    public void attachCourseDetailView(final CourseDetailView view) {
        // Each call builds and executes a new task, so attaching twice issues two requests whose
        // callbacks both reach the captured view.
        new ArrangeCourseDetailTask(context, new TaskListener() {
            @Override
            public void onTaskStart(TaskListener sender) {
                // do nothing
            }

            @Override
            public void onTaskComplete(TaskListener sender, Object result, Exception exception) {
                // A null result passes the cast and is handled as a failure below; the exception
                // argument is never examined, so the outcome rests on result alone.
                handleResult(sender, (ArrangeCourseDetailResult) result, exception);
            }

            public void handleResult(TaskListener<ArrangeCourseDetailResult> sender, ArrangeCourseDetailResult result, Exception exception) {
                // Three cases fail: no result, an unsuccessful result, or a result whose
                // conversion yields null; each one still reaches onLoadFinished afterwards.
                if (result == null || !result.isSuccess()) {
                    view.onLoadFailed();
                } else {
                    ArrangingCourse course = result.convertToArrangingCourse();

                    if (course == null) {
                        view.onLoadFailed();
                    } else {
                        view.showCourse(course);
                    }
                }
                view.onLoadFinished();
            }

            @Override
            public void onCancel() {
                // Cancellation reports onLoadFailed only; onLoadFinished is not called for this
                // request.
                view.onLoadFailed();
            }
        }, courseId).execute();
    }

    @Override
    public void attachLessonListView(final LessonListView view) {
        new ArrangeCourseLessonListTask(context, new TaskListener() {
            @Override
            public void onTaskStart(TaskListener sender) {
                // do nothing
            }

            @Override
            public void onTaskComplete(TaskListener sender, Object result, Exception exception) {
                handleResult(sender, (ArrangeCourseLessonListResult) result, exception);
            }

            public void handleResult(TaskListener<ArrangeCourseLessonListResult> sender, ArrangeCourseLessonListResult result, Exception exception) {
                if (result == null) {
                    view.onLoadFailed();
                } else {
                    if (result.isSuccess()) {

                        // A successful result whose conversion returns null neither shows lessons
                        // nor fails, yet still reaches onLoadFinished, so the view sees a finish
                        // with no lessons.
                        List<Lesson> lessons = result.convertToLessons();
                        if (lessons != null) {
                            view.showLessons(lessons);
                            // The qualified this is needed because the local lessons variable
                            // shadows the field.
                            ArrangeCourseDetailModelImpl.this.lessons.addAll(lessons);
                        }
                    } else {
                        view.onLoadFailed();
                    }
                }

                view.onLoadFinished();
            }

            // Cancellation reports nothing to the view, so onLoadFinished is not called for this
            // request.
            @Override
            public void onCancel() {
                // do nothing
            }
        }, courseId, "0", "20").execute();
    }
}
