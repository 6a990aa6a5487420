/*
 * Ties the confirm screen's view, presenter and model together. The presenter takes load and
 * submit requests, and the model runs them and reports back through LoadCallback or
 * SubmitCallback. The view exposes loading, error, data, close and refresh hooks.
 */
package com.peltaren.uschool.activities.confirmarrange;

import com.peltaren.uschool.task.course.time.intentionList.IntentionListTask;
import com.peltaren.uschool.task.student.course.reserve.ApplyArrangeCourseTask;

import java.util.List;

public interface ConfirmArrangeContract {

    interface Model {
        void loadData(LoadCallback loadCallback, IntentionListTask.Param param);

        void submit(SubmitCallback submitCallback, ApplyArrangeCourseTask.Params params);

        /**
         * Success carries the row data and remaining hours that View2.showData takes; network
         * failures and server messages arrive through separate methods.
         */
        interface LoadCallback {
            void onLoadNetworkError();

            void onLoadSuccess(List<ConfirmArrangeAdapter.ItemData> item, long remainHours);

            void onLoadError(String msg);
        }

        interface SubmitCallback {
            void onSubmitSuccess();

            void onSubmitError(String msg);

            void onSubmitNetworkError();
        }

    }

    interface Presenter {
        void loadData(IntentionListTask.Param param);

        void submit(ApplyArrangeCourseTask.Params params);
    }

    interface View2 {
        void showLoading();

        void showData(List<ConfirmArrangeAdapter.ItemData> item, long remainHours);

        void hideLoading();

        void showError();

        void hideError();

        void close();

        /**
         * In the activity, refresh reloads using the times currently in the list.
         */
        void refresh();
    }

}
