/*
 * Runs one SelectClassroomListTask per loadClassrooms call and shows the host activity's loading
 * indicator while it runs. When the task completes, the result goes to the callback. The
 * completion exception is not read, so the callback learns of a failure only through a null or
 * unsuccessful result.
 */
package com.peltaren.uschool.activities.reservecourse.selectcoursearea;

import com.hq.hqlib.task.TaskListener;
import com.peltaren.uschool.basemodule.BaseAdaptActivity;
import com.peltaren.uschool.model.reversecourse.SelectClassroomResult;
import com.peltaren.uschool.task.reversecourse.SelectClassroomListTask;

public class ClassroomListPresenter {
    private ClassroomListCallback listener;
    private BaseAdaptActivity activity;

    public ClassroomListPresenter(BaseAdaptActivity activity, ClassroomListCallback listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void loadClassrooms(SelectClassroomListTask.SelectClassroomListParameter parameter) {
        SelectClassroomListTask task = new SelectClassroomListTask(activity, new TaskListener() {
            @Override
            public void onTaskStart(TaskListener task) {
                activity.getViewHelper().showLoading();
            }

            @Override
            public void onTaskComplete(TaskListener task, Object obj, Exception e) {
                onComplete(task, (SelectClassroomResult) obj, e);
            }

            @Override
            public void onCancel() {
                // Cancellation hides the loader but never notifies the callback.
                activity.getViewHelper().hideLoading();
            }

            // The loader is hidden before notifying, so the callback switches to the error, empty
            // or list view on a clear screen.
            public void onComplete(TaskListener<SelectClassroomResult> task, SelectClassroomResult result, Exception e) {
                activity.getViewHelper().hideLoading();
                listener.onClassroomsLoaded(result);
            }

        }, parameter);
        task.execute();
    }

}
