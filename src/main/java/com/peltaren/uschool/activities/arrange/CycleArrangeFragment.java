/*
 * Lets the user schedule repeating lessons: they choose a first lesson date, then one time slot,
 * or in mode 3 several slots within that date's week. selectedWeekMode starts at 2. Picking a time
 * works in two steps: onDatesLoaded stores the teacher's remaining slots per date in the shared
 * ArrangeDataHolder, then the base class's openTimePicker shows them. On confirm, the chosen slots
 * are sorted and repeated week by week into a list of concrete lessons. That list is capped by the
 * lesson count and by lastSelectedTime (the window end), and then goes to ConfirmArrangeActivity.
 */
package com.peltaren.uschool.activities.arrange;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import butterknife.OnClick;

import com.hq.hqlib.utils.DensityUtils;
import com.zennotor.common.model.Course;
import com.zennotor.common.model.Duration;
import com.zennotor.common.utils.ChoiceUtils;
import com.zennotor.common.utils.NetworkUtils;
import com.zennotor.common.utils.TimeUtils;
import com.zennotor.common.utils.ToastUtils;
import com.peltaren.uschool.R;
import com.peltaren.uschool.activities.confirmarrange.ConfirmArrangeActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Fragment for repeating schedules; the single-date variant and shared views and fields come from
 * BaseArrangeFragment.
 */
public class CycleArrangeFragment extends BaseArrangeFragment {
    /**
     * newInstance overwrites the static field, so it holds only the most recently created
     * fragment. Results and reloads reach the activity through the host the fragment is attached to.
     */
    public static CycleArrangeFragment instance;

    /**
     * The activity argument is not stored; the fragment reaches its host through getActivity() and
     * the inherited activity field.
     */
    public static CycleArrangeFragment newInstance(ArrangeActivity activity) {
        instance = new CycleArrangeFragment();
        return instance;
    }

    /**
     * Relabels the shared date row as "first lesson date", since this mode only needs the starting
     * day.
     */
    @Override
    public void initViews() {
        super.initViews();
        // The list of several picked durations is only shown in mode 3.
        this.selectedDurationsRv.setVisibility(View.GONE);
        this.dateTitleView.setText("首次上课日期");
        this.dateView.setText("选择首次上课日期");
    }

    @Override
    protected void initData() {
        super.initData();
        // Runs after super.initData(), so this default wins over any mode set by the base.
        this.selectedWeekMode = 2;
    }

    /**
     * windowEnd becomes the upper bound that fillDurations applies to every generated lesson.
     * durationsByDate is re-read from the holder before filterAvailableDates runs on it.
     */
    @Override
    protected void onWindowEndSet(long windowEnd) {
        this.lastSelectedTime = windowEnd;
        this.durationsByDate = ArrangeDataHolder.getInstance().getDateSelections();
        filterAvailableDates();
    }

    @Override
    protected void onDurationResult(int resultCode, Intent intent) {
        super.onDurationResult(resultCode, intent);
        // Any other result leaves the views unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (this.selectedWeekMode) {
                case 3:
                    updateDurationViews();
                    return;
                default:
                    showSelectedTime();
                    return;
            }
        }
    }

    @Override
    protected void onSchoolResult(int resultCode, Intent intent) {
        // A changed classroom changes which slots are free, so the available durations are
        // reloaded for the new classroom id.
        super.onSchoolResult(resultCode, intent);
        ((ArrangeActivity) getActivity()).refreshEnableDurationData(this.classroom.getId(), 1);
    }

    @Override
    protected void confirmArrange() {
        // Validation order matters: a missing date is reported before a missing time, and nothing
        // is submitted until both are set.
        if (TextUtils.isEmpty(this.selectedDate)) {
            ToastUtils.show(this.activity, "请设置首次上课日期");
        } else if (this.selectedDuration.isNosense()) {
            ToastUtils.show(this.activity, "请设置上课时间段");
        } else {
            Course course = this.dataManager.getCourse();
            ArrayList<Duration> submitDurations = setupDurationList();
            // The inherited parameters and the expanded list go to the confirm screen together, so
            // the list length may be less than requestedDuration / lessonDuration.
            ConfirmArrangeActivity.start(this.activity, course, this.classroom, this.selectedWeekMode, this.lessonDuration, this.requestedDuration, this.timeInterval, submitDurations);
        }
    }

    private ArrayList<Duration> setupDurationList() {
        ArrayList<Duration> durations = new ArrayList<>();
        // Outside mode 3 only one slot is picked, so selectedDurations is reset to hold exactly
        // selectedDuration. fillDurations can then treat every mode the same way.
        if (this.selectedWeekMode != 3) {
            this.selectedDurations.clear();
            this.selectedDurations.add(this.selectedDuration);
        }
        // Sorting first makes i % weekSize walk the slots in start order, so generated lessons
        // come out chronologically within each week.
        sortSelectedDurations();
        fillDurations(durations);
        return durations;
    }

    private void fillDurations(ArrayList<Duration> durations) {
        int weekSize = this.selectedDurations.size();
        // With no selected slots nothing is added, which also keeps the i % weekSize modulo below
        // from dividing by zero.
        if (weekSize > 0) {
            int repeatWeekCount;
            // Example with requestedDuration 1200 and lessonDuration 60: the quotient is 20. In
            // mode 2 that is under 26, so 20 lessons are generated. With a quotient of 30, mode 2
            // is capped at 26 while mode 3 keeps 30. In mode 4, quotients of 13 or more become 13,
            // and smaller ones fall to the next branch unchanged.
            if (this.requestedDuration / this.lessonDuration >= 13 && this.selectedWeekMode == 4) {
                repeatWeekCount = 13;
            } else if (this.requestedDuration / this.lessonDuration < 26 || this.selectedWeekMode != 2) {
                repeatWeekCount = (int) (this.requestedDuration / this.lessonDuration);
            } else {
                repeatWeekCount = 26;
            }
            // The bound is exclusive. The check below keeps only indices under the lesson count
            // whose lesson ends by lastSelectedTime, so the list can be shorter than the count.
            for (int i = 0; i < repeatWeekCount; i++) {
                Duration duration;
                if (this.selectedWeekMode == 4) {
                    // Mode 4 offsets each lesson by i * 2 weeks. With two slots A and B, this
                    // gives A+0, B+2, A+4, B+6.
                    duration = this.selectedDurations.get(i % weekSize).offsetWeek(i * 2);
                } else {
                    // Other modes rotate through the slots and move one week forward after each
                    // full round. With two slots A and B, this gives A+0, B+0, A+1, B+1.
                    duration = this.selectedDurations.get(i % weekSize).offsetWeek(i / weekSize);
                }
                if (i < this.requestedDuration / this.lessonDuration && duration.getEnd() <= this.lastSelectedTime) {
                    durations.add(duration);
                }
            }
        }
    }

    // Sorts the selected durations by start time
    private void sortSelectedDurations() {
        // Explicit comparison returns -1, 0 or 1 without subtracting start values;
        // Collections.sort is stable, so equal starts keep their order.
        Collections.sort(this.selectedDurations, (first, second) ->
                first.getStart() > second.getStart() ? 1 : first.getStart() < second.getStart() ? -1 : 0);
    }

    /**
     * Single-slot modes show the one picked duration as text in timeView.
     */
    private void showSelectedTime() {
        this.timeView.setText(this.selectedDuration.convertToFormateDuration());
    }

    /**
     * If slots remain, the list view is shown. Otherwise the screen returns to the single time row
     * with its picker arrow.
     */
    private void updateDurationViews() {
        if (this.selectedDurations.size() > 0) {
            showDurationList();
            return;
        }
        this.selectedDurationsRv.setVisibility(View.GONE);
        // The list is already empty here; this also refreshes the adapter so no stale rows stay on
        // screen.
        this.durationAdapter.clearDurations();
        this.timeView.setVisibility(View.VISIBLE);
        this.enterPickTimeIv.setVisibility(View.VISIBLE);
    }

    private void showDurationList() {
        this.continueAddDurationRl.setVisibility(View.VISIBLE);
        this.timeView.setVisibility(View.GONE);
        this.enterPickTimeIv.setVisibility(View.GONE);
        this.selectedDurationsRv.setVisibility(View.VISIBLE);
        // The adapter receives the selectedDurations list itself, not a copy, so its rows follow
        // that list.
        this.durationAdapter.setDurations(this.selectedDurations);
        // Each call adds another listener, so every later layout change scrolls successView to
        // the bottom.
        this.successView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                CycleArrangeFragment.this.successView.fullScroll(View.FOCUS_DOWN);
            }
        });
    }

    @Override
    protected void onDatesLoaded(Set<String> availableDates) {
        // timePickPending ends true only if at least one date still has a free slot after
        // filtering.
        this.timePickPending = false;
        // Earlier results are cleared first, so dates from a previous query don't stay selectable.
        ArrangeDataHolder.getInstance().clearEnableDurations();
        for (String date : availableDates) {
            if (ArrangeDataHolder.getInstance().getDateSelections().containsKey(date)) {
                // Each date's teacher slots are filtered against the slots already selected, with
                // lessonDuration scaled by 60 as the length argument. Dates left with no slots are
                // not stored.
                ArrayList<Duration> teacherDurations = ChoiceUtils.filterDurations((ArrayList) ArrangeDataHolder.getInstance().getDateSelections().get(date), this.selectedDurations, this.lessonDuration * 60L);
                if (teacherDurations.size() > 0) {
                    this.timePickPending = true;
                    ArrangeDataHolder.getInstance().putEnableDuration(date, teacherDurations);
                }
            }
        }
    }

    public void selectTime() {
        // A time cannot be chosen before a first date exists, because both picking paths build
        // their date set from selectedDate.
        if (TextUtils.isEmpty(this.selectedDate)) {
            ToastUtils.show(this.activity, "请设置首次上课日期");
            return;
        }
        // Mode 3 offers slots across the whole week of the first date; other modes offer only that
        // date.
        switch (this.selectedWeekMode) {
            case 3:
                pickTimeInSelectedWeek();
                return;
            default:
                pickTimeOnSelectedDate();
                return;
        }
    }

    private void pickTimeOnSelectedDate() {
        // Clearing earlier picks means the filter in onDatesLoaded compares against no prior
        // selections for the single date.
        this.selectedDurations.clear();
        Set<String> dates = new LinkedHashSet<>();
        dates.add(this.selectedDate);
        onDatesLoaded(dates);
        openTimePicker();
    }

    private void pickTimeInSelectedWeek() {
        // Unlike the single-date path, existing picks are kept, so slots already chosen in the
        // week are filtered against.
        onDatesLoaded(getSelectedWeekDates());
        openTimePicker();
    }

    // Collects the dates of the week containing the selected date
    private Set<String> getSelectedWeekDates() {
        Set<String> dates = new LinkedHashSet<>();
        // Drops the last three characters of selectedDate before parsing, and passes the
        // millisecond result divided by 1000 to getWeekDates. The LinkedHashSet keeps the order
        // getWeekDates returns and removes repeats.
        for (String date : TimeUtils.getWeekDates(TimeUtils.dateToMillis(this.selectedDate.substring(0, this.selectedDate.length() - 3)) / 1000L)) {
            dates.add(date);
        }
        return dates;
    }

    @OnClick(2131755032)
    public void onReloadClick() {
        // Without a connection the click does nothing and shows no message.
        if (NetworkUtils.isConnected(getActivity())) {
            ((ArrangeActivity) getActivity()).loadCourse();
        }
    }

    @Override
    protected void showDatePlaceholder() {
        this.dateView.setText("选择首次上课日期");
        this.dateView.setTextColor(getResources().getColor(R.color.c2_4));
        // getDimension returns pixels while setTextSize(float) expects sp, so the size is
        // converted with pxToSp first.
        this.dateView.setTextSize(DensityUtils.pxToSp(this.activity, getResources().getDimension(R.dimen.t3)));
    }
}
