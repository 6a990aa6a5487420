/*
 * Listener that wraps a task with a loading indicator and hands the outcome to the owning
 * activity's error handling before the subclass sees the data. The start callback shows the
 * indicator, and completion or cancel hides it through the same activity's view helper. Subclasses
 * only implement onTaskComplete(T).
 */
package com.peltaren.uschool.task.listener;

import android.support.annotation.CallSuper;

import com.hq.hqlib.task.TaskListener;
import com.peltaren.uschool.basemodule.BaseAdaptActivity;

/**
 * 显示/隐藏加载对话框并统一处理接口异常的TaskLisener
 *
 */
@Deprecated
public abstract class AutoDialogAndDealErrorTaskListener<T> implements TaskListener<T> {
    /**
     * The one activity used to show the loading view, hide it and handle errors. It must be
     * non-null for every callback.
     */
    private BaseAdaptActivity baseActivity;

    public AutoDialogAndDealErrorTaskListener(BaseAdaptActivity dialogContext) {
        super();
        this.baseActivity = dialogContext;
    }

    @Override
    public void onTaskStart(TaskListener<T> task) {
        showLoadingDialog();
    }

    @CallSuper
    @Override
    public final void onTaskComplete(TaskListener<T> task, T data, Exception e) {
        dismissLoadingDialog();

        baseActivity.dealTaskError(e);

        onTaskComplete(data);
    }

    @Override
    public void onCancel() {
        dismissLoadingDialog();
    }

    /**
     * Task完成后回调。 注：该方法是在tace的onTaskComplete之后调用
     * @param data
     *          http返回的result data
     */
    public abstract void onTaskComplete(T data);

    private void showLoadingDialog() {
        baseActivity.getViewHelper().showLoading();
    }

    private void dismissLoadingDialog() {
        baseActivity.getViewHelper().dismissLoading();
    }

}
