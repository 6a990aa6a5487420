/*
 * Shows the high-frequency test points for the selection held by the host AllKnowledgeActivity,
 * reading its syllabus, category, material, textbook and syllabus-category ids on each request.
 * One HighKnowledgePointPresenter, created on first use, is called with action 1 for the first or
 * retried load, 2 for pull-down refresh and 3 for load-more. Results returned through
 * showKnowledgePoints are kept in knowledgePoints and pushed to the adapter when it exists.
 */
package com.peltaren.uschool.activities.knowledgeforecast.seeallknowledge.fragment;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.zennotor.common.utils.NetworkUtils;
import com.zennotor.common.widget.SimpleViewFragment;
import com.peltaren.uschool.activities.knowledgeforecast.seeallknowledge.AllKnowledgeActivity;
import com.peltaren.uschool.activities.knowledgeforecast.seeallknowledge.KnowledgePointAdapter;

import java.util.List;

/**
 * 查看高频考点的Fragment
 */

public class HighKnowledgePointFragment extends SimpleViewFragment implements KnowledgePointContract.KnowledgePointView {

    private KnowledgePointAdapter adapter;
    private List<KnowledgePointBean> knowledgePoints;
    private HighKnowledgePointPresenter presenter;
    /**
     * Assigned in setTitle and onAttach, so one of them must come before any load, refresh or
     * getAdapter call.
     */
    private AllKnowledgeActivity activity;

    public HighKnowledgePointFragment(Context context) {
        super(context);
    }

    public HighKnowledgePointFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException unless the host is an AllKnowledgeActivity.
        activity = (AllKnowledgeActivity) context;
    }

    @Override
    protected void pullDownRefresh() {
        // Created by whichever request path runs first and shared by all the others after that.
        if (presenter == null) {
            presenter = new HighKnowledgePointPresenter(context, this);
        }
        // Refresh requests page one again with action 2, reading the ids from the activity at this
        // moment.
        presenter.loadKnowledgeList(2, activity.syllabusId, activity.categoryId, activity.materialId, activity.textbookId, activity.syllabusCategoryId);
    }

    @Override
    protected void pullUpLoadMore() {
        if (presenter == null) {
            presenter = new HighKnowledgePointPresenter(context, this);
        }
        presenter.loadKnowledgeList(3, activity.syllabusId, activity.categoryId, activity.materialId, activity.textbookId,activity.syllabusCategoryId);
    }

    @Override
    protected RecyclerView.Adapter getAdapter() {
        // Built anew on each call and filled from knowledgePoints, which is null until the first
        // result arrives.
        adapter = new KnowledgePointAdapter(activity, activity, activity.subjectId);
        adapter.setItems(knowledgePoints);
        return adapter;
    }

    @Override
    public String setTitle() {
        // Set from context so the title can be built even when onAttach has not run; it shows the
        // activity's high-frequency count, not the loaded size.
        activity = (AllKnowledgeActivity) context;
        return "高频考点 " + activity.highFrequencyKnowledgeCount;
    }

    @Override
    protected void reLoad() {
        super.reLoad();
        // When offline the retry sends nothing beyond the base reLoad; loadData always sends.
        if (NetworkUtils.isNetworkAvailable(context)) {
            if (presenter == null) {
                presenter = new HighKnowledgePointPresenter(context, this);
            }
            presenter.loadKnowledgeList(1, activity.syllabusId, activity.categoryId, activity.materialId, activity.textbookId,activity.syllabusCategoryId);

        }
    }

    @Override
    protected void loadData() {
        super.loadData();
        if (presenter == null) {
            presenter = new HighKnowledgePointPresenter(context, this);
        }
        presenter.loadKnowledgeList(1, activity.syllabusId, activity.categoryId, activity.materialId, activity.textbookId,activity.syllabusCategoryId);
    }

    @Override
    public void showLoading() {
        showRefreshLoading();
    }

    @Override
    public void hideLoading() {
        showRefreshComplete();
    }

    @Override
    public void showErrorView() {
        super.showErrorView();
    }

    @Override
    public void showEmptyView() {
        super.showEmptyView();

    }

    @Override
    public void showLoadMoreLoading() {
        super.showLoadMoreLoading();
    }

    @Override
    public void showLoadMoreComplete() {
        super.showLoadMoreComplete();
    }

    @Override
    public void showLoadMoreNetError() {
        super.showLoadMoreNetError();
    }

    @Override
    public void showLoadMoreNoMoreData() {
        super.showLoadMoreNoMoreData();
    }

    @Override
    public void showLoadFailed() {
        // Failure is shown through the host activity's view helper instead of this fragment's
        // error view.
        activity.getViewHelper().showFailedView();
    }

    @Override
    public void showKnowledgePoints(List<KnowledgePointBean> knowledgeList) {
        knowledgePoints = knowledgeList;
        // If getAdapter has not run yet, the list is only stored and used once the adapter is
        // built.
        if (adapter != null) {
            adapter.setItems(knowledgePoints);
        }
        showContentView();
    }

    /**
     * Remains false through the first resume so that resume triggers no refresh.
     */
    private boolean hasResumed = false;

    @Override
    public void onResume() {
        super.onResume();
        // Each resume after the first reloads page one so the list reflects changes made
        // elsewhere.
        if (hasResumed) {
            pullDownRefresh();  //刷新页面
        }
        hasResumed = true;
    }
}
