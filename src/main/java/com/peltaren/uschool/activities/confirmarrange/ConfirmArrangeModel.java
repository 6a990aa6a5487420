/*
 * Loads and submits the data behind the arrange-confirmation screen. loadData wraps two requests
 * in ConvertibleTasks and runs them together through a TaskCombiner. One request turns the
 * intention list into adapter rows, and the other turns the reserve condition into a wait
 * duration. The combiner's listener then forwards the outcome to the LoadCallback. submit runs a
 * single ApplyArrangeCourseTask and maps its completion or cancellation onto the SubmitCallback.
 * The Context given at construction is handed to every task.
 */
package com.peltaren.uschool.activities.confirmarrange;

import android.content.Context;

import com.hq.hqlib.task.TaskListener;
import com.hq.hqlib.types.HttpResult;
import com.zennotor.common.model.Duration;
import com.zennotor.common.task.combine.ConvertibleTask;
import com.zennotor.common.task.chain.ResultConverter;
import com.zennotor.common.task.combine.TaskCombiner;
import com.peltaren.uschool.task.course.time.intentionList.IntentionListResult;
import com.peltaren.uschool.task.course.time.intentionList.IntentionListTask;
import com.peltaren.uschool.task.student.course.leftduration.ReserveConditionResult;
import com.peltaren.uschool.task.student.course.leftduration.ReserveConditionTask;
import com.peltaren.uschool.task.student.course.reserve.ApplyArrangeCourseTask;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ConfirmArrangeModel implements ConfirmArrangeContract.Model {

    private Context context;

    public ConfirmArrangeModel(Context context) {
        this.context = context;
    }

    private List<ConfirmArrangeAdapter.ItemData> mockDurations() {
        List<ConfirmArrangeAdapter.ItemData> list = new ArrayList<>();

        for (int i = 0; i < 10; i++) {
            ConfirmArrangeAdapter.ItemData item = new ConfirmArrangeAdapter.ItemData();

            item.duration = new Duration(238923523 + i * 100000, 298392532L + i * 100000);
            item.checked = i % 2 == 0;
            item.errorMessage = item.checked ? "" : "老师很忙";
            item.selectable = item.checked;

            list.add(item);
        }

        return list;
    }

    @Override
    public void loadData(final LoadCallback callback, IntentionListTask.Param param) {

        // The converter reduces the raw intention list response to adapter rows, so the combiner's
        // result map holds the rows rather than the response.
        ConvertibleTask intentionCall = new ConvertibleTask(new ResultConverter<IntentionListResult, List<ConfirmArrangeAdapter.ItemData>>() {

            @Override
            public List<ConfirmArrangeAdapter.ItemData> convert(IntentionListResult result) {
                return result.convertToModel();
            }

        }, new IntentionListTask(context, null, param));

        // Only the course id from the same param is used here, and the reserve condition response
        // is reduced to a single Long wait duration.
        ConvertibleTask reserveCall = new ConvertibleTask(new ResultConverter<ReserveConditionResult, Long>() {

            @Override
            public Long convert(ReserveConditionResult result) {
                return result.getData().convertToWaitDuration();
            }

        }, new ReserveConditionTask(context, null, param.getCourse_id()));

        // The combiner receives both tasks and reports through this one listener. On success the
        // two converted results are read back from the map by task class name.
        TaskCombiner manager = new TaskCombiner(new TaskCombiner.Listener() {

            @Override
            public void onSuccess(Map<String, Object> map) {
                // converted results are stored under the class name of their task
                List<ConfirmArrangeAdapter.ItemData> list = (List<ConfirmArrangeAdapter.ItemData>) map.get(IntentionListTask.class.getName());
                // The cast unboxes the Long produced by the reserve converter, so a missing or
                // null entry throws here instead of yielding zero.
                long resultDuration = (long) map.get(ReserveConditionTask.class.getName());

                callback.onLoadSuccess(list, resultDuration);
            }

            @Override
            public void onNetworkError() {
                callback.onLoadNetworkError();
            }

            @Override
            public void onError(List<Exception> list) {
                // Only the first exception's message is passed on, and any further exceptions in
                // the list are not reported.
                callback.onLoadError(list.get(0).getMessage());
            }

        }, intentionCall, reserveCall);

        manager.start();
    }

    @Override
    public void submit(final SubmitCallback callback, final ApplyArrangeCourseTask.Params params) {
        // The task is created and executed in one expression, and its listener translates
        // completion into the SubmitCallback.
        new ApplyArrangeCourseTask(context, new TaskListener() {

            @Override
            public void onTaskStart(TaskListener listener) {

            }

            @Override
            public void onTaskComplete(TaskListener listener, Object result, Exception exception) {
                // The untyped result is cast to HttpResult so that onResult can branch on it.
                onResult(listener, (HttpResult) result, exception);
            }

            public void onResult(TaskListener<HttpResult> listener, HttpResult result, Exception exception) {
                // A null result counts as a network failure, a result that is not successful
                // counts as a server error, and any other result counts as success.
                if (result == null) {
                    callback.onSubmitNetworkError();
                } else if (!result.isSuccess()) {
                    callback.onSubmitError(exception.getMessage());
                } else {
                    callback.onSubmitSuccess();
                }
            }

            @Override
            public void onCancel() {
                // Cancellation is reported as an error with an empty message.
                callback.onSubmitError("");
            }

        }, params).execute();
    }
}
