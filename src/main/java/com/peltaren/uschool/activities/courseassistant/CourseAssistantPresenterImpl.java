/*
 * Connects the course assistant view to the model. It shows a loading indicator, calls the model,
 * and maps each callback to view updates. The last non-empty first page is cached so that a later
 * failed refresh can keep the shown list and only show a toast. Paging results always reset the
 * footer to completed first and then set the specific outcome.
 */
package com.peltaren.uschool.activities.courseassistant;

import android.content.Context;

import com.peltaren.uschool.R;
import com.peltaren.uschool.model.courseassistant.AssistantMessageModel;

import java.util.List;

/**
 * 课程助手
 */

public class CourseAssistantPresenterImpl implements CourseAssistantContract.CourseAssistantPresenter {
    private CourseAssistantContract.Model model;
    private CourseAssistantContract.CourseAssistantView view;
    /**
     * The same list object the view is given, so pages appended by the adapter also appear here.
     */
    private List<AssistantMessageModel> cachedList;
    private Context context;

    public CourseAssistantPresenterImpl(Context context, CourseAssistantContract.CourseAssistantView courseAssistantView) {
        model = new CourseAssistantModel(context);
        this.view = courseAssistantView;
        this.context = context;
    }

    @Override
    public void loadData() {
        view.showRefreshing();
        model.loadData(new CourseAssistantContract.Model.LoadCallback() {
            @Override
            public void onSuccess(List<AssistantMessageModel> courses) {
                view.hideRefreshing();
                view.hideNoData();
                view.hideError();
                // Cached before showing, so a later failed refresh knows data is on screen.
                cachedList = courses;
                view.showData(courses);

            }

            @Override
            public void onNetworkError() {
                view.hideRefreshing();
                view.hideNoData();
                // With messages already shown, a network error only shows a toast and keeps the
                // list; with none, the full error view appears.
                if (cachedList != null && cachedList.size() > 0) {
                    view.showToast(context.getString(R.string.network_error));
                } else {
                    view.showError();
                }
            }

            @Override
            public void onFailure(int code, String message) {
                // With data already loaded, a failed response only shows its message as a toast.
                // Without data, the error view is shown.
                view.hideRefreshing();
                if (cachedList != null && cachedList.size() > 0) {
                    view.showToast(message);
                } else {
                    view.hideNoData();
                    view.showError();
                }
            }

            @Override
            public void onEmpty() {
                view.hideRefreshing();
                // Clearing the cache means a later failed refresh shows the error view instead of
                // a toast.
                cachedList = null;
                view.hideError();
                view.showNoData();
            }
        });
    }

    @Override
    public void loadMore() {
        view.showLoadMoreLoading();
        model.loadMoreData(new CourseAssistantContract.Model.LoadMoreCallback() {
            @Override
            public void onSuccess(List<AssistantMessageModel> courses) {
                // Completed is set before the append, so the footer returns to its idle state when
                // the new page arrives.
                view.showLoadMoreCompleted();
                view.appendData(courses);
            }

            @Override
            public void onNetworkError() {
                // Footer state is reset first, then set to the specific outcome, which stays as
                // the final footer state.
                view.showLoadMoreCompleted();
                view.showLoadMoreNetworkError();
            }

            @Override
            public void onNoMoreData() {
                view.showLoadMoreCompleted();
                view.showLoadMoreNoMoreData();
            }
        });
    }
}
