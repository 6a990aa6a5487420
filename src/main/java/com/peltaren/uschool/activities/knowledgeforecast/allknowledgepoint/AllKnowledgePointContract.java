/*
 * Defines the three roles of the knowledge point list screen. The View renders list, empty, error,
 * spinner and footer states. The Presenter is called by the View for a full load or the next page.
 * The Model runs the request and reports back through one of two callback interfaces.
 */
package com.peltaren.uschool.activities.knowledgeforecast.allknowledgepoint;

import com.peltaren.uschool.model.knowledgegraph.KnowledgePoint;

import java.util.List;

public interface AllKnowledgePointContract {
    interface Presenter {
        void loadData();
        void loadMoreData();
    }

    interface Model {
        void loadData(LoadCallback loadCallback);
        void loadMoreData(LoadMoreCallback loadMoreCallback);

        interface LoadMoreCallback {
            void onLoadMoreSuccess(List<KnowledgePoint> list);
            void onLoadMoreNetworkError();
            void onLoadMoreEmpty();
        }
        /**
         * A full load separates a server failure, with its state and message, from a network
         * failure; the load-more callback has no server error case.
         */
        interface LoadCallback{
            void onSuccess(List<KnowledgePoint> list);
            void onNetworkError();
            void onEmpty();
            void onServerError(int state, String errorMessage);
        }
    }

    interface View {
        void showErrorView();
        void showToast(String string);
        void showKnowledgePoints(List<KnowledgePoint> list);
        void hideErrorView();
        void appendKnowledgePoints(List<KnowledgePoint> list);
        void showEmptyView();
        void hideEmptyView();
        void showRefreshing();
        void hideRefreshing();
        void showLoadMoreLoading();
        void showLoadMoreNetworkError();
        void showLoadMoreNoMoreData();
        void showLoadMoreCompleted();
    }
}
