/*
 * Combines the two model requests into one screen load: load starts both, each callback stores
 * data or sets the shared failure flag, and each finished request counts pendingCount down. When
 * the count reaches zero, onTaskFinished hides the refresh indicator and picks one outcome: a
 * toast if a request failed but a course is held, the error view if one failed without a course,
 * and otherwise the course and lessons are shown.
 */
package com.peltaren.uschool.activities.arrangecoursedetail;

import android.content.Context;

import com.zennotor.common.model.ArrangingCourse;
import com.zennotor.common.model.lesson.Lesson;
import com.peltaren.uschool.R;

import java.util.List;

public class ArrangeCourseDetailPresenterImpl implements ArrangeCourseDetailContract.Presenter {

    /**
     * Hold the latest data from the model; load does not clear them, so a value from an earlier
     * load stays until it is replaced.
     */
    private List<Lesson> lessons;
    private ArrangingCourse course;
    private String courseId;
    private ArrangeCourseDetailContract.ViewAttacher model;
    private ArrangeCourseDetailContract.ArrangeCourseDetailView view;
    private Context context;
    private int pendingCount;
    private boolean loadFailed;

    public ArrangeCourseDetailPresenterImpl(String courseId, Context context, ArrangeCourseDetailContract.ArrangeCourseDetailView view) {
        this.courseId = courseId;
        this.model = new ArrangeCourseDetailModelImpl(courseId, context);
        this.view = view;
        this.context = context;
    }

    /**
     * pendingCount must equal the number of requests started below. Each request's onLoadFinished
     * counts down by one, and only the last one to finish updates the view.
     */
    @Override
    public void load() {
        // The flag and counter are reset before either request starts, since a callback could
        // otherwise see values left from the previous load.
        view.showRefreshing();
        loadFailed = false;
        pendingCount = 2;
        //加载课程信息
        model.attachCourseDetailView(new ArrangeCourseDetailContract.ViewAttacher.CourseDetailView() {
            @Override
            public void showCourse(ArrangingCourse course) {
                ArrangeCourseDetailPresenterImpl.this.course = course;
            }

            @Override
            public void onLoadFailed() {
                // onLoadFailed is this presenter's failure signal. Either request failing marks the
                // whole load as failed.
                ArrangeCourseDetailPresenterImpl.this.loadFailed = true;
            }

            @Override
            public void onLoadFinished() {
                onTaskFinished();
            }
        });

        //加载课程节列表
        model.attachLessonListView(new ArrangeCourseDetailContract.ViewAttacher.LessonListView() {
            @Override
            public void showLessons(List<Lesson> lessons) {
                ArrangeCourseDetailPresenterImpl.this.lessons = lessons;
            }

            @Override
            public void onLoadFailed() {
                ArrangeCourseDetailPresenterImpl.this.loadFailed = true;
            }

            @Override
            public void onLoadFinished() {
                onTaskFinished();
            }
        });
    }


    /**
     * Synchronized so two finishing requests cannot both decrement and test the counter at once.
     * Example: the course succeeds and the lessons fail; the first call leaves 1, the second
     * leaves 0 with loadFailed true and course set, so the network_error toast appears.
     */
    private synchronized void onTaskFinished() {
        decrementPending();

        if (allTasksDone()) {
            view.hideRefreshing();

            if (loadFailed) {
                if (hasCourse()) {
                    view.showToast(context.getString(R.string.network_error));
                } else {
                    view.showErrorView();
                }
            } else {
                // disableControls hides the bottom buttons; the lessons passed to showCourse may
                // be null or from an earlier load when the lesson list converted to null.
                disableControls();
                view.hideErrorView();
                view.showCourse(course, lessons);
            }
        }
    }

    private boolean hasCourse() {
        return course != null;
    }

    private void decrementPending() {
        pendingCount--;
    }

    private boolean allTasksDone() {
        return pendingCount == 0;
    }

    private void disableControls() {
        view.setBottomButtonsVisible(false);
    }
}
