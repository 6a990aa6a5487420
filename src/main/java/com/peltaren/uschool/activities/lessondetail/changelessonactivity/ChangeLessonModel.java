/*
 * Runs the network tasks behind the change-lesson screen and sends each outcome to a
 * ChangeLessonView, toggling the BaseAdaptActivity's loading indicator along the way. Each method
 * builds one task with an anonymous TaskListener and executes it, and onTaskComplete tells apart a
 * null result, an unsuccessful one and a successful one. The load methods report failures through
 * view.showLoadError. The refresh and reload methods report them only as toasts and leave the
 * screen's state alone. Only loadLessonInfo, refreshEnabledDuration and adjustLesson show the
 * loading indicator in onTaskStart; the other methods only hide it.
 */
package com.peltaren.uschool.activities.lessondetail.changelessonactivity;

import com.hq.hqlib.task.TaskListener;
import com.hq.hqlib.types.HttpResult;
import com.zennotor.common.model.lesson.Lesson;
import com.zennotor.common.utils.ToastUtils;
import com.peltaren.uschool.R;
import com.peltaren.uschool.basemodule.BaseAdaptActivity;
import com.peltaren.uschool.task.lesson.time.LessonEnabledDurationTask;
import com.peltaren.uschool.task.student.course.leftduration.ReserveConditionResult;
import com.peltaren.uschool.task.student.course.leftduration.ReserveConditionTask;
import com.peltaren.uschool.task.student.course.lesson.adjust.AdjustLessonTask;
import com.peltaren.uschool.task.student.course.lesson.detail.LessonDetailResult;
import com.peltaren.uschool.task.student.course.lesson.detail.LessonDetailTask;
import com.peltaren.uschool.task.student.course.time.EnabledDurationResult;

/**
 * 改课
 */
public class ChangeLessonModel {
  /**
   * Both are fixed at construction and used by every callback.
   */
  private ChangeLessonView view;
  private BaseAdaptActivity context;

  public ChangeLessonModel(ChangeLessonView view, BaseAdaptActivity context) {
    this.view = view;
    this.context = context;
  }

  public void loadLessonInfo(String lessonId) {
    new LessonDetailTask(context, new TaskListener<LessonDetailResult>() {
      @Override
      public void onTaskComplete(TaskListener<LessonDetailResult> task, LessonDetailResult lessonDetailResult, Exception e) {
        // The Exception argument is never inspected; a null result only hides loading and shows
        // the error state, with no toast.
        if (lessonDetailResult != null) {
          if (lessonDetailResult.isSuccess()) {
            Lesson lesson = lessonDetailResult.getLessonModel();
            // This path leaves the loading indicator visible; only the failure branches here hide
            // it.
            view.showLessonInfo(lesson);
          } else {
            context.getViewHelper().hideLoading();
            ToastUtils.show(context, lessonDetailResult.getMessage());
            view.showLoadError();
          }
        } else {
          context.getViewHelper().hideLoading();
          view.showLoadError();
        }
      }

      @Override
      public void onCancel() {
        context.getViewHelper().hideLoading();
      }

      @Override
      public void onTaskStart(TaskListener task) {
        context.getViewHelper().showLoading();
      }
    }, lessonId).execute();
  }

  public void loadEnabledDuration(String lessonId, String classroomId) {
    new LessonEnabledDurationTask(context, new TaskListener<EnabledDurationResult>() {
      @Override
      public void onTaskComplete(TaskListener<EnabledDurationResult> task, EnabledDurationResult data, Exception e) {
        if (data != null) {
          if (data.isSuccess()) {
            // The map is converted before any view method runs, so the view is notified only after
            // conversion.
            data.convertValidLessonDurationMap(1);
            // The order is options first, then hideLoading, then showDurationLoaded, so the
            // options are in place before the loaded state appears.
            view.showDurationOptions();
            context.getViewHelper().hideLoading();
            view.showDurationLoaded();
          } else {
            context.getViewHelper().hideLoading();
            view.showLoadError();
            ToastUtils.show(context, data.getMessage());
          }
        } else {
          context.getViewHelper().hideLoading();
          view.showLoadError();
        }
      }

      @Override
      public void onCancel() {
        context.getViewHelper().hideLoading();
      }

      // This method never shows the loading indicator itself, yet every completion path hides it.
      @Override
      public void onTaskStart(TaskListener task) {

      }
    }, lessonId, classroomId).execute();
  }

  /**
   * Unlike loadEnabledDuration, a failure does not switch the view to its error state. Loading is
   * hidden first on every completion, and a null result becomes a network_error toast.
   */
  public void refreshEnabledDuration(String lessonId, String classroomId) {
    new LessonEnabledDurationTask(context, new TaskListener<EnabledDurationResult>() {
      @Override
      public void onTaskComplete(TaskListener<EnabledDurationResult> task, EnabledDurationResult data, Exception e) {
        context.getViewHelper().hideLoading();
        if (data != null) {
          if (data.isSuccess()) {
            // On success only the conversion runs, and no view method is called.
            data.convertValidLessonDurationMap(1);
          } else {
            ToastUtils.show(context, data.getMessage());
          }
        } else {
          ToastUtils.show(context, context.getString(R.string.network_error));
        }
      }

      @Override
      public void onCancel() {
        context.getViewHelper().hideLoading();
      }

      @Override
      public void onTaskStart(TaskListener task) {
        context.getViewHelper().showLoading();
      }
    }, lessonId, classroomId).execute();
  }

  /**
   * A success is reported as a toast of the caller's defaultSuccessMsg. A failure toasts the
   * server message, and a null result toasts network_error.
   */
  public void reloadEnabledDuration(String lessonId, String classroomId, final String defaultSuccessMsg) {
    new LessonEnabledDurationTask(context, new TaskListener<EnabledDurationResult>() {
      @Override
      public void onTaskComplete(TaskListener<EnabledDurationResult> task, EnabledDurationResult data, Exception e) {
        if (data != null) {
          if (data.isSuccess()) {
            data.convertValidLessonDurationMap(1);
            context.getViewHelper().hideLoading();
            ToastUtils.show(context, defaultSuccessMsg);
          } else {
            context.getViewHelper().hideLoading();
            ToastUtils.show(context, data.getMessage());
          }
        } else {
          context.getViewHelper().hideLoading();
          ToastUtils.show(context, context.getString(R.string.network_error));
        }
      }

      @Override
      public void onCancel() {
        context.getViewHelper().hideLoading();
      }

      @Override
      public void onTaskStart(TaskListener task) {

      }
    }, lessonId, classroomId).execute();
  }

  public void loadReserveCondition(String courseId) {
    new ReserveConditionTask(context, new TaskListener<ReserveConditionResult>() {
      @Override
      public void onTaskComplete(TaskListener<ReserveConditionResult> task, ReserveConditionResult reserveConditionResult, Exception e) {
        if (reserveConditionResult != null) {
          // Success needs both isSuccess and a non-null getData. If either fails, the error branch
          // runs and toasts the result's message.
          if (reserveConditionResult.isSuccess() && reserveConditionResult.getData() != null) {
            long waitDuration = reserveConditionResult.getData().convertToWaitDuration();
            int timePeriod = reserveConditionResult.getData().convertToTimeInterval();
            // Both values come from the same data object and go to the view in one call; this path
            // does not hide loading.
            view.showReserveCondition(waitDuration, timePeriod);
          } else {
            context.getViewHelper().hideLoading();
            view.showLoadError();
            ToastUtils.show(context, reserveConditionResult.getMessage());
          }
        } else {
          context.getViewHelper().hideLoading();
          view.showLoadError();
        }
      }

      @Override
      public void onCancel() {
        context.getViewHelper().hideLoading();
      }

      @Override
      public void onTaskStart(TaskListener task) {

      }
    }, courseId).execute();
  }

  /**
   * Follows the same flow as loadReserveCondition, but the caller's message goes to
   * showReserveConditionWithMessage. Failures only toast, leaving the view state unchanged.
   */
  public void reloadReserveCondition(String courseId, final String message) {
    new ReserveConditionTask(context, new TaskListener<ReserveConditionResult>() {
      @Override
      public void onTaskComplete(TaskListener<ReserveConditionResult> task, ReserveConditionResult reserveConditionResult, Exception e) {
        if (reserveConditionResult != null) {
          if (reserveConditionResult.isSuccess() && reserveConditionResult.getData() != null) {
            long waitDuration = reserveConditionResult.getData().convertToWaitDuration();
            int timePeriod = reserveConditionResult.getData().convertToTimeInterval();
            view.showReserveConditionWithMessage(waitDuration, timePeriod, message);
          } else {
            context.getViewHelper().hideLoading();
            ToastUtils.show(context, reserveConditionResult.getMessage());
          }
        } else {
          context.getViewHelper().hideLoading();
          ToastUtils.show(context, context.getString(R.string.network_error));
        }
      }

      @Override
      public void onCancel() {
        context.getViewHelper().hideLoading();
      }

      @Override
      public void onTaskStart(TaskListener task) {

      }
    }, courseId).execute();
  }


  /**
   * Sends the lesson's new teachAt and breakAt times, the classroom and the reason in one task.
   */
  public void adjustLesson(String lessonId, String classroomId, String teachAt, String breakAt, String reason) {
    new AdjustLessonTask(context, new TaskListener<HttpResult>() {
      @Override
      public void onTaskComplete(TaskListener<HttpResult> task, HttpResult httpResult, Exception e) {
        if (httpResult != null) {
          if (httpResult.isSuccess()) {
            // onAdjustSuccess runs before the loading indicator is hidden.
            view.onAdjustSuccess();
            context.getViewHelper().hideLoading();
          } else {
            // A server rejection passes the whole HttpResult to showAdjustError, and this branch
            // does not hide loading itself.
            view.showAdjustError(httpResult);
          }
        } else {
          context.getViewHelper().hideLoading();
          ToastUtils.show(context, context.getString(R.string.network_error));
        }
      }

      @Override
      public void onCancel() {
        context.getViewHelper().hideLoading();
      }

      @Override
      public void onTaskStart(TaskListener task) {
        context.getViewHelper().showLoading();
      }
    }, lessonId, classroomId, teachAt, breakAt, reason).execute();
  }

}
