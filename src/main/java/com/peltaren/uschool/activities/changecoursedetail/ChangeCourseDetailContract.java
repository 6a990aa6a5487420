/*
 * Splits the change course detail screen from its presenter. The presenter drives the View methods
 * to move between the refreshing, error, list and paging footer states. The screen calls loadData
 * for a full reload and loadMore for the next page of lessons.
 */
package com.peltaren.uschool.activities.changecoursedetail;

import com.zennotor.common.model.ArrangingCourse;
import com.zennotor.common.model.lesson.Lesson;

import java.util.List;

public interface ChangeCourseDetailContract {

    interface View {

        void showErrorView();

        void hideErrorView();

        void startRefreshing();

        void stopRefreshing();

        void showLoadMoreNetworkError();

        void showNoMoreData();

        void showLoadMoreCompleted();

        void showToast(String msg);

        void showCourseAndLessons(ArrangingCourse course, List<Lesson> lessonList);

        void showLessons(List<Lesson> lessonList);

        void setBottomButtonsVisible(boolean visible);
    }

    interface Presenter {

        void loadData();

        void loadMore();
    }
}
