/*
 * Loads a course for the detail screen as a batch of five requests, then pages through its
 * lessons. loadCourse starts a CourseLoad. Each of its listeners fills one field of a shared
 * CourseDetailData and counts down a pending total. When the last request ends, finishOne reports
 * a network error, a failure or success. loadLessons fetches later lesson pages. Both paths share
 * nextStart: the batch sets it to the size of its first lesson page, and each further page moves
 * it on by the lessons that page brought.
 */
package com.peltaren.uschool.activities.coursedetail;

import android.content.Context;

import com.hq.hqlib.task.TaskListener;
import com.hq.hqlib.types.HttpResult;
import com.zennotor.common.model.Outline;
import com.zennotor.common.model.lesson.Lesson;
import com.peltaren.uschool.task.course.plan.detial.CoursePlanResult;
import com.peltaren.uschool.task.course.plan.detial.CoursePlanTask;
import com.peltaren.uschool.task.student.course.detail.CourseDetailResult;
import com.peltaren.uschool.task.student.course.detail.CourseDetailTask;
import com.peltaren.uschool.task.student.course.lesson.list.LessonListResult;
import com.peltaren.uschool.task.student.course.lesson.list.LessonListTask;
import com.peltaren.uschool.task.student.course.lesson.recently.RecentLessonResult;
import com.peltaren.uschool.task.student.course.lesson.recently.RecentLessonTask;
import com.peltaren.uschool.task.student.course.lesson.unconfirmed.TodoEventResult;
import com.peltaren.uschool.task.student.course.lesson.unconfirmed.TodoEventsTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads one course for the detail screen: the course (detail), its outline (plan detail), the
 * to-do events (unconfirmed), the recent lessons (recently) and the first page of all lessons
 * (list); loadLessons then pages on through the lesson list.
 */
public class CourseDataSourceImpl implements CourseDetailContract.CourseDataSource {

    /**
     * Size of every lesson page, including the batch's first page; a page holding fewer lessons
     * than this is taken as the last one.
     */
    private static final int PAGE_SIZE = 20;

    private final String courseId;
    private final Context context;

    /** Offset of the next lesson page. */
    private int nextStart;

    public CourseDataSourceImpl(String courseId, Context context) {
        this.courseId = courseId;
        this.context = context;
    }

    @Override
    public void loadCourse(final LoadDetailCallback callback) {
        new CourseLoad(callback).start();
    }

    /**
     * Requests PAGE_SIZE lessons from nextStart, read when the call is made. Example: after a
     * batch that brought 20 lessons, the request starts at 20. A reply of 7 lessons moves
     * nextStart to 27, delivers them, then reports no more data. A reply of 20 reports nothing
     * more, and the next call starts at 40.
     */
    @Override
    public void loadLessons(final LoadLessonsCallback callback) {
        new LessonListTask(context, new TaskListener<LessonListResult>() {
            @Override
            public void onTaskStart(TaskListener<LessonListResult> task) {
            }

            @Override
            public void onTaskComplete(TaskListener<LessonListResult> task, LessonListResult result, Exception e) {
                // A missing reply and a reply the server marked unsuccessful both count as a
                // network error here.
                if (result == null || !result.isSuccess()) {
                    callback.onNetworkError();
                    return;
                }
                List<Lesson> lessons = result.convertToLessons(courseId);
                // An empty page ends the list without calling onLessons.
                if (lessons == null || lessons.isEmpty()) {
                    callback.onNoMoreData();
                    return;
                }
                // The offset moves before the callback, so a loadLessons started from inside
                // onLessons asks for the following page.
                nextStart += lessons.size();
                callback.onLessons(lessons);
                // A short page is still delivered first; onNoMoreData follows it in the same
                // completion.
                if (lessons.size() < PAGE_SIZE) {
                    callback.onNoMoreData();
                }
            }

            @Override
            public void onCancel() {
                callback.onCancel();
            }
        }, courseId, String.valueOf(nextStart), String.valueOf(PAGE_SIZE)).execute();
    }

    /**
     * Turns a missing list into a new empty one and returns any other list as it is.
     */
    private static <T> List<T> orEmpty(List<T> list) {
        return list == null ? new ArrayList<T>() : list;
    }

    /**
     * The five requests of one loadCourse, run together; the callback hears once, after the last.
     */
    private class CourseLoad {
        private final LoadDetailCallback callback;
        private final CourseDetailData data = new CourseDetailData();
        /**
         * Must equal the number of requests start() sends; each completion or cancel takes one
         * off, and the result is reported when it reaches zero.
         */
        private int pending = 5;
        /**
         * Set by any request that returned no result or was cancelled; it outranks failure when
         * the batch ends.
         */
        private boolean networkError;
        /**
         * Only the course request sets this, with its exception or else an exception built from
         * the server's message.
         */
        private Exception failure;

        CourseLoad(LoadDetailCallback callback) {
            this.callback = callback;
        }

        /**
         * All five requests are sent at once, and their listeners may finish in any order, since
         * each writes its own field of data.
         */
        void start() {
            new CourseDetailTask(context, new Listener<CourseDetailResult>() {
                @Override
                void onResult(CourseDetailResult result) {
                    data.course = result.convertToCourse();
                }

                @Override
                void onFailed(CourseDetailResult result, Exception e) {
                    failure = e != null ? e : new Exception(result.getMessage());
                }
            }, courseId).execute();
            new CoursePlanTask(context, new Listener<CoursePlanResult>() {
                @Override
                void onResult(CoursePlanResult result) {
                    // The outline pairs the plan's list with its syllabus id; unlike the three
                    // lists, it stays null when this request fails.
                    data.outline = new Outline(result.convertToList(), result.getSyllabusId());
                }
            }, courseId).execute();
            new TodoEventsTask(context, new Listener<TodoEventResult>() {
                @Override
                void onResult(TodoEventResult result) {
                    data.todoEvents = result.convertToTodoEvents();
                }
            }, courseId).execute();
            new RecentLessonTask(context, new Listener<RecentLessonResult>() {
                @Override
                void onResult(RecentLessonResult result) {
                    data.lessonList = result.convertToLessons(courseId);
                }
            }, courseId).execute();
            // The batch's lesson page always starts at offset 0, and its size later becomes
            // nextStart.
            new LessonListTask(context, new Listener<LessonListResult>() {
                @Override
                void onResult(LessonListResult result) {
                    data.allLessons = result.convertToLessons(courseId);
                }
            }, courseId, "0", String.valueOf(PAGE_SIZE)).execute();
        }

        private void finishOne() {
            pending--;
            if (pending > 0) {
                return;
            }
            // Order of precedence when the batch ends: a network problem in any request, then a
            // failed or missing course, then success. failure is null on onFailure when the course
            // request succeeded but converted to no course.
            if (networkError) {
                callback.onNetworkError();
            } else if (failure != null || data.course == null) {
                callback.onFailure(failure);
            } else {
                // On success the three lists are never null; an empty first page sets nextStart to
                // 0, so the next loadLessons starts from the beginning.
                data.todoEvents = orEmpty(data.todoEvents);
                data.lessonList = orEmpty(data.lessonList);
                data.allLessons = orEmpty(data.allLessons);
                nextStart = data.allLessons.size();
                callback.onSuccess(data);
            }
        }

        /** A request that the server answered unsuccessfully leaves its part empty, except the course. */
        private abstract class Listener<T extends HttpResult> implements TaskListener<T> {

            /**
             * Called only for a successful result; writes this request's part of data.
             */
            abstract void onResult(T result);

            void onFailed(T result, Exception e) {
            }

            @Override
            public void onTaskStart(TaskListener<T> task) {
            }

            @Override
            public void onTaskComplete(TaskListener<T> task, T result, Exception e) {
                // A null result counts as a network problem, as does a cancel below; either way
                // the request still counts toward pending.
                if (result == null) {
                    networkError = true;
                } else if (result.isSuccess()) {
                    onResult(result);
                } else {
                    onFailed(result, e);
                }
                // finishOne runs after the part is written, so the last request's data is in place
                // before the callback.
                finishOne();
            }

            @Override
            public void onCancel() {
                networkError = true;
                finishOne();
            }
        }
    }
}
