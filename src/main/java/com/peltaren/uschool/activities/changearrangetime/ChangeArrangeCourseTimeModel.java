/*
 * Fetches the enabled lesson durations for the course and classroom taken from the parameter, and
 * reports the outcome to the LoadListener given at construction.
 */
package com.peltaren.uschool.activities.changearrangetime;

import android.content.Context;

import com.hq.hqlib.task.TaskListener;
import com.peltaren.uschool.task.student.course.time.CourseEnabledDurationTask;
import com.peltaren.uschool.task.student.course.time.EnabledDurationResult;

public class ChangeArrangeCourseTimeModel
        implements ChangeArrangeCourseTimeContract.Model {
    private String classroomId;
    private Context context;
    private String courseId;
    private ChangeArrangeCourseTimeContract.ChangeArrangeCoursePresenter presenter;
    /**
     * Receives the outcome of each loadTimeList call through the three callbacks below.
     */
    private ChangeArrangeCourseTimeContract.LoadListener listener;

    public ChangeArrangeCourseTimeModel(Context context,
                                        ChangeArrangeCourseTimeParameter parameter,
                                        ChangeArrangeCourseTimeContract.ChangeArrangeCoursePresenter presenter,
                                        ChangeArrangeCourseTimeContract.LoadListener listener) {
        this.context = context;
        this.courseId = parameter.getCourseId();
        this.classroomId = parameter.getClassroomId();
        this.presenter = presenter;
        this.listener = listener;
    }



    @Override
    public void loadTimeList() {
        // Each call builds and executes a new task with the course and classroom ids.
        new CourseEnabledDurationTask(context, new TaskListener() {
            @Override
            public void onTaskStart(TaskListener sender) {

            }

            @Override
            public void onTaskComplete(TaskListener sender, Object result, Exception exception) {
                handleResult(sender, (EnabledDurationResult) result, exception);
            }

            public void handleResult(TaskListener<EnabledDurationResult> sender, EnabledDurationResult result, Exception exception) {
                // Success needs a non-null result reporting success; the exception is not
                // examined, and a null result counts as failure.
                if (result != null && result.isSuccess()) {
                    // The conversion runs before onLoadSuccess, which itself passes no data.
                    result.convertValidLessonDurationMap(1);
                    listener.onLoadSuccess();
                } else {
                    listener.onLoadFailure();
                }
            }

            @Override
            public void onCancel() {
                // Cancellation goes to its own callback, not to onLoadFailure.
                listener.onCancel();
            }
        }, courseId, classroomId).execute();
    }


}
