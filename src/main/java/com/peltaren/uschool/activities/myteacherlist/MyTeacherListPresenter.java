/*
 * Connects the teacher-list view to a MyTeacherListModel that it creates itself. Each load first
 * shows the loading state, and the model's callback then hides it and switches the view to the
 * list, empty or error state. The last successful list is kept so that a later failure can leave
 * it on screen.
 */
package com.peltaren.uschool.activities.myteacherlist;

import android.content.Context;

import com.zennotor.common.model.Teacher;
import com.peltaren.uschool.R;

import java.util.List;

public class MyTeacherListPresenter implements MyTeacherListContract.PresenterContract {

    private MyTeacherListContract.Model model;
    private MyTeacherListContract.ViewContract view;
    private List<Teacher> teachers;
    private Context context;

    public MyTeacherListPresenter(Context context, MyTeacherListContract.ViewContract view) {
        model = new MyTeacherListModel(context);
        this.view = view;
        this.context = context;
    }

    @Override
    public void loadTeachers() {
        view.showLoading();
        model.loadData(new MyTeacherListContract.Model.LoadDataCallback() {
            @Override
            public void onSuccess(List<Teacher> teachers) {
                view.hideLoading();
                view.hideEmptyView();
                view.hideErrorView();
                MyTeacherListPresenter.this.teachers = teachers;
                view.showTeachers(teachers);
            }

            @Override
            public void onFailure() {
                view.hideLoading();
                view.hideEmptyView();
                // If a non-empty list from an earlier success is held, a failure only shows the
                // network_error message and keeps that list visible. Otherwise, as on a first
                // load, the full error view replaces the content.
                if (teachers != null && teachers.size() > 0) {
                    view.showError(context.getString(R.string.network_error));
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
            public void onServerError(int code, String tip) {
                view.hideLoading();
                // Server errors show the full error view even when a list from an earlier success
                // is held.
                view.showErrorView();
                view.hideEmptyView();
            }
        });
    }

    @Override
    public void loadMoreTeachers() {
        view.showLoadingMore();
        model.loadMoreData(new MyTeacherListContract.Model.LoadMoreCallback() {

        });

    }
}
