/*
 * Books one lesson for one date and one time slot. Confirming checks that a date and a slot are
 * set, wraps the slot in a one-item list, and sends it with course, classroom, week mode and
 * lesson length through ApplyArrangeCourseTask. On success it posts an EventBus event. On the
 * listed failure states it clears the selection and asks the host ArrangeActivity to reload the
 * reserve conditions. Before the time picker opens, the chosen date's durations are filtered into
 * the holder's enableDurationMap, which the picker reads.
 */
package com.peltaren.uschool.activities.arrange;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import butterknife.OnClick;

import com.hq.hqlib.exception.BusinessException;
import com.hq.hqlib.task.TaskListener;
import com.hq.hqlib.types.HttpResult;
import com.zennotor.common.model.Duration;
import com.zennotor.common.utils.ChoiceUtils;
import com.zennotor.common.utils.NetworkUtils;
import com.zennotor.common.utils.ToastUtils;
import com.zennotor.common.utils.format.MessageFormatter;
import com.peltaren.uschool.R;
import com.peltaren.uschool.task.student.course.reserve.ApplyArrangeCourseTask;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * 功能：单次约课Fragment
 */

public class SingleArrangeFragment extends BaseArrangeFragment {
    /**
     * Each newInstance call replaces the static instance field, so the latest fragment wins.
     * handleApplyFailure, onSchoolResult and onReloadClick reach the activity through the host
     * the fragment is attached to.
     */
    public static SingleArrangeFragment instance;

    public static SingleArrangeFragment newInstance(ArrangeActivity activity) {
        instance = new SingleArrangeFragment();
        return instance;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static field only while it still points to this fragment, so destroying an
        // older fragment does not wipe out a newer one.
        if (instance == this) instance = null;
    }

    @Override
    protected void confirmArrange() {
        String courseId = dataManager.getCourse().getCourseId();
        String classroomId = classroom.getId();
        String dateMode = selectedWeekMode + "";
        // The (int) cast drops any fraction before the length becomes a string, so 45.0 is sent as
        // "45".
        String lessonDuration = (int) this.lessonDuration + "";

        // The date is checked before the slot, so with neither set the user is told only about the
        // date.
        if (TextUtils.isEmpty(selectedDate)) {
            ToastUtils.show(activity, "请设置上课日期");
            return;
        }
        if (selectedDuration.isNosense()) {
            ToastUtils.show(activity, "请设置上课时间段");
            return;
        }
        applyArrange(courseId, classroomId, dateMode, lessonDuration, selectedDuration);
    }

    /**
     * 单时段约课
     */
    public void applyArrange(String courseId, String classroomId, String dateMode, String lessonDuration, Duration duration) {

        // The request always carries a list; here the list holds exactly the one chosen duration.
        ArrayList<Duration> durations = new ArrayList<>();
        durations.add(duration);
        ApplyArrangeCourseTask.Params params = buildParams(courseId, classroomId, dateMode, lessonDuration, durations);

        new ApplyArrangeCourseTask(activity, new TaskListener<HttpResult>() {
            @Override
            public void onTaskStart(TaskListener<HttpResult> listener) {
                activity.getViewHelper().showLoading();
            }

            @Override
            public void onTaskComplete(TaskListener<HttpResult> listener, HttpResult result, Exception exception) {
                // Loading is not hidden here; each branch of handleApplyResponse decides that
                // itself.
                handleApplyResponse(result, exception);
            }

            @Override
            public void onCancel() {
                activity.getViewHelper().hideLoading();
            }
        }, params).execute();
    }

    private void handleApplyResponse(HttpResult result, Exception e) {
        // If both result and exception are null, nothing is shown and nothing is hidden.
        if (result != null) {
            if (result.isSuccess()) {
                activity.getViewHelper().hideLoading();
                ToastUtils.show(activity, "约课成功");
                postArrangeSuccess();
            } else if (result.getState() == 60001) {
            	// Resets the lesson length to minDuration before the reload, so the next confirm
            	// sends the minimum length.
            	lessonDuration = minDuration;
                handleApplyFailure(result);
            } else if (result.getState() == 60002) {
                activity.getViewHelper().hideLoading();
                // The message is shown unformatted here, while the fallback branch below passes it
                // through MessageFormatter.
                ToastUtils.show(activity, result.getMessage());
            } else if (result.getState() == 60003) {
                handleApplyFailure(result);
            } else if (result.getState() == 60004) {
                handleApplyFailure(result);
            } else if (result.getState() == 60005) {
                handleApplyFailure(result);
            } else {
                activity.getViewHelper().hideLoading();
                ToastUtils.show(activity, MessageFormatter.format(result.getMessage()));
            }
        } else if (e != null) {
            activity.getViewHelper().hideLoading();
            // A BusinessException shows its own message; any other exception shows the generic
            // network_error string.
            if (e instanceof BusinessException) {
                ToastUtils.show(activity, e.getMessage());
            } else {
                ToastUtils.show(activity, activity.getString(R.string.network_error));
            }
        }
    }

    private void handleApplyFailure(HttpResult result) {
        // The selection is reset first. If the fragment is no longer attached, getActivity returns
        // null and only the reset happens.
        resetSelection();
        ArrangeActivity host = (ArrangeActivity) getActivity();
        if (host != null) host.reloadReserveCondition(classroom.getId(), result.getMessage());
    }

    private void postArrangeSuccess() {
        // Posts a plain String event, so only subscribers that accept String receive it.
        EventBus.getDefault().post("ARRANGE_COURSE_SUCCESS");
    }

    @NonNull
    private static ApplyArrangeCourseTask.Params buildParams(String courseId, String classroomId, String dateMode, String lessonDuration, ArrayList<Duration> durations) {
        ArrayList<ApplyArrangeCourseTask.DurationParam> durationList = new ArrayList<>();
        for (Duration item : durations) {
            ApplyArrangeCourseTask.DurationParam durationParam = new ApplyArrangeCourseTask.DurationParam();
            durationParam.break_at = item.getEnd() + "";
            durationParam.teach_at = item.getStart() + "";
            durationList.add(durationParam);
        }
        return new ApplyArrangeCourseTask.Params(courseId, classroomId, dateMode, lessonDuration, durationList);
    }

    @Override
    public void initViews() {
        super.initViews();
        // Single booking hides the course-type radio group and the list of picked durations.
        arrangeCourseTypeRg.setVisibility(View.GONE);
        selectedDurationsRv.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        super.initData();
        // Runs after super.initData so this value replaces the base default, and confirmArrange
        // then sends "1".
        selectedWeekMode = 1;
    }

    @Override
    protected void onWindowEndSet(long windowEnd) {
        // Records the window end, then refilters dates against the holder's current date map.
        lastSelectedTime = windowEnd;
        // Takes the holder's live map, so later puts into it are seen without another assignment.
        durationsByDate = ArrangeDataHolder.getInstance().getDateDurationMap();
        filterAvailableDates();
    }

    //过滤各日期的可用时段，非空结果存入enableDurationMap
    @Override
    protected void onDatesLoaded(Set<String> dates) {
        // Set to true below only if at least one date keeps a slot after filtering.
        timePickPending = false;

        // Entries from an earlier call are cleared first, so the picker only sees the dates passed
        // this time.
        ArrangeDataHolder.getInstance().clearEnableDurations();
        for (String date : dates) {
            // Dates missing from the date map are skipped and never reach enableDurationMap.
            if (ArrangeDataHolder.getInstance().getDateDurationMap().containsKey(date)) {
                // The length is multiplied by 60 as a long; a 45 becomes 2700 before filtering.
                ArrayList<Duration> finalDurations = ChoiceUtils.filterDurations((ArrayList<Duration>) ArrangeDataHolder.getInstance().getDateDurationMap().get(date),
                        selectedDurations, lessonDuration * 60L);
                if (finalDurations.size() > 0) {
                    timePickPending = true;
                    ArrangeDataHolder.getInstance().putEnableDuration(date, finalDurations);
                }
            }
        }
    }

    @Override
    public void selectTime() {
        if (!TextUtils.isEmpty(selectedDate)) {
            // Clearing earlier picks means the filter works from the date's full list of
            // durations.
            selectedDurations.clear();
            Set<String> dates = new LinkedHashSet<>();
            dates.add(selectedDate);
            // Loads only the selected date, so the picker that opens next offers that one day.
            onDatesLoaded(dates);
            openTimePicker();
        } else {
            ToastUtils.show(activity, "请设置上课日期");
        }
    }

    @Override
    protected void onSchoolResult(int resultCode, Intent data) {
        // Also asks the host to refresh enable durations for the current classroom, passing 2.
        super.onSchoolResult(resultCode, data);
        ((ArrangeActivity) getActivity()).refreshEnableDurationData(classroom.getId(), 2);
    }

    @OnClick(R.id.reload_btn)
    public void onReloadClick() {
        // Without a network connection the click does nothing.
        if (NetworkUtils.isNetworkAvailable(getActivity())) ((ArrangeActivity) getActivity()).loadCourse();
    }
}
