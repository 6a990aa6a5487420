/*
 * Groups the model, presenter and view interfaces of the course assistant screen. The presenter
 * starts a full load or a next-page load, the model reports each through its callback, and the
 * view exposes the display changes the presenter drives.
 */
package com.peltaren.uschool.activities.courseassistant;

import com.peltaren.uschool.model.courseassistant.AssistantMessageModel;

import java.util.List;

/**
 * 课程助手
 */
public interface CourseAssistantContract {
    /**
     * Each load reports through exactly one method of its callback.
     */
    interface Model {
        void loadData(LoadCallback callback);

        void loadMoreData(LoadMoreCallback callback);

        /**
         * onEmpty means a successful response with no messages; onFailure carries the server state
         * code and message of an unsuccessful response.
         */
        interface LoadCallback {
            void onSuccess(List<AssistantMessageModel> courses);

            void onNetworkError();

            void onFailure(int code, String message);

            void onEmpty();
        }

        /**
         * onNoMoreData is reported when a successful page has no items; a null or unsuccessful
         * response is reported as onNetworkError.
         */
        interface LoadMoreCallback {
            void onSuccess(List<AssistantMessageModel> courses);

            void onNetworkError();

            void onNoMoreData();
        }
    }

    interface CourseAssistantPresenter {
        void loadData();

        void loadMore();
    }

    interface CourseAssistantView {
        void showError();

        void showData(List<AssistantMessageModel> courses);

        void showToast(String message);

        void hideError();

        void appendData(List<AssistantMessageModel> courses);

        void showNoData();

        void hideNoData();

        void showRefreshing();

        void hideRefreshing();

        void showLoadMoreLoading();

        void showLoadMoreNetworkError();

        void showLoadMoreNoMoreData();

        void showLoadMoreCompleted();
    }
}
