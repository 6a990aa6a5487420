/*
 * Holds the complaint target id and the prompt and notice texts shown on the refuse screen. It
 * travels between screens as a Parcelable. submit sends the typed complaint and the target id
 * through a ComplainTask. The host activity's loading view is shown when the task starts and
 * hidden on completion or cancel. On completion the HttpResult goes to the callback.
 */
package com.peltaren.uschool.activities.reservecourse.refusechangecourse;

import android.os.Parcel;
import android.os.Parcelable;

import com.hq.hqlib.task.TaskListener;
import com.hq.hqlib.types.HttpResult;
import com.peltaren.uschool.basemodule.BaseActivity;
import com.peltaren.uschool.task.student.course.lesson.complain.ComplainTask;

/**
 * 客诉.
 */

public class Complain implements Parcelable, Refusable {
    private String hint = "请输入您的投诉事项";
    private String notice = "";
    private String targetId;

    @Override
    public void submit(final RefuseResultCallback callback, String complainCause, boolean needProxy, final BaseActivity activity) {
        ComplainTask task = new ComplainTask(activity, new TaskListener<HttpResult>() {
            @Override
            public void onTaskStart(TaskListener task) {
                activity.getViewHelper().showLoading();
            }

            @Override
            public void onTaskComplete(TaskListener<HttpResult> task, HttpResult result, Exception ex) {
                // Loading is hidden before the callback runs, because RefuseActivity's callback
                // may finish the activity.
                activity.getViewHelper().hideLoading();
                callback.onResult(result);
            }

            @Override
            public void onCancel() {
                activity.getViewHelper().hideLoading();
            }
        }, targetId, complainCause);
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
     * Reads targetId, hint, notice in the same order writeToParcel writes them. Reordering one
     * side without the other would put values into the wrong fields.
     */
    protected Complain(Parcel in) {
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
     * Android uses this creator to rebuild instances from a Parcel, for example when
     * RefuseActivity calls getParcelableExtra.
     */
    public static final Creator<Complain> CREATOR = new Creator<Complain>() {
        @Override
        public Complain createFromParcel(Parcel in) {
            return new Complain(in);
        }

        @Override
        public Complain[] newArray(int size) {
            return new Complain[size];
        }
    };
}
