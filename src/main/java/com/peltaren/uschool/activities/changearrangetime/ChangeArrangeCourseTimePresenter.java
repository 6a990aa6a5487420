/*
 * Drives the reschedule screen. It loads the time list through the model, builds an
 * ArrangeTimeAvailability from the loaded data and opens a date or time picker. It then records
 * the picked values and decides what save and back do. Control runs from openPicker to the model,
 * which calls back onLoadSuccess, onLoadFailure or onCancel; picker results return through
 * onActivityResult. selectedDate and selectedDuration hold the user's current choice and are
 * compared with the parameter's original duration to detect edits.
 */
package com.peltaren.uschool.activities.changearrangetime;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.zennotor.common.model.Duration;
import com.zennotor.common.utils.TimeUtils;
import com.peltaren.uschool.R;
import com.peltaren.uschool.activities.arrange.DatePickerActivity;
import com.peltaren.uschool.activities.arrange.TimePickerActivity;

import java.util.ArrayList;

public class ChangeArrangeCourseTimePresenter implements ChangeArrangeCourseTimeContract.LoadListener,
                            ChangeArrangeCourseTimeContract.ChangeArrangeCoursePresenter {
    
    /**
     * 编辑调课数据
     */
    private ChangeArrangeCourseTimeParameter parameter;
    /**
     * 调课数据加载的模型层
     */
    private ChangeArrangeCourseTimeContract.Model model;
    /**
     * 调课界面的视图
     */
    private ChangeArrangeCourseTimeContract.ChangeArrangeCourseView view;
    /**
     * 当前选择的时间段
     */
    private Duration                         selectedDuration;
    
    private String                           selectedDate;
    /**
     * Set by openPicker and read only after the asynchronous load finishes, in onLoadSuccess.
     */
    private int                              pickerType;
    
    private ArrangeTimeAvailability          availability;
    
    public ChangeArrangeCourseTimePresenter(ChangeArrangeCourseTimeContract.ChangeArrangeCourseView view,
                                   ChangeArrangeCourseTimeParameter parameter
             ) {
        this.parameter = parameter;
        this.view = view;
        // Starts equal to the original duration, so hasDurationChanged stays false until a pick
        // replaces it.
        selectedDuration = parameter.getDuration();
        // The presenter passes itself as both listener arguments, so the model's callbacks come
        // back to this object.
        model = new ChangeArrangeCourseTimeModel(view.getContext(),
                                                 parameter,
                                                 this,
                                                 this);
    }
    
    @Override
    public void openPicker(int type) {
        pickerType = type;
        view.showProgress();
        model.loadTimeList();
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed picker changes nothing. Request code 2902 is handled as a date
        // result and 2903 as a time result.
        if (resultCode == Activity.RESULT_OK) {
            view.hideTip();
            if (requestCode == 2902) {
                onDatePicked(data);
            } else if (requestCode == 2903) {
                onTimePicked(data);
            }
        }
    }
    
    @Override
    public void onSaveClicked() {
        // The unchanged check runs first. After a new date clears the duration, the value no
        // longer matches the original, so the user gets the prompt to set a time rather than the
        // no-change message.
        if (!hasDurationChanged()) {
            view.showToast("尚未进行内容修改");
        } else if (hasNoDurationSelected()) {
            view.showToast("请设置上课时间段");
        } else {
            view.finishWithDuration(selectedDuration);
        }
    }
    
    @Override
    public void onBackPressed() {
        if (!hasDurationChanged()) {
            view.closeScreen();
        } else {
            view.confirmDiscard();
        }
    }
    
    /***************************************************/
    /*********************调课数据加载********************/
    /***************************************************/
    
    /**
     * 失败回调
     */
    @Override
    public void onLoadFailure() {
        // Hides the progress shown by openPicker and reports a network error; no picker opens.
        view.hideProgress();
        view.showToast(view.getContext()
                            .getResources()
                            .getString(R.string.network_error));
    }
    
    /**
     * 取消请求回调
     */
    @Override
    public void onCancel() {
        view.hideProgress();
    }
    
    /**
     * 数据成功回调
     */
    @Override
    public void onLoadSuccess() {
        prepareAvailability();
        view.hideProgress();
        // 打开相应的picker：1 日期，2 时间段
        switch (pickerType) {
            case 1:
                openDatePicker();
                break;
            case 2:
                openTimePicker();
                break;
            default:
                break;
        }
    }
    
    private void prepareAvailability() {
        // Until the user picks a date, it defaults to the original lesson's start timestamp
        // formatted by TimeUtils.
        if (TextUtils.isEmpty(selectedDate)) {
            selectedDate = TimeUtils.timestampToDate("" + parameter.getDuration()
                                                     .getStart());
        }
        // Every successful load builds a new availability, whose constructor refills the shared
        // enable map for all selected days.
        availability = new ArrangeTimeAvailability(parameter.getOccupiedTimes(),
                                                   parameter.getLessonDuration(),
                                                   selectedDate,
                                                   parameter.getDuration());
    }
    
    private void openTimePicker() {
        if (availability.hasNoAvailableTimeOnDate()) {
            view.showToast("您选择的日期已无可用上课时间");
        } else {
            view.startEditorForResult(buildTimePickerIntent());
        }
    }
    
    private void openDatePicker() {
        if (availability.hasNoAvailableDate()) {
            view.showToast("无可用的上课日期!");
        } else {
            view.startPickerForResult(buildDatePickerIntent());
        }
    }
    
    private void onTimePicked(Intent data) {
        selectedDuration = data.getParcelableExtra("PICK_DURATION");
        view.showTimePeriod(selectedDuration.convertToWeekFormateDuration(),
                            view.getContext()
                                .getResources()
                                .getColor(R.color.c2_1),
                            view.getContext()
                                .getResources()
                                .getDimensionPixelSize(R.dimen.t2));
        view.showDate(selectedDate,
                      view.getContext()
                          .getResources()
                          .getColor(R.color.c2_1));
    }
    
    private void onDatePicked(Intent intent) {
        String newDate = intent.getStringExtra("PICK_DAY");
        // Picking the same date keeps the chosen time. A different date drops the time, since the
        // old slot belongs to the previous day, and shows a placeholder prompt instead.
        if (!TextUtils.equals(newDate, selectedDate)) {
            selectedDate = newDate;
            selectedDuration = null;
            view.showDate(selectedDate,
                          view.getContext()
                              .getResources()
                              .getColor(R.color.c2_1));
            view.showTimePeriod("选择上课时间段",
                           view.getContext()
                               .getResources()
                               .getColor(R.color.c2_4),
                           view.getContext()
                               .getResources()
                               .getDimensionPixelOffset(R.dimen.t3));
        }
    }
    
    private Intent buildDatePickerIntent() {
        ArrayList<String> dates = availability.getAvailableDates();
        Intent intent = new Intent(view.getContext(), DatePickerActivity.class);
        Bundle bundle = new Bundle();
        // The date list is read before the nearest date. Both come from the map filled by the
        // availability's constructor, before any narrowing to one day.
        bundle.putString("CURRENT_DATE", availability.getNearestAvailableDate());
        bundle.putStringArrayList("DATE_LIST",
                                  dates);
        intent.putExtras(bundle);
        return intent;
    }
    
    public Intent buildTimePickerIntent() {
        Intent intent = new Intent(view.getContext(), TimePickerActivity.class);
        intent.putExtra("LESSON_DURATION",
                        parameter.getLessonDuration());
        intent.putExtra("LESSON_TIME_INTERVAL",
                        parameter.getTimeInterval());
        // getSelectedDuration narrows the shared enable map to the selected date before the picker
        // starts.
        intent.putExtra("SELECT_DURATION",
                        availability.getSelectedDuration());
        return intent;
    }
    
    /**
     * 判断课程时间段是否发生了变化
     */
    private boolean hasDurationChanged() {
        // Under the equals contract, a null selection counts as changed.
        return !parameter.getDuration()
                         .equals(selectedDuration);
    }
    
    
    public boolean hasNoDurationSelected() {
        return selectedDuration == null;
    }
}
