/*
 * Declares the interfaces for the course-detail screen. There is the view the activity implements,
 * a presenter whose single method starts loading, and an attacher. Through the attacher, separate
 * course and lesson views can be registered, each with its own failure, data and finish callbacks.
 */
package com.peltaren.uschool.activities.arrangecoursedetail;

import com.zennotor.common.model.ArrangingCourse;
import com.zennotor.common.model.lesson.Lesson;

import java.util.List;

public interface ArrangeCourseDetailContract {

    interface ArrangeCourseDetailView {

        void showErrorView();

        void showCourse(ArrangingCourse course, List<Lesson> lessons);

        void showToast(String content);

        void setBottomButtonsVisible(boolean visible);

        void hideErrorView();

        void showRefreshing();

        void hideRefreshing();
    }

    interface Presenter {

        /**
         * Starts loading again on every call. The activity calls it on create, on pull-to-refresh
         * and on reload.
         */
        void load();

    }

    interface ViewAttacher {

        void attachCourseDetailView(CourseDetailView view);

        void attachLessonListView(LessonListView view);

        interface CourseDetailView {

            void onLoadFailed();

            void showCourse(ArrangingCourse course);

            void onLoadFinished();
        }

        interface LessonListView {

            void onLoadFailed();

            void showLessons(List<Lesson> lessons);

            void onLoadFinished();

        }
    }

}
