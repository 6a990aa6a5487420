/*
 * Links the fragment view to TeachLogModel: loads pass from the view to the model, and model
 * callbacks become view updates. The presenter is both the model's presenter and its callback, so
 * the model it creates reports back here.
 */
package com.peltaren.uschool.activities.teacherpage.fragment.teachlog;

import com.zennotor.common.model.teacherpagemodel.TeachLog;

import java.util.List;

/**
 * 教学日志presenter
 */
public class TeachLogPresenter implements TeachLogContract.Presenter, TeachLogContract.ModelCallback {

    private TeachLogContract.View  view;
    private TeachLogContract.Model model;

    public TeachLogPresenter(TeachLogContract.View view) {
        this.view = view;
        model = new TeachLogModel(this, this);
    }

    @Override
    public void loadTeachLog(String key) {
        model.loadTeachLog(view.getContext(), key);
    }

    @Override
    public void onLoaded(List<TeachLog> logs) {
        view.hideLoading();
        // An empty list shows the empty view rather than a list with no rows.
        if (logs.size() == 0 ) {
            view.showEmpty();
        } else {
            view.showTeachLogs(logs);
        }
    }

    @Override
    public void onFailed() {
        view.hideLoading();
        view.showError();
    }

    @Override
    public void onStart() {
        view.showLoading();
    }

    @Override
    public void onCancel() {
        view.hideLoading();
    }
}
