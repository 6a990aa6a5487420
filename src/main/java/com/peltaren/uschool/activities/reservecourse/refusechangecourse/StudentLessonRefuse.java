/*
 * Refusal of one lesson adjustment, identified by a lesson id and a course id. It supplies the
 * prompt and notice texts and submits the reason and needProxy through a RefuseAdjustLessonTask.
 * Loading is shown when the task starts and hidden on completion or cancel. On completion the
 * result goes to the callback. Unlike a whole-course refusal, success here does not close
 * ChangeCourseDetailActivity.
 */
package com.peltaren.uschool.activities.reservecourse.refusechangecourse;

import android.os.Parcel;
import android.os.Parcelable;

import com.hq.hqlib.task.TaskListener;
import com.hq.hqlib.types.HttpResult;
import com.peltaren.uschool.basemodule.BaseActivity;
import com.peltaren.uschool.task.student.course.lesson.refuse.RefuseAdjustLessonTask;

/**
 * 学员拒绝课程调整
 */

public class StudentLessonRefuse implements Parcelable, Refusable {
    private String hint = "请输入您拒绝调课的具体原因";
    private String notice = "已与老师协商一致";
    private String lessonId;
    private String courseId;

    @Override
    public void submit(final RefuseResultCallback callback, String refuseCause, boolean needProxy, final BaseActivity activity) {
        RefuseAdjustLessonTask task = new RefuseAdjustLessonTask(activity, new TaskListener<HttpResult>() {
            @Override
            public void onTaskStart(TaskListener task) {
                activity.getViewHelper().showLoading();
            }

            @Override
            public void onTaskComplete(TaskListener<HttpResult> task, HttpResult result, Exception ex) {
                activity.getViewHelper().hideLoading();
                // Loading is hidden before the callback, which may finish the host activity.
                callback.onResult(result);
            }

            @Override
            public void onCancel() {
                activity.getViewHelper().hideLoading();
            }
        }, lessonId, courseId, refuseCause, needProxy);
        task.execute();
    }

    @Override
    public String getHint() {
        return hint;
    }

    @Override
    public String getNotice() {
        return notice;
    }

    /**
     * Only the two ids are set here; hint and notice keep their field defaults.
     */
    public StudentLessonRefuse(String lessonId, String courseId){
        this.lessonId = lessonId;
        this.courseId = courseId;
    }

    /**
     * Four strings are read in write order: lessonId, courseId, hint, notice. Swapping the two ids
     * on either side would send them swapped to the task.
     */
    protected StudentLessonRefuse(Parcel in) {
        lessonId = in.readString();
        courseId = in.readString();
        hint = in.readString();
        notice = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(lessonId);
        dest.writeString(courseId);
        dest.writeString(hint);
        dest.writeString(notice);
    }

    /**
     * Android uses this creator to rebuild the instance from the intent extra in RefuseActivity.
     */
    public static final Creator<StudentLessonRefuse> CREATOR = new Creator<StudentLessonRefuse>() {
        @Override
        public StudentLessonRefuse createFromParcel(Parcel in) {
            return new StudentLessonRefuse(in);
        }

        @Override
        public StudentLessonRefuse[] newArray(int size) {
            return new StudentLessonRefuse[size];
        }
    };
}
