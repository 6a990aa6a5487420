/*
 * Turns teacher search task events into loading-indicator changes and SearchResultListener calls,
 * with the behaviour picked by the taskType given at construction. onTaskStart shows the
 * activity's loading view only for type 3, and onCancel hides it for types 0, 2 and 3.
 * handleResult hides it for every type, then either delivers the teacher list or shows a network
 * error toast and reports failure. Every completion and every cancel ends with onSearchFinished.
 */
package com.peltaren.uschool.activities.findteacher.fragments;

import com.hq.hqlib.task.TaskListener;
import com.peltaren.uschool.R;
import com.peltaren.uschool.basemodule.BaseActivity;
import com.peltaren.uschool.model.TeacherInfoModel;
import com.peltaren.uschool.task.search.teacher.search.HRSearchTeacher;
import com.peltaren.uschool.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 这个类是专门用来处理上拉加载 下拉刷新 等请求老师的请求。
 * 通过不同的 type 来对老师数据进行处理
 *
 * @param <T> 搜索结果的类型
 */
public class SearchTaskCallback<T extends HRSearchTeacher> implements TaskListener {

    private int taskType;

    private BaseActivity activity;

    private SearchResultListener listener;

    @Override
    public void onTaskComplete(TaskListener task, Object result, Exception exception) {
        // A null result passes through the cast as null and takes the failure branch in
        // handleResult.
        handleResult(task, (T) result, exception);
    }

    public SearchTaskCallback(BaseActivity activity, int taskType, SearchResultListener listener) {
        this.activity = activity;
        this.taskType = taskType;
        this.listener = listener;
    }

    @Override
    public void onTaskStart(TaskListener task) {
        switch (taskType) {
            case 3:
                activity.getViewHelper().showLoading();
                break;
        }
    }

    @Override
    public void onCancel() {
        switch (taskType) {
            case 0:
            case 2:
            case 3:
                activity.getViewHelper().hideLoading();
                break;
        }
        listener.onSearchFinished();
    }

    public final void handleResult(TaskListener<T> task, T result, Exception exception) {
        // Hiding comes before the result check, so the loading view is gone after success and
        // failure alike, even for types whose start did not show it here.
        activity.getViewHelper().hideLoading();
        // Failure covers both a null result and one whose isSuccess is false; both show the
        // network_error string, then call onSearchFailed before the shared onSearchFinished.
        if (result != null && result.isSuccess()) {
            ArrayList<TeacherInfoModel> teachers = result.getTeacherInfoModel();
            // Type 1 appends results, and types 0, 2 and 3 replace them. Any other type gets only
            // onSearchFinished.
            switch (taskType) {
                case 0:
                    listener.onResultsReplaced(teachers);
                    break;
                case 1:
                    listener.onResultsAppended(teachers);
                    break;
                case 2:
                case 3:
                    listener.onResultsReplaced(teachers);
                    break;
            }
        } else {
            ToastUtils.showNotice(activity, activity.getString(R.string.network_error));
            listener.onSearchFailed();
        }
        listener.onSearchFinished();
    }

    public interface SearchResultListener<T> {

        void onResultsAppended(List<T> list);

        void onResultsReplaced(List<T> list);

        void onSearchFinished();

        void onSearchFailed();
    }
}
