/*
 * Declares the three roles of the teacher-list screen. The Model loads data and reports each
 * load's outcome through LoadDataCallback, the Presenter starts loads, and the ViewContract
 * exposes the loading, empty, error and list states that the presenter switches between.
 */
package com.peltaren.uschool.activities.myteacherlist;

import com.zennotor.common.model.Teacher;

import java.util.List;

public interface MyTeacherListContract {

    interface Model {

        void loadData(LoadDataCallback callback);
        void loadMoreData(LoadMoreCallback callback);

        interface LoadDataCallback {

            void onSuccess(List<Teacher> teachers);
            /**
             * Signals that no result came back at all, as opposed to onServerError, which is for a
             * result marked unsuccessful.
             */
            void onFailure();

            void onServerError(int code, String tip);

            void onEmpty();

        }

        interface LoadMoreCallback {

        }


    }

    interface ViewContract {

        void showError(String error);

        void showTeachers(List<Teacher> teachers);

        void showErrorView();

        void hideErrorView();

        void showEmptyView();

        void hideEmptyView();

        void showLoading();

        void hideLoading();

        void showLoadingMore();
    }

    interface PresenterContract {

        void loadTeachers();

        void loadMoreTeachers();

    }
}
