/*
 * Connects the student comment model to its view. start and loadMore show a loading state and ask
 * the model for data. The model reports back through the listener methods implemented here,
 * because the constructor passes this object twice: once as the first-page listener and once as
 * the more-data listener. Each callback hides the loading indicator, then shows data, an empty
 * view, an error view or a toast. The first page's list is kept in comments so that a later error
 * can choose between a toast and the full error view.
 */
package com.peltaren.uschool.activities.teacherpage.fragment.studentcomment;

import android.content.Context;

import com.zennotor.common.model.evaluate.Evaluate;
import com.zennotor.common.model.evaluate.EvaluateSummary;
import com.peltaren.uschool.R;

import java.util.ArrayList;

public class StudentCommentPresenterImpl
        implements StudentCommentContract.Model.DataLoadListener,
        StudentCommentContract.Model.MoreDataListener,
        StudentCommentContract.CommentPresenter {
    private Context context;
    /**
     * Set only by onDataLoaded, so it stays null until a first page succeeds; pages appended by
     * onMoreDataLoaded do not change it.
     */
    private ArrayList<Evaluate> comments;
    private StudentCommentContract.Model model;
    private StudentCommentContract.StudentCommentView view;

    public StudentCommentPresenterImpl(StudentCommentFragment.CommentParams params, Context context, StudentCommentContract.StudentCommentView view) {
        model = new StudentCommentModel(params, context, this, this);
        this.view = view;
        this.context = context;
    }


    @Override
    public void onDataLoaded(ArrayList<Evaluate> model, EvaluateSummary summary) {
        view.hideLoading();
        view.hideEmptyView();
        view.hideErrorView();
        this.comments = model;
        view.showEvaluates(model, summary);
    }

    @Override
    public void onLoadError() {
        view.hideLoading();
        view.hideEmptyView();
        // When comments are already on screen, a failure only raises a toast so the list stays
        // visible; otherwise the error view replaces the blank page.
        if (comments != null && comments.size() > 0) {
            view.showToast(context.getString(R.string.network_error));
        } else {
            view.showErrorView();
        }
    }

    @Override
    public void onEmpty() {
        view.hideLoading();
        view.hideErrorView();
        view.showEmptyView();
    }

    @Override
    public void onLoadFailed(int code, String message) {
        view.hideLoading();
        view.showErrorView();
    }

    @Override
    public void start() {
        view.showLoading();
        model.loadData();
    }

    @Override
    public void loadMore() {
        view.showLoadMoreLoading();
        model.loadMoreData();
    }

    @Override
    public void onMoreDataLoaded(ArrayList<Evaluate> model) {
        view.showLoadMoreCompleted();
        view.appendEvaluates(model);
    }

    @Override
    public void onMoreLoadError() {
        view.showLoadMoreCompleted();
        view.showLoadMoreError();
    }

    @Override
    public void onNoMoreData() {
        view.showLoadMoreCompleted();
        view.showNoMoreData();
    }
}
