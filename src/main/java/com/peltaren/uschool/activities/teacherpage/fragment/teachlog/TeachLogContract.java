/*
 * Declares the four roles of the teach-log screen. The model loads logs for a key and reports
 * through ModelCallback. The presenter starts loads. The view shows the list, the empty or error
 * state, and loading.
 */
package com.peltaren.uschool.activities.teacherpage.fragment.teachlog;

import android.content.Context;

import com.zennotor.common.model.teacherpagemodel.TeachLog;

import java.util.List;

public class TeachLogContract {

    /**
     * model层
     */
    interface Model {

        /**
         * 加载教学日志
         *
         * @param context
         */
        void loadTeachLog(Context context, String key);
    }

    /**
     * model层回调
     */
    interface ModelCallback {

        /**
         * These are called from the task listener in the model.
         */
        void onStart();

        void onLoaded(List<TeachLog> logs);

        void onFailed();

        void onCancel();
    }

    /**
     * presenter层
     */
    interface Presenter {

        /**
         * 加载教学日志
         */
        void loadTeachLog(String key);
    }

    /**
     * getContext supplies the context that the presenter passes to the model to run the load.
     */
    interface View {

        void showTeachLogs(List<TeachLog> logs);

        void showLoading();

        void hideLoading();

        Context getContext();

        void showEmpty();

        void showError();
    }
}
