/*
 * Fetches course assistant messages page by page with CourseAssistantTask. The request offset and
 * page size are fields shared by both loads. loadData resets to the first page and reports
 * success, empty, a server failure or a network error; loadMoreData advances the offset by one
 * page first and rolls it back if the request fails. Results reach the caller only through the
 * given callbacks, when the task completes.
 */
package com.peltaren.uschool.activities.courseassistant;

import android.content.Context;

import com.hq.hqlib.task.TaskListener;
import com.peltaren.uschool.model.courseassistant.AssistantMessageModel;
import com.peltaren.uschool.task.student.message.course.CourseAssistantResult;
import com.peltaren.uschool.task.student.message.course.CourseAssistantTask;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程助手
 */

public class CourseAssistantModel implements CourseAssistantContract.Model {
    final private Context context;
    /**
     * Replaced by each non-empty first page.
     */
    private List<AssistantMessageModel> currentList = new ArrayList<>();

    public CourseAssistantModel(Context context) {
        this.context = context;
    }

    private int total;
    /**
     * Offset and page size of the next request, sent to the task as strings.
     */
    private int start = 0;
    private int count = 20;

    @Override
    public void loadData(final LoadCallback callback) {
        // A full load always restarts from offset 0. After two loadMore calls start is 40, and a
        // refresh sends start "0" with count "20".
        start = 0;
        count = 20;
        CourseAssistantTask assistantTask = new CourseAssistantTask(context, new TaskListener<CourseAssistantResult>() {
            @Override
            public void onTaskStart(TaskListener<CourseAssistantResult> task) {

            }

            @Override
            public void onTaskComplete(TaskListener<CourseAssistantResult> task, CourseAssistantResult result, Exception e) {
                handleResult(task, result, e);
            }

            @Override
            public void onCancel() {

            }

            public void handleResult(TaskListener<CourseAssistantResult> task, CourseAssistantResult result, Exception exception) {
                // A null result means the request itself failed; the exception argument is not
                // inspected.
                if (result == null) {
                    callback.onNetworkError();
                } else {
                    if (!result.isSuccess()) {
                        callback.onFailure(result.getState(), result.getMessage());
                    } else {
                        List<AssistantMessageModel> assistantMessageModels = result.convertToResult();
                        // A null or empty list from a successful response is reported as empty,
                        // not as success.
                        if (assistantMessageModels != null && assistantMessageModels.size() > 0) {
                            callback.onSuccess(assistantMessageModels);
                            currentList = assistantMessageModels;
                        } else {
                            callback.onEmpty();
                        }
                    }
                }
            }
        }, start + "", count + "");
        assistantTask.execute();
    }

    @Override
    public void loadMoreData(final LoadMoreCallback callback) {
        // The offset advances before the request. From start 0 and count 20, this request sends
        // start "20".
        start = start + count;
        CourseAssistantTask assistantTask = new CourseAssistantTask(context, new TaskListener<CourseAssistantResult>() {
            @Override
            public void onTaskStart(TaskListener<CourseAssistantResult> task) {

            }

            @Override
            public void onTaskComplete(TaskListener<CourseAssistantResult> task, CourseAssistantResult result, Exception e) {
                handleResult(task, result, e);
            }

            @Override
            public void onCancel() {

            }

            public void handleResult(TaskListener<CourseAssistantResult> task, CourseAssistantResult result, Exception exception) {
                // A null or unsuccessful result is treated as a failed request. A successful
                // result is read as a page.
                if (result != null && result.isSuccess()) {
                    List<AssistantMessageModel> courses = result.convertToResult();
                    // An empty page keeps the advanced offset. A page at start 40 that comes back
                    // empty leaves start at 40, so the next loadMore requests 60.
                    if (courses != null && courses.size() > 0) {
                        callback.onSuccess(courses);
                    } else {
                        callback.onNoMoreData();
                    }
                } else {
                    // Rolls back the offset so a retry requests the same page. A failed request at
                    // start 20 returns start to 0, and the next loadMore sends 20 again.
                    start = start - count;
                    callback.onNetworkError();
                }
            }
        }, start + "", count + "");
        assistantTask.execute();
    }
}
