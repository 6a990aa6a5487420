/*
 * Declares the three roles of the course detail screen: a data source that loads the course and
 * pages of lessons through callbacks, a presenter that the view calls, and a view that the
 * presenter drives. CourseDetailPresenterImpl turns each callback into view calls.
 */
package com.peltaren.uschool.activities.coursedetail;

import com.zennotor.common.model.Course;
import com.zennotor.common.model.TodoEvent;
import com.zennotor.common.model.lesson.Lesson;

import java.util.List;

public interface CourseDetailContract {

    interface CourseDataSource {

        /**
         * The presenter handles a null exception in onFailure by showing no message.
         */
        interface LoadDetailCallback {

            void onSuccess(CourseDetailData data);

            void onNetworkError();

            void onFailure(Exception e);
        }

        /**
         * Results of one page request; onCancel makes the presenter reset the load-more footer to
         * completed.
         */
        interface LoadLessonsCallback {

            void onNetworkError();

            void onLessons(List<Lesson> lessonList);

            void onNoMoreData();

            void onCancel();
        }

        void loadCourse(LoadDetailCallback callback);

        void loadLessons(LoadLessonsCallback callback);
    }

    interface CourseDetailPresenter {

        /**
         * get course detail, oppration, lessons
         */
        void load();

        /**
         * get more lessons
         */
        void loadMore();

        /**
         * True only when the loaded outline has at least one id; it reads data from a completed
         * load.
         */
        boolean canArrangeCourse();
    }

    interface CourseDetailView {

        /**
         * The lessons argument is the full list for the adapter, separate from the two picked
         * lessons.
         */
        void showCourse(Course course, List<TodoEvent> todoEvents, Lesson upcomingLesson, Lesson nextLesson
                , List<Lesson> lessons);

        void appendLessons(List<Lesson> lessons);

        void showMessage(String text);

        void setArrangeButtonVisible(boolean visible);

        void setRenewButtonVisible(boolean visible);

        void setChangeButtonVisible(boolean visible);

        void setBottomVisible(boolean visible);

        void showErrorView();

        void hideErrorView();

        void showLoading();

        void hideLoading();

        void showLoadMoreLoading();

        void showLoadMoreNetworkError();

        void showLoadMoreNoMoreData();

        void showLoadMoreCompleted();

        void setContentVisible(boolean visible);
    }
}
