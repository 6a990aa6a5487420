/*
 * Turns the model's outcomes into view state changes for the knowledge point list. A full load
 * shows the refresh spinner, and each of its outcomes hides it again. A page request shows the
 * loading footer, and each of its outcomes ends it. loadedData remembers the last successful list,
 * so a later network failure keeps that list on screen with a toast instead of the error view.
 */
package com.peltaren.uschool.activities.knowledgeforecast.allknowledgepoint;

import android.content.Context;

import com.peltaren.uschool.R;
import com.peltaren.uschool.model.knowledgegraph.KnowledgePoint;
import com.peltaren.uschool.task.knowledge.map.subject.knowledgelist.ForecastKnowPointTask;

import java.util.List;

public class AllKnowledgePointPresenter implements AllKnowledgePointContract.Presenter {
    private AllKnowledgePointContract.Model model;
    private AllKnowledgePointContract.View view;
    private Context context;

    /**
     * Only set on a successful full load; it stays null until then, which is what the network
     * error branch checks.
     */
    private List<KnowledgePoint> loadedData;

    public AllKnowledgePointPresenter(ForecastKnowPointTask.KnowPointParam param, Context context, AllKnowledgePointContract.View view) {
        this.model = new AllKnowledgePointModel(param, context);
        this.view = view;
        this.context = context;
    }

    @Override
    public void loadData() {
        view.showRefreshing();
        model.loadData(new AllKnowledgePointContract.Model.LoadCallback() {
            @Override
            public void onSuccess(List<KnowledgePoint> list) {
                view.hideRefreshing();
                view.hideEmptyView();
                view.hideErrorView();
                loadedData = list;
                view.showKnowledgePoints(list);
            }

            @Override
            public void onNetworkError() {
                view.hideRefreshing();
                view.hideEmptyView();
                // With data already on screen, a failed refresh only shows a toast; with none, the
                // error view is shown.
                if (loadedData != null && loadedData.size()>0) {
                    view.showToast(context.getString(R.string.network_error));
                }else {
                    view.showErrorView();
                }
            }

            @Override
            public void onEmpty() {
                view.hideRefreshing();
                view.hideErrorView();
                view.showEmptyView();
            }

            // A server error only stops the spinner. No message or error view is shown, and the
            // current list stays as it was.
            @Override
            public void onServerError(int state, String errorMessage) {
                view.hideRefreshing();
            }
        });

    }

    @Override
    public void loadMoreData() {
        // Every callback below calls showLoadMoreCompleted before applying its own outcome, so the
        // footer always leaves the loading state.
        view.showLoadMoreLoading();
        model.loadMoreData(new AllKnowledgePointContract.Model.LoadMoreCallback() {
            @Override
            public void onLoadMoreSuccess(List<KnowledgePoint> list) {
                view.showLoadMoreCompleted();
                view.appendKnowledgePoints(list);
            }

            @Override
            public void onLoadMoreNetworkError() {
                view.showLoadMoreCompleted();
                view.showLoadMoreNetworkError();
            }

            @Override
            public void onLoadMoreEmpty() {
                view.showLoadMoreCompleted();
                view.showLoadMoreNoMoreData();
            }
        });

    }
}
