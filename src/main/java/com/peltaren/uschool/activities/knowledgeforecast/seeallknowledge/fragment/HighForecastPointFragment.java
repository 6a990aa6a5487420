/*
 * Shows the high-frequency forecast test points for the textbook held by the host
 * AllTestPointForecastActivity, taking syllabus, material and textbook ids from that activity
 * whenever a request is made. A lazily created HighForecastPointPresenter is called with action 1
 * for the first or retried load, 2 for pull-down refresh and 3 for load-more, with empty strings
 * for both category arguments. Data comes back through showKnowledgePoints, which stores it and
 * updates the adapter if one has been built.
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
 * 预测考点高频考点
 */

public class HighForecastPointFragment extends SimpleViewFragment implements KnowledgePointContract.KnowledgePointView {

    private KnowledgePointAdapter adapter;
    private List<KnowledgePointBean> knowledgePoints;
    private HighForecastPointPresenter presenter;
    /**
     * Assigned in setTitle and onAttach, so one of them must run before any load, refresh or
     * getAdapter call.
     */
    private AllTestPointForecastActivity activity;

    public HighForecastPointFragment(Context context) {
        super(context);
    }

    public HighForecastPointFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails with ClassCastException if attached to any activity other than
        // AllTestPointForecastActivity.
        activity = (AllTestPointForecastActivity) context;
    }

    @Override
    protected void pullDownRefresh() {
        // Whichever request path runs first creates the presenter; the rest reuse that instance.
        if (presenter == null) {
            presenter = new HighForecastPointPresenter(context, this);
        }
        presenter.loadKnowledgeList(2, activity.syllabusId, "", "", activity.materialId, activity.textbook.getId());
    }

    @Override
    protected void pullUpLoadMore() {
        if (presenter == null) {
            presenter = new HighForecastPointPresenter(context, this);
        }
        presenter.loadKnowledgeList(3, activity.syllabusId, "", "", activity.materialId, activity.textbook.getId());
    }

    @Override
    protected RecyclerView.Adapter getAdapter() {
        // A new adapter per call, filled from knowledgePoints, which is still null if no result
        // has arrived.
        adapter = new KnowledgePointAdapter(activity, activity, activity.subjectId);
        adapter.setItems(knowledgePoints);
        return adapter;
    }

    @Override
    public String setTitle() {
        // Taken from context so the title can be built before onAttach has set the field; it shows
        // the textbook's high-frequency count, not the loaded size.
        activity = (AllTestPointForecastActivity) context;
        return "高频考点 " + activity.textbook.getHighFrequencyTestPointCount();
    }

    @Override
    protected void reLoad() {
        super.reLoad();
        // No request is made when the network is unavailable; loadData, by contrast, always sends
        // one.
        if (NetworkUtils.isNetworkAvailable(context)) {
            if (presenter == null) {
                presenter = new HighForecastPointPresenter(context, this);
            }
            presenter.loadKnowledgeList(1, activity.syllabusId, "", "", activity.materialId, activity.textbook.getId());
        }
    }

    @Override
    protected void loadData() {
        super.loadData();
        if (presenter == null) {
            presenter = new HighForecastPointPresenter(context, this);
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
        // Failure uses the host activity's view helper, not this fragment's error view.
        activity.getViewHelper().showFailedView();
    }

    @Override
    public void showKnowledgePoints(List<KnowledgePointBean> knowledgeList) {
        knowledgePoints = knowledgeList;
        // No adapter exists until getAdapter runs; the stored list is used then.
        if (adapter != null) {
            adapter.setItems(knowledgePoints);
        }
        showContentView();
    }

    /**
     * False through the first onResume, so the first resume does not refresh.
     */
    private boolean hasResumed;

    @Override
    public void onResume() {
        super.onResume();
        // Later resumes re-fetch page one through pullDownRefresh.
        if (hasResumed) {
            pullDownRefresh();  //刷新页面
        }

        hasResumed = true;
    }
}
