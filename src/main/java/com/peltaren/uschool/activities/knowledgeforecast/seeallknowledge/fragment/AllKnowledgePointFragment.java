/*
 * Shows every test point for the selection held by the host AllKnowledgeActivity, reading
 * syllabus, category, syllabus-category, material and textbook ids from that activity on each
 * request. One AllKnowledgePointPresenter is created lazily and driven with action 1 for the first
 * or retried load, 2 for pull-down refresh and 3 for load-more. The list returned through
 * showKnowledgePoints is kept in knowledgePoints and handed to the adapter, which getAdapter
 * builds from the same field.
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
 * 查看全部考点的Fragment
 */

public class AllKnowledgePointFragment extends SimpleViewFragment implements KnowledgePointContract.KnowledgePointView {

    private List<KnowledgePointBean> knowledgePoints;
    private AllKnowledgePointPresenter presenter;
    /**
     * Assigned in setTitle and onAttach, so one of them must run before any load, refresh or
     * getAdapter call.
     */
    private AllKnowledgeActivity activity;
    private KnowledgePointAdapter adapter;

    public AllKnowledgePointFragment(Context context) {
        super(context);
    }

    public AllKnowledgePointFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Casting here throws ClassCastException if the host is not an AllKnowledgeActivity.
        activity = (AllKnowledgeActivity) context;
    }

    @Override
    protected void pullDownRefresh() {
        // The first request from any path builds the presenter; later requests from any path reuse
        // it.
        if (presenter == null) {
            presenter = new AllKnowledgePointPresenter(context, this);
        }
        // Refresh asks the presenter for page one again with action 2, while the same five ids are
        // used for every action.
        presenter.loadKnowledgeList(2, activity.syllabusId, activity.categoryId, activity.syllabusCategoryId, activity.materialId, activity.textbookId);
    }

    @Override
    protected void pullUpLoadMore() {
        if (presenter == null) {
            presenter = new AllKnowledgePointPresenter(context, this);
        }
        presenter.loadKnowledgeList(3, activity.syllabusId, activity.categoryId, activity.syllabusCategoryId, activity.materialId, activity.textbookId);
    }

    @Override
    protected RecyclerView.Adapter getAdapter() {
        // Each call makes a fresh adapter filled from knowledgePoints, which is null until the
        // first result arrives.
        adapter = new KnowledgePointAdapter(activity, activity, activity.subjectId);
        adapter.setItems(knowledgePoints);
        return adapter;
    }

    @Override
    public String setTitle() {
        // Taken from context so the title works even when onAttach has not yet assigned activity;
        // the number shown is the activity's total, not the loaded count.
        activity = (AllKnowledgeActivity) context;
        return "全部考点 " + activity.totalKnowledgeCount;
    }

    @Override
    protected void reLoad() {
        super.reLoad();
        // Without a network the retry sends no request and leaves only the base class's reLoad
        // behaviour.
        if (NetworkUtils.isNetworkAvailable(context)) {
            if (presenter == null) {
                presenter = new AllKnowledgePointPresenter(context, this);
            }
            presenter.loadKnowledgeList(1, activity.syllabusId, activity.categoryId, activity.syllabusCategoryId, activity.materialId, activity.textbookId);
        }
    }

    @Override
    protected void loadData() {
        super.loadData();
        if (presenter == null) {
            presenter = new AllKnowledgePointPresenter(context, this);
        }
        // Unlike reLoad, this first load does not check the network before asking the presenter.
        presenter.loadKnowledgeList(1, activity.syllabusId, activity.categoryId, activity.syllabusCategoryId, activity.materialId, activity.textbookId); //请求第一次数据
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
        // Load failure is delegated to the host activity's failed view, not this fragment's error
        // view.
        activity.getViewHelper().showFailedView();
    }


    @Override
    public void showKnowledgePoints(List<KnowledgePointBean> knowledgeList) {
        knowledgePoints = knowledgeList;
        // Before getAdapter has run there is no adapter; the list is kept and picked up when the
        // adapter is built.
        if (adapter != null) {
            adapter.setItems(knowledgePoints);
        }
        showContentView();
    }

    /**
     * Stays false through the first onResume, so only resumes after that refresh the list.
     */
    private boolean hasResumed;

    @Override
    public void onResume() {
        super.onResume();
        // A returning resume reloads page one so changes made elsewhere are shown.
        if (hasResumed) {
            pullDownRefresh();  //刷新页面
        }

        hasResumed = true;
    }
}
