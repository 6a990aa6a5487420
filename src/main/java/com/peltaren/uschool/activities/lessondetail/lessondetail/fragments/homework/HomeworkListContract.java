/*
 * Defines the three roles of the homework list screen. The view shows rows and loading states, and
 * the model fetches a page of homework. The presenter links the two: it receives the model's
 * loaded list, errors and cancellation, and holds the attached view.
 */
package com.peltaren.uschool.activities.lessondetail.lessondetail.fragments.homework;

import com.zennotor.common.model.Homework;

import java.util.ArrayList;

interface HomeworkListContract {
    interface HomeworkListView {

        void showHomeworks(ArrayList<Homework> homeworks);

        void showProgress();

        void hideProgress();

        void showLoading();

        void hideLoading();

        void onRetry();

        void showContent();

        void onEmpty();

    }

    interface Model {

        void getHomeworkData(int page);

    }

    interface Presenter {

        void attachView(HomeworkListView view);

        void setModel(Model model);

        void loadHomeworks();

        void onHomeworksLoaded(ArrayList<Homework> homeworks);

        void showError(String err);

        void onCancelled();

    }
}
