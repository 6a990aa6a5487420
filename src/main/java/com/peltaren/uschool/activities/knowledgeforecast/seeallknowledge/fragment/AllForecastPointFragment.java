/*
 * Shows the full list of forecast test points for the textbook held by the host
 * AllTestPointForecastActivity. Every request reads the syllabus, material and textbook ids from
 * that activity at the moment it is sent. Each load path lazily creates one
 * AllForecastPointPresenter and calls loadKnowledgeList with action 1 for a first or retried load,
 * 2 for pull-down refresh and 3 for load-more, passing empty strings for both category arguments.
 * Results come back through the KnowledgePointView callbacks, which keep the list and push it into
 * the adapter once one exists.
 */
package com.peltaren.uschool.activities.knowledgeforecast.seeallknowledge.fragment;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.zennotor.common.utils.NetworkUtils;
import com.zennotor.common.widget.SimpleViewFragment;
import com.peltaren.uschool.activities.knowledgeforecast.seeallknowledge.AllTestPointForecastActivity;
import com.peltaren.uschool.activities.knowledgeforecast.seeallknowledge.KnowledgePointAdapter;

import java.util.List;

/**
 * 预测考点的全部Fragment
 */

public class AllForecastPointFragment extends SimpleViewFragment implements KnowledgePointContract.KnowledgePointView {

    private List<KnowledgePointBean> knowledgePoints;
    private AllForecastPointPresenter presenter;
    /**
     * Assigned in setTitle and onAttach, so one of them must run before any load, refresh or
     * getAdapter call, since all of them read it.
     */
    private AllTestPointForecastActivity activity;
    private KnowledgePointAdapter adapter;

    public AllForecastPointFragment(Context context) {
        super(context);
    }

    public AllForecastPointFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the fragment is attached to any other activity.
        activity = (AllTestPointForecastActivity) context;
    }

    @Override
    protected void pullDownRefresh() {
        // Every request path creates the presenter on first use, so whichever of loadData,
        // pullDownRefresh, pullUpLoadMore or reLoad runs first builds it and the others reuse it.
        if (presenter == null) {
            presenter = new AllForecastPointPresenter(context, this);
        }
        presenter.loadKnowledgeList(2, activity.syllabusId, "", "", activity.materialId, activity.textbook.getId());

    }

    @Override
    protected void pullUpLoadMore() {
        if (presenter == null) {
            presenter = new AllForecastPointPresenter(context, this);
        }
        presenter.loadKnowledgeList(3, activity.syllabusId, "", "", activity.materialId, activity.textbook.getId());

    }

    @Override
    protected RecyclerView.Adapter getAdapter() {
        // A new adapter is built on each call and seeded from knowledgePoints, so data that
        // arrived before the adapter existed is still shown; before the first result
        // knowledgePoints is null.
        adapter = new KnowledgePointAdapter(activity, activity, activity.subjectId);
        adapter.setItems(knowledgePoints);
        return adapter;
    }

    @Override
    public String setTitle() {
        // Reassigned from context so the title can be built even if onAttach has not run yet; the
        // count comes from the textbook, not from how many items have been loaded.
        activity = (AllTestPointForecastActivity) context;
        return "全部考点 " + activity.textbook.getTotalTestPointCount();
    }

    @Override
    protected void reLoad() {
        super.reLoad();
        // With no network only the base reLoad runs and no request is sent, unlike loadData, which
        // always sends.
        if (NetworkUtils.isNetworkAvailable(context)) {
            if (presenter == null) {
                presenter = new AllForecastPointPresenter(context, this);
            }
            presenter.loadKnowledgeList(1, activity.syllabusId, "", "", activity.materialId, activity.textbook.getId());
        }
    }

    @Override
    protected void loadData() {
        super.loadData();
        if (presenter == null) {
            presenter = new AllForecastPointPresenter(context, this);
        }
        presenter.loadKnowledgeList(1, activity.syllabusId, "", "", activity.materialId, activity.textbook.getId());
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
        // Failure is shown through the host activity's view helper rather than this fragment's own
        // error view.
        activity.getViewHelper().showFailedView();
    }

    @Override
    public void showKnowledgePoints(List<KnowledgePointBean> knowledgeList) {
        knowledgePoints = knowledgeList;
        // adapter stays null until getAdapter runs; until then the list waits in knowledgePoints.
        if (adapter != null) {
            adapter.setItems(knowledgePoints);
        }
        showContentView();
    }

    /**
     * False until the first onResume completes, so the first resume triggers no refresh.
     */
    private boolean hasResumed;

    @Override
    public void onResume() {
        super.onResume();
        // Only later resumes, such as coming back from another screen, re-fetch page one through
        // pullDownRefresh.
        if (hasResumed) {
            pullDownRefresh();  //刷新页面
        }

        hasResumed = true;
    }
}
