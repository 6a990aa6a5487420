/*
 * Runs the server requests behind the booking screen and reports each outcome to the
 * ArrangeViewCallback it was built with. Each method builds a task with an anonymous TaskListener
 * and executes it. The listener decides success from the result alone, so a null result, a false
 * isSuccess or, for some calls, null data takes the failure path. The course and reserve condition
 * requests show the owning activity's loading indicator at start, and intermediate successes leave
 * it on. Initial-load failures go to showLoadError, while refresh and reload failures show a
 * network error toast instead.
 */
package com.peltaren.uschool.activities.arrange;

import android.content.Context;

import com.hq.hqlib.task.TaskListener;
import com.zennotor.common.model.Classroom;
import com.zennotor.common.model.Course;
import com.peltaren.uschool.R;
import com.peltaren.uschool.basemodule.BaseActivity;
import com.peltaren.uschool.task.student.course.detail.CourseDetailResult;
import com.peltaren.uschool.task.student.course.detail.CourseDetailTask;
import com.peltaren.uschool.task.student.course.getdefaultclassroom.DefaultClassroomResult;
import com.peltaren.uschool.task.student.course.getdefaultclassroom.DefaultClassroomTask;
import com.peltaren.uschool.task.student.course.leftduration.ReserveConditionResult;
import com.peltaren.uschool.task.student.course.leftduration.ReserveConditionTask;
import com.peltaren.uschool.task.student.course.time.CourseEnabledDurationTask;
import com.peltaren.uschool.task.student.course.time.EnabledDurationResult;
import com.peltaren.uschool.utils.ToastUtils;

public class ArrangeModel {

    private ArrangeViewCallback view;
    private BaseActivity context;

    public ArrangeModel(ArrangeViewCallback view, Context context) {
        this.view = view;
        // The context is cast to BaseActivity, so callers must pass one or construction throws
        // ClassCastException. Its view helper drives the loading indicator.
        this.context = (BaseActivity) context;
    }

    public void loadReserveCondition(String courseId) {
        ReserveConditionTask conditionTask = new ReserveConditionTask(context, new TaskListener() {
            @Override
            public void onTaskComplete(TaskListener task, Object result, Exception e) {
                handleResult(task, (ReserveConditionResult) result, e);
            }

            @Override
            public void onTaskStart(TaskListener task) {
                context.getViewHelper().showLoading();
            }

            public void handleResult(TaskListener<ReserveConditionResult> task, ReserveConditionResult result, Exception e) {
                // Success needs data as well as the success flag. The indicator is not hidden
                // here, because the chain goes on to the default classroom request.
                if (result != null && result.isSuccess() && result.getData() != null) {
                    long waitDuration = result.getData().convertToWaitDuration();
                    int interval = result.getData().convertToTimeInterval();
                    view.setLessonAndInterval(waitDuration, interval);
                } else {
                    context.getViewHelper().hideLoading();
                    view.showLoadError();
                }
            }

            @Override
            public void onCancel() {
                // Cancelling only hides the indicator; nothing is reported to the view.
                context.getViewHelper().hideLoading();
            }
        }, courseId);
        conditionTask.execute();
    }

    public void loadCourseInfo(String courseId) {
        CourseDetailTask commodityTask = new CourseDetailTask(context, new TaskListener() {
            @Override
            public void onTaskComplete(TaskListener task, Object result, Exception e) {
                handleResult(task, (CourseDetailResult) result, e);
            }

            @Override
            public void onTaskStart(TaskListener task) {
                context.getViewHelper().showLoading();
            }

            public void handleResult(TaskListener<CourseDetailResult> task, CourseDetailResult result, Exception e) {
                // Unlike the reserve condition checks, data is not tested here; convertToCourse
                // works on the result itself.
                if (result != null && result.isSuccess()) {
                    Course course = result.convertToCourse();
                    view.setCourse(course);
                } else {
                    context.getViewHelper().hideLoading();
                    view.showLoadError();
                }
            }

            @Override
            public void onCancel() {
                context.getViewHelper().hideLoading();
            }
        }, courseId);
        commodityTask.execute();
    }

    public void loadEnableDurationData(String courseId, String classroomId) {
        CourseEnabledDurationTask task = new CourseEnabledDurationTask(context, new TaskListener() {
            @Override
            public void onTaskComplete(TaskListener task, Object result, Exception e) {
                handleResult(task, (EnabledDurationResult) result, e);
            }

            @Override
            public void onTaskStart(TaskListener task) {
            }

            public void handleResult(TaskListener<EnabledDurationResult> task, EnabledDurationResult result, Exception e) {
                if (result != null && result.isSuccess()) {
                    // The map is built with type 3 here, whereas the refresh path passes its
                    // caller's arrangeType and the reload path passes 2.
                    result.convertValidLessonDurationMap(3);
                    // The window end is set before refreshView. Hiding the indicator on both
                    // branches ends the one started by loadCourseInfo.
                    view.setWindowEnd(result.getCurrentTime());
                    context.getViewHelper().hideLoading();
                    view.refreshView();
                } else {
                    // This failure branch reports the error before hiding the indicator, the
                    // reverse order of the other failure branches.
                    view.showLoadError();
                    context.getViewHelper().hideLoading();
                }
            }

            @Override
            public void onCancel() {
                context.getViewHelper().hideLoading();
            }
        }, courseId, classroomId);
        task.execute();
    }

    public void refreshEnableDurationData(String courseId, String classroomId, int arrangeType) {
        // Used after the initial load, so failure is reported as a toast rather than through
        // showLoadError.
        CourseEnabledDurationTask task = new CourseEnabledDurationTask(context, new TaskListener() {
            @Override
            public void onTaskComplete(TaskListener task, Object result, Exception e) {
                handleResult(task, (EnabledDurationResult) result, e);
            }

            @Override
            public void onTaskStart(TaskListener task) {
                context.getViewHelper().showLoading();
            }

            public void handleResult(TaskListener<EnabledDurationResult> task, EnabledDurationResult result, Exception e) {
                if (result != null && result.isSuccess() && result.getData() != null) {
                    result.convertValidLessonDurationMap(arrangeType);
                    view.setWindowEnd(result.getCurrentTime());
                    context.getViewHelper().hideLoading();
                } else {
                    // A failed refresh clears state in the shared holder: arrangeType 2 clears
                    // date durations, and any other value clears date selections, so for example
                    // arrangeType 1 clears selections.
                    if (arrangeType == 2) {
                        ArrangeDataHolder.getInstance().clearDateDurations();
                    } else {
                        ArrangeDataHolder.getInstance().clearDateSelections();
                    }
                    context.getViewHelper().hideLoading();
                    ToastUtils.showToast(context, context.getString(R.string.network_error));
                }
            }

            @Override
            public void onCancel() {
                context.getViewHelper().hideLoading();
            }
        }, courseId, classroomId);
        task.execute();
    }

    public void reloadEnableDurationData(String courseId, String classroomId, String message) {
        CourseEnabledDurationTask task = new CourseEnabledDurationTask(context, new TaskListener() {
            @Override
            public void onTaskComplete(TaskListener task, Object result, Exception e) {
                handleResult(task, (EnabledDurationResult) result, e);
            }

            @Override
            public void onTaskStart(TaskListener task) {
            }

            public void handleResult(TaskListener<EnabledDurationResult> task, EnabledDurationResult result, Exception e) {
                // The indicator is hidden before branching, so both outcomes end with it off even
                // though this listener never shows it.
                context.getViewHelper().hideLoading();
                if (result != null && result.isSuccess() && result.getData() != null) {
                    result.convertValidLessonDurationMap(2);
                    view.setWindowEnd(result.getCurrentTime());
                    // On success the toast shows the message text exactly as given.
                    ToastUtils.showToast(context, message);
                } else {
                    ToastUtils.showToast(context, context.getString(R.string.network_error));
                }
            }

            @Override
            public void onCancel() {
                context.getViewHelper().hideLoading();
            }
        }, courseId, classroomId);
        task.execute();
    }

    public void loadDefaultClassroomInfo(String courseId) {
        // Starts no indicator of its own. On success, setClassroom continues to
        // loadEnableDurationData, which hides the indicator at the end.
        DefaultClassroomTask task = new DefaultClassroomTask(context, new TaskListener() {
            @Override
            public void onTaskComplete(TaskListener task, Object result, Exception e) {
                handleResult(task, (DefaultClassroomResult) result, e);
            }

            @Override
            public void onTaskStart(TaskListener task) {
            }

            public void handleResult(TaskListener<DefaultClassroomResult> task, DefaultClassroomResult result, Exception e) {
                // Success needs only the flag. On failure the chain stops here in the error state.
                if (result != null && result.isSuccess()) {
                    Classroom classroom = result.convertToClassroom();
                    view.setClassroom(classroom);
                } else {
                    context.getViewHelper().hideLoading();
                    view.showLoadError();
                }
            }

            @Override
            public void onCancel() {
                context.getViewHelper().hideLoading();
            }
        }, courseId);
        task.execute();
    }

    public void reloadReserveCondition(String courseId, String classroomId, String message) {
        // classroomId and message are captured by the listener and carried to setArrangeParams;
        // onTaskStart shows no indicator.
        ReserveConditionTask conditionTask = new ReserveConditionTask(context, new TaskListener() {
            @Override
            public void onTaskComplete(TaskListener task, Object result, Exception e) {
                handleResult(task, (ReserveConditionResult) result, e);
            }

            @Override
            public void onTaskStart(TaskListener task) {
            }

            public void handleResult(TaskListener<ReserveConditionResult> task, ReserveConditionResult result, Exception e) {
                if (result != null && result.isSuccess() && result.getData() != null) {
                    long waitDuration = result.getData().convertToWaitDuration();
                    int interval = result.getData().convertToTimeInterval();
                    // Success continues through setArrangeParams to reloadEnableDurationData.
                    // Failure only shows a toast and never calls showLoadError.
                    view.setArrangeParams(waitDuration, interval, classroomId, message);
                } else {
                    context.getViewHelper().hideLoading();
                    ToastUtils.showToast(context, context.getString(R.string.network_error));
                }
            }

            @Override
            public void onCancel() {
                context.getViewHelper().hideLoading();
            }
        }, courseId);
        conditionTask.execute();
    }
}
