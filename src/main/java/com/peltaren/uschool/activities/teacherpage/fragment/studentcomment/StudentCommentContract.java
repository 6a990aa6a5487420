/*
 * Declares the three roles of the student comment screen. A presenter is started and asked for
 * more. A view shows load states and results. A model loads the first page and further pages and
 * reports through two listener interfaces.
 */
package com.peltaren.uschool.activities.teacherpage.fragment.studentcomment;

import com.zennotor.common.model.evaluate.Evaluate;
import com.zennotor.common.model.evaluate.EvaluateSummary;

import java.util.ArrayList;

public class StudentCommentContract {

    interface CommentPresenter {
        void start();
        void loadMore();
    }

    interface StudentCommentView {
        void showErrorView();

        void hideErrorView();

        void showEmptyView();

        void hideEmptyView();

        void showLoading();

        void hideLoading();

        void showLoadMoreLoading();

        void showLoadMoreError();

        void showNoMoreData();

        void showLoadMoreCompleted();

        void showToast(String msg);

        void appendEvaluates(ArrayList<Evaluate> evaluates);

        void showEvaluates(ArrayList<Evaluate> evaluates, EvaluateSummary summary);
    }

    interface Model {
        void loadData();

        /**
         * Callbacks for the first load: data with its summary, an error, a failure with code and
         * tips, or nothing to show.
         */
        interface DataLoadListener {
            void onDataLoaded(ArrayList<Evaluate> currentEvaluates, EvaluateSummary summary);

            void onLoadError();

            void onLoadFailed(int errorCode, String tips);

            void onEmpty();
        }

        interface MoreDataListener {

            void onMoreDataLoaded(ArrayList<Evaluate> newEvaluates);

            void onMoreLoadError();

            void onNoMoreData();
        }

        void loadMoreData();
    }
}
