/*
 * Presenter that accumulates homework items for a list view. loadHomeworks clears the stored list
 * and asks the model for page 0, and the model answers through onHomeworksLoaded, showError or
 * onCancelled. attachView and setModel must both be called before loadHomeworks, since it uses the
 * view and the model directly.
 */
package com.peltaren.uschool.activities.lessondetail.lessondetail.fragments.homework;

import com.zennotor.common.model.Homework;

import java.util.ArrayList;

public class HomeworkListPresenter implements HomeworkListContract.Presenter {

    HomeworkListContract.HomeworkListView view;

    HomeworkListContract.Model model;

    ArrayList<Homework> homeworks = new ArrayList<>();

    @Override
    public void attachView(HomeworkListContract.HomeworkListView view) {
        this.view = view;
    }

    @Override
    public void setModel(HomeworkListContract.Model model) {
        this.model = model;
    }

    @Override
    public void loadHomeworks() {
        view.showProgress();
        // Clearing here makes each load start from an empty list, because onHomeworksLoaded only
        // appends.
        homeworks.clear();
        model.getHomeworkData(0);
    }

    @Override
    public void showError(String error) {
        view.hideProgress();
        // Stored items from an earlier load keep the content shown when a request fails.
        if (homeworks != null && homeworks.size() > 0) {
            view.showContent();
        } else {
            view.showLoading();
        }

    }

    @Override
    public void onCancelled() {
        view.hideProgress();
        view.onEmpty();
    }

    @Override
    public void onHomeworksLoaded(ArrayList<Homework> homeworks) {
        view.hideProgress();
        // A null batch is handled as an empty one, so the loop below adds nothing.
        if (homeworks == null) {
            homeworks = new ArrayList<Homework>();
        }
        for (int i = 0; i < homeworks.size(); i++) {
            // The parameter shadows the field, so this appends to the stored list.
            this.homeworks.add(homeworks.get(i));
        }
        // This checks the accumulated list rather than the batch.
        if (this.homeworks.size() <= 0) {
            view.hideLoading();
            return;
        }
        view.showHomeworks(this.homeworks);
        // This compares the batch size, not the total. For example, a batch of 7 after 20 stored
        // items still calls onRetry.
        if (homeworks.size() < 20) {
            view.onRetry();
        }
    }

}
