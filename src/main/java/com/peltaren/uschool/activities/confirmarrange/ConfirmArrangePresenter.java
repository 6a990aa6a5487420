/*
 * Drives the arrange-confirmation screen between a View2 and a ConfirmArrangeModel that it builds
 * itself. Each action first shows the loading indicator and then calls the model. The model's
 * callback hides the indicator and reports the outcome through toasts and view calls. dataLoaded
 * records whether any load has succeeded, so a later network failure keeps the list already shown
 * instead of switching to the error view.
 */
package com.peltaren.uschool.activities.confirmarrange;

import android.app.Activity;
import android.content.Context;

import com.zennotor.common.utils.LessonUtils;
import com.zennotor.common.utils.ToastUtils;
import com.peltaren.uschool.R;
import com.peltaren.uschool.activities.coursedetail.CourseDetailActivity;
import com.peltaren.uschool.task.course.time.intentionList.IntentionListTask;
import com.peltaren.uschool.task.student.course.reserve.ApplyArrangeCourseTask;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class ConfirmArrangePresenter implements ConfirmArrangeContract.Presenter {

    private ConfirmArrangeContract.View2 view;
    private ConfirmArrangeContract.Model model;
    private Context context;
    /**
     * Set to true after the first successful load and never cleared.
     */
    private boolean dataLoaded;

    public ConfirmArrangePresenter(ConfirmArrangeContract.View2 view, Context context) {
        this.view = view;
        this.context = context;
        model = new ConfirmArrangeModel(context);
    }

    @Override
    public void loadData(IntentionListTask.Param param) {
        view.showLoading();

        model.loadData(new ConfirmArrangeContract.Model.LoadCallback() {

            @Override
            public void onLoadSuccess(List<ConfirmArrangeAdapter.ItemData> list, long waitDuration) {
                view.hideLoading();
                view.hideError();
                view.showData(list, waitDuration);
                dataLoaded = true;
            }

            @Override
            public void onLoadNetworkError() {
                view.hideLoading();
                ToastUtils.showToast(context, context.getString(R.string.network_error));
                if (!dataLoaded) {
                    view.showError();
                }
            }

            @Override
            public void onLoadError(String errorMessage) {
                view.hideLoading();
                // A server error only shows its message as a toast, and the error view is not
                // shown whatever dataLoaded holds.
                ToastUtils.showToast(context, LessonUtils.toText(errorMessage));
            }

        }, param);
    }

    @Override
    public void submit(final ApplyArrangeCourseTask.Params params) {
        view.showLoading();

        model.submit(new ConfirmArrangeContract.Model.SubmitCallback() {

            @Override
            public void onSubmitSuccess() {
                view.hideLoading();
                ToastUtils.showToast(context, "约课成功");

                // The success is broadcast as a plain String event on the default EventBus. After
                // that, the course detail opens for the same course id and this screen closes.
                EventBus.getDefault().post("ARRANGE_COURSE_SUCCESS");
                // The cast requires the context passed to the constructor to be an Activity.
                CourseDetailActivity.start((Activity) context, params.course_id);
                view.close();
            }

            @Override
            public void onSubmitError(String errorMessage) {
                // On a submit error the view is refreshed rather than only having its loading
                // indicator hidden.
                ToastUtils.showToast(context, LessonUtils.toText(errorMessage));
                view.refresh();
            }

            @Override
            public void onSubmitNetworkError() {
                view.hideLoading();
                ToastUtils.showToast(context, context.getString(R.string.network_error));
            }

        }, params);
    }

}
