/*
 * Hosts the student comment list and acts as the view for a presenter that is created anew and
 * started on every resume. When a first page arrives, showEvaluates builds a fresh
 * StudentCommentAdapter over the fragment's own evaluates list and copies the page in; later pages
 * are appended to that same list. Request parameters live in static fields of CommentParams, set
 * from the host activity's intent when the view is created. The load-more event set in setupList
 * is built from this fragment, and the static loadMore passes calls on to the presenter.
 */
package com.peltaren.uschool.activities.teacherpage.fragment.studentcomment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zennotor.common.model.evaluate.Evaluate;
import com.zennotor.common.model.evaluate.EvaluateSummary;
import com.zennotor.common.utils.ToastUtils;
import com.zennotor.common.widget.recyclerview.loadmorerecyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.zennotor.common.widget.recyclerview.loadmorerecyclerview.LoadMoreRecyclerView;
import com.zennotor.common.widget.suspendedlayout.MultiScrollableViewHelper;
import com.peltaren.uschool.R;

import java.util.ArrayList;

public class StudentCommentFragment extends Fragment implements
        MultiScrollableViewHelper.ScrollableContainer, StudentCommentContract.StudentCommentView {
    private Unbinder unbinder;
    /**
     * The list the adapter is built over; replaceEvaluates and appendEvaluates change this object
     * in place.
     */
    private ArrayList<Evaluate> evaluates = new ArrayList<>();

    @BindView(R.id.main_list)
    LoadMoreRecyclerView mainList;

    @BindView(R.id.error_view)
    LinearLayout errorView;

    @BindView(R.id.empty_view)
    FrameLayout emptyView;

    private HeaderAndFooterRecyclerViewAdapter headerAdapter;
    private StudentCommentAdapter commentAdapter;
    private Activity activity;
    private CommentParams params;
    /**
     * Package-visible so the static loadMore can reach it; replaced on each onResume.
     */
    StudentCommentContract.CommentPresenter presenter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_student_comment, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Runs after binding and relies on activity, which onAttach sets before onCreateView.
        initParams();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume builds a new presenter and calls start again.
        initPresenter();
    }

    // CommentParams fields are static, so they are set through the type
    private void initParams() {
        // Each new view resets the shared offset to "0" and takes the teacher id from the intent
        // extra.
        params.offset = "0";
        params.teacherId = activity.getIntent().getStringExtra("teacher_id");
    }

    private void initPresenter() {
        presenter = new StudentCommentPresenterImpl(params, activity, this);
        presenter.start();
    }

    private void setupList(EvaluateSummary summary) {
        // A new adapter and wrapper are built each time a first page arrives, replacing whatever
        // the list showed.
        commentAdapter = new StudentCommentAdapter(activity, evaluates, summary);
        headerAdapter = new HeaderAndFooterRecyclerViewAdapter(commentAdapter);
        mainList.setLayoutManager(new LinearLayoutManager(activity));
        mainList.setOnLoadMoreEvent(StudentCommentLoadMoreListener.create(this));
        mainList.setAdapter(headerAdapter);
        mainList.setShowBottomExtraSpace(true);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    @Override
    public View getScrollableView() {
        return mainList;
    }

    @Override
    public void showErrorView() {
        errorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideErrorView() {
        errorView.setVisibility(View.GONE);
    }

    @Override
    public void showEmptyView() {
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideEmptyView() {
        emptyView.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showLoadMoreLoading() {
        mainList.setLoadMoreStateLoading();
    }

    @Override
    public void showLoadMoreError() {
        mainList.setLoadMoreResultNetworkError(null);
    }

    @Override
    public void showNoMoreData() {
        mainList.setLoadMoreResultNoMoreData();
    }

    @Override
    public void showLoadMoreCompleted() {
        mainList.setLoadMoreResultCompleted();
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(activity, msg);
    }

    @Override
    public void showEvaluates(ArrayList<Evaluate> evaluates, EvaluateSummary summary) {
        // Clears the list's load-more state before the new adapter is set.
        mainList.resetLoadMoreState();
        setupList(summary);
        // Copies the page into the fragment's evaluates list, which the new adapter already holds.
        commentAdapter.replaceEvaluates(evaluates);
    }

    @Override
    public void appendEvaluates(ArrayList<Evaluate> evaluates) {
        // Only valid after showEvaluates has created commentAdapter.
        commentAdapter.appendEvaluates(evaluates);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            // Clears the bound view fields; the next onCreateView binds them again.
            unbinder.unbind();
        }
    }

    // Request parameters for the comment requests, shared by all instances
    public static class CommentParams {
        public static String offset = "";
        public static String teacherId = "";

    }

    @OnClick(R.id.reload_btn)
    public void onViewClicked() {
        // The retry button restarts the current presenter's first load.
        presenter.start();
    }

    /**
     * Lets code in this package ask a fragment's presenter for the next page without holding the
     * presenter itself.
     */
    static void loadMore(StudentCommentFragment fragment) {
        fragment.presenter.loadMore();
    }
}
