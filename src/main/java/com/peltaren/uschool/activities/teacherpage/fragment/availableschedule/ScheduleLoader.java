/*
 * Runs one AvailableScheduleTask per request and turns its start, cancel and completion into
 * ScheduleCallback calls. hasLoaded is shared by all requests on one loader. A failure before any
 * success shows the error view, while later failures only show a toast.
 */
package com.peltaren.uschool.activities.teacherpage.fragment.availableschedule;

import android.content.Context;

import com.hq.hqlib.task.TaskListener;
import com.zennotor.common.activtiy.schedule.LessonSchedule;
import com.zennotor.common.utils.ToastUtils;
import com.peltaren.uschool.R;
import com.peltaren.uschool.task.teacher.teachtime.availabletimelist.AvailableScheduleResult;
import com.peltaren.uschool.task.teacher.teachtime.availabletimelist.AvailableScheduleTask;

/**
 * 加载老师可报名时间表的辅助类
 */
public class ScheduleLoader {

    /**
     * 是否加载成功过
     */
    private boolean hasLoaded;
    private Context context;

    public ScheduleLoader(Context context) {
        this.context = context;
    }

    /**
     * weekTime is passed to the task and returned unchanged to onScheduleLoaded, which the
     * fragment uses as its new selected week.
     */
    public void loadSchedule(String teacherId, final long weekTime, final ScheduleCallback callback) {
        final Context context = this.context;
        new AvailableScheduleTask(context, new TaskListener<AvailableScheduleResult>() {
            @Override
            public void onTaskStart(TaskListener task) {
                callback.onLoadingChanged(true);
            }

            @Override
            public void onCancel() {
                callback.onLoadingChanged(false);
            }

            @Override
            public void onTaskComplete(TaskListener<AvailableScheduleResult> task, AvailableScheduleResult result, Exception e) {
                // Loading is turned off first on every completion, whatever the result.
                callback.onLoadingChanged(false);
                if (result != null) {
                    if (result.isSuccess()) {
                        hasLoaded = true;
                        LessonSchedule schedule = result.convertToSchedule(weekTime);
                        // The error view is cleared before the schedule is delivered, so a
                        // successful retry hides it.
                        callback.onErrorChanged(false);
                        callback.onScheduleLoaded(weekTime, schedule);
                    } else {
                        ToastUtils.showToast(context, e.getMessage());
                    }
                } else {

                    if (hasLoaded) {
                        ToastUtils.showToast(context, context.getString(R.string.network_error));
                    } else {
                        callback.onErrorChanged(true);
                    }
                }
            }
        }, teacherId, weekTime).execute();
    }


    /**
     * Implemented by AvailableScheduleFragment; onErrorChanged toggles the fragment's error view
     * rather than showing a toast.
     */
    interface ScheduleCallback {
        void onErrorChanged(boolean status);

        void onScheduleLoaded(long weekTime, LessonSchedule schedule);

        void onLoadingChanged(boolean loading);
    }


}
