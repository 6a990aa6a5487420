/*
 * Refusal of a whole course adjustment, identified by targetId. It supplies the prompt and notice
 * texts and submits the reason and needProxy through a RefuseAdjustmentTask. Loading is shown
 * while the task runs, and the result goes to the callback. RefuseActivity checks for this type to
 * also close ChangeCourseDetailActivity after a success or state 60001.
 */
package com.peltaren.uschool.activities.reservecourse.refusechangecourse;

import android.os.Parcel;
import android.os.Parcelable;

import com.hq.hqlib.task.TaskListener;
import com.hq.hqlib.types.HttpResult;
import com.peltaren.uschool.basemodule.BaseActivity;
import com.peltaren.uschool.task.student.course.refuseadjustment.RefuseAdjustmentTask;

/**
 * 学员拒绝整体调课Entity
 */

public class StudentCourseRefuse implements Parcelable,Refusable {
    private String hint = "请输入您拒绝约课的具体原因";
    private String notice = "已与老师协商一致";
    private String targetId;

    @Override
    public void submit(final RefuseResultCallback callback, String refuseCause, boolean needProxy, final BaseActivity activity) {
        RefuseAdjustmentTask task = new RefuseAdjustmentTask(activity, new TaskListener<HttpResult>() {
            @Override
            public void onTaskStart(TaskListener task) {
                activity.getViewHelper().showLoading();
            }

            @Override
            public void onTaskComplete(TaskListener<HttpResult> task, HttpResult result, Exception ex) {
                activity.getViewHelper().hideLoading();
                // Loading is hidden first, because the callback may finish the activity.
                callback.onResult(result);
            }

            @Override
            public void onCancel() {
                activity.getViewHelper().hideLoading();
            }
        }, targetId, refuseCause, needProxy);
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
     * Only targetId is set here; hint and notice keep their field defaults.
     */
    public StudentCourseRefuse(String targetId){
        this.targetId = targetId;
    }

    /**
     * Reads targetId, hint, notice in the same order writeToParcel writes them, so the field
     * defaults are replaced by the parcelled values.
     */
    protected StudentCourseRefuse(Parcel in) {
        targetId = in.readString();
        hint = in.readString();
        notice = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(targetId);
        dest.writeString(hint);
        dest.writeString(notice);
    }

    /**
     * Android uses this creator when the instance is read back from the intent extra.
     */
    public static final Creator<StudentCourseRefuse> CREATOR = new Creator<StudentCourseRefuse>() {
        @Override
        public StudentCourseRefuse createFromParcel(Parcel in) {
            return new StudentCourseRefuse(in);
        }

        @Override
        public StudentCourseRefuse[] newArray(int size) {
            return new StudentCourseRefuse[size];
        }
    };
}
