/*
 * Screen where a student asks to move one lesson to another date, time span, length or school.
 * onCreate hands the activity to a ChangeLessonModel as its ChangeLessonView, and the model
 * answers through the show* callbacks. showLessonInfo starts the reservation-condition request,
 * and showReserveCondition starts the free-slot request. Free slots sit in the shared
 * ArrangeDataHolder singleton, keyed by date string, and are filtered by the chosen lesson length
 * in lessonMinutes. The date, time and school pickers report back through onActivityResult, and
 * each new choice clears the choices that depend on it. confirm checks the fields and submits, and
 * showAdjustError reacts to the server's result states.
 */
package com.peltaren.uschool.activities.lessondetail.changelessonactivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hq.hqlib.types.HttpResult;
import com.zennotor.common.model.Address;
import com.zennotor.common.model.Classroom;
import com.zennotor.common.model.Duration;
import com.zennotor.common.model.lesson.Lesson;
import com.zennotor.common.utils.ChoiceUtils;
import com.zennotor.common.utils.NetworkUtils;
import com.zennotor.common.utils.TimeUtils;
import com.zennotor.common.utils.ToastUtils;
import com.zennotor.common.utils.format.MessageFormatter;
import com.zennotor.common.widget.ChangeLessonBoardTitleView;
import com.zennotor.common.widget.ConfirmDialog;
import com.zennotor.common.widget.HQEditTextArea;
import com.zennotor.common.widget.SelectSchoolAddressView;
import com.zennotor.common.widget.SingleSelectorView;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.peltaren.uschool.R;
import com.peltaren.uschool.activities.arrangcommunityschool.SelecSchoolActivity;
import com.peltaren.uschool.activities.arrange.ArrangeDataHolder;
import com.peltaren.uschool.activities.arrange.DatePickerActivity;
import com.peltaren.uschool.activities.arrange.TimePickerActivity;
import com.peltaren.uschool.basemodule.BaseAdaptActivity;
import com.peltaren.uschool.model.reversecourse.SelectCommunityModel;
import com.peltaren.uschool.utils.AppPreferences;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChangeLessonActivity extends BaseAdaptActivity implements ChangeLessonView {
    @BindView(R.id.scroll_view) NestedScrollView scrollView;
    @BindView(R.id.error_view) LinearLayout errorView;
    @BindView(R.id.header_container) LinearLayout changeLessonMsgContainer;
    @BindView(R.id.address_view) SelectSchoolAddressView addressView;
    @BindView(R.id.time_view) TextView timeView;
    @BindView(R.id.select_date_view) RelativeLayout selectDateView;
    @BindView(R.id.select_time_view) RelativeLayout selectTimeView;
    @BindView(R.id.date_view) TextView dateView;
    @BindView(R.id.unit_duration_single_selector)
    SingleSelectorView unitDurationSingleSelector;
    @BindView(R.id.reason_edit_view) HQEditTextArea reasonEditView;
    @BindView(R.id.confirm_button) Button confirmButton;
    @BindView(R.id.content_container) RelativeLayout contentContainer;
    @BindView(R.id.result_title_view) ChangeLessonBoardTitleView changeLessonReason;
    @BindView(R.id.time_title_view) ChangeLessonBoardTitleView teachTimeTitle;

    /**
     * Shared cache: getDateSelections maps date strings to lists of Duration slots, and
     * pickAvailableDurations writes the filtered slots for the picked day into it before
     * TimePickerActivity is opened.
     */
    private ArrangeDataHolder reserveCache;
    /**
     * Date string to an Object that filterAvailableDates casts to ArrayList<Duration>; the
     * LinkedHashMap keeps the cache's date order.
     */
    private LinkedHashMap<String, Object> reserveMap = new LinkedHashMap<>();
    private BaseAdaptActivity activity;
    private ArrayList<String> availableDates = new ArrayList<>();//可选上课日期列表
    //动态排课
    private String selectedDate = "";
    private Classroom classroom;
    private Address address = new Address();
    /**
     * originalDate is the lesson's own date and is used to detect a real change; lastDate is the
     * previous pick and is used only to decide whether the time span must be cleared.
     */
    private String originalDate = "";
    private String lastDate = "";
    /**
     * Same split as the dates: classroomId keeps the lesson's original school, and lastClassroomId
     * keeps the last school picked.
     */
    private String classroomId = "";
    private String lastClassroomId = "";
    /**
     * Built from the lesson's teachAt/breakAt in showLessonInfo; selectedDuration starts as a
     * clone, so later edits never touch the original.
     */
    private Duration originalDuration = new Duration();
    private Duration selectedDuration = new Duration();
    private String lessonId = "", courseId = "", reason = "";
    /**
     * Set by any edit, including edits that are later undone; onSafeBack uses it to ask before
     * discarding, while confirm relies on isChanged instead.
     */
    boolean changed = false;
    /**
     * Chosen lesson length in minutes; Duration periods are in seconds, so comparisons use
     * lessonMinutes * 60.
     */
    long lessonMinutes = 120;
    /**
     * The lesson's original length, set by computeDuration. It is the base of maxMinutes and is
     * restored when the server returns state 60002.
     */
    private long defaultMinutes = 120;
    private long maxMinutes = 12 * 60;
    /**
     * Shortest selectable length. Selector index i stands for baseMinutes + 30 * i minutes, so
     * index 2 is 180 minutes.
     */
    long baseMinutes = 60 * 2;//课程一节课多少分钟 默认两个小时
    private int timeInterval = 10;//可预约时间最小单位是10分钟
    /**
     * Set to true by pickAvailableDurations and set back to false by openTimePicker, so each
     * opening of the time picker needs a fresh filtering pass.
     */
    private boolean hasTimeSlots = false;
    private ChangeLessonModel lessonModel;
    private Lesson lesson;
    private String selectedTimeText = "";
    private ArrayList<String> hourLabels = new ArrayList<>();
    private String displayDate = "";
    /**
     * Kept in a field so onDestroy can remove the same listener instance from the decor view's
     * ViewTreeObserver.
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    private KeyboardVisibilityListener keyboardListener;
    /**
     * Last keyboard state seen by the layout listener; the callback fires only on a change to
     * shown, not on every layout pass.
     */
    boolean keyboardShown;


    @Override protected int getContentView() {
        return R.layout.activity_change_lesson;
    }

    /**
     * `activity` must be assigned before the model is built, because the model receives it.
     * EventBus registration here is matched by the unregister call in onDestroy.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        activity = this;
        lessonModel = new ChangeLessonModel(this, activity);
        initViews();
        initData();
    }

    @Override protected boolean showStandardToolBar() {
        return true;
    }

    @Override protected String getTitleText() {
        return "发起调课";
    }

    @Override protected void onResume() {
        super.onResume();
    }

    /**
     * Any string posted on EventBus arrives here; only CHANGE_STUDENT_ADDRESS is acted on, and it
     * reloads the saved student address into the address view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        if (event.equals("CHANGE_STUDENT_ADDRESS")) {
            showAddress();
        }
    }

    @Override protected void onDestroy() {
        // removeOnGlobalLayoutListener exists only from API 16; older devices use the deprecated
        // removeGlobalOnLayoutListener.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        } else {
            getWindow().getDecorView().getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    /**
     * 初始化各个view
     */
    private void initViews() {
        initTitles();
        // Must run before registerKeyboardListener, which receives the keyboardListener field's
        // current value; called the other way round, it would get null and no scrolling would
        // happen.
        initKeyboardListener();
        //上课记录增加监听，当EditText输入时，让输入的文本收缩于输入法的上方
        registerKeyboardListener(contentContainer, keyboardListener);
        ChoiceUtils.adjustHeader(changeLessonMsgContainer, ChangeLessonActivity.this);
    }

    /**
     * 初始化表头
     */
    private void initTitles() {
        //上课时间title
        teachTimeTitle.setImageTitleData("上课时间", false, false, R.drawable.change_lesson_time);
        //调课原因
        changeLessonReason.setImageTitleData("调课原因", false, true, R.drawable.change_lesson_result);

    }

    /**
     * 初始化数据并加载课次
     */
    private void initData() {
        reserveCache = ArrangeDataHolder.getInstance();
        // The id has to be read first, because loadLesson sends lessonId to the model.
        readLessonId();
        loadLesson();
    }

    @Override public void showDurationLoaded() {
        setVisibility(View.VISIBLE, View.GONE);
    }

    /**
     * 读取课次id
     */
    private void readLessonId() {
        lessonId = getIntent().getStringExtra("lesson_id");
    }

    /**
     * 加载课次记录
     */
    private void loadLesson() {
        lessonModel.loadLessonInfo(lessonId);
    }

    /**
     * Entry point of the loading chain: it fixes the original time span and length, then asks for
     * the course's reservation conditions, whose answer arrives in showReserveCondition.
     */
    @Override public void showLessonInfo(Lesson lesson) {
        this.lesson = lesson;
        courseId = lesson.getCourseId();
        long teachAt = MessageFormatter.parseLong(lesson.getTeachAt());
        long breakAt = MessageFormatter.parseLong(lesson.getBreakAt());
        //上课时间
        originalDuration.setStart(teachAt);
        originalDuration.setEnd(breakAt);
        selectedDuration = originalDuration.clone();
        selectedTimeText = originalDuration.convertToFormateDuration();
        //默认上课时长
        computeDuration(teachAt, breakAt);
        //获取约课条件
        lessonModel.loadReserveCondition(courseId);
    }

    private void computeDuration(long teachAt, long breakAt) {
        // teachAt and breakAt are in seconds, so dividing by 60 gives minutes, e.g. 36000 and
        // 43200 give 120 minutes.
        lessonMinutes = (breakAt - teachAt) / 60;
        defaultMinutes = lessonMinutes;
    }

    /**
     * Order matters: the range must be known before the selector builds its labels, and slot
     * loading uses the lesson's current classroom id.
     */
    @Override public void showReserveCondition(long waitDuration, int timeInterval) {
        updateDurationRange(waitDuration, timeInterval);
        setupDurationSelector();
        lessonModel.loadEnabledDuration(lessonId, lesson.getClassroom().getId());
    }

    @Override
    public void showReserveConditionWithMessage(long waitDuration, int timeInterval, String errorMessage) {
        updateDurationRange(waitDuration, timeInterval);
        // The cast applies to the difference before integer division, e.g. 150 minutes gives (150
        // - 120) / 30 = 1.
        int index = (int) (lessonMinutes - baseMinutes) / 30;
        unitDurationSingleSelector.setCurrentSelectIndex(index);
        lessonModel.reloadEnabledDuration(lessonId, lesson.getClassroom().getId(), errorMessage);
    }

    /**
     * The maximum is the original length plus waitDuration (added straight to minutes), clamped to
     * 120..720. Examples: 120 + 90 = 210; 120 + 700 = 820, capped to 720; 60 + 30 = 90, raised to
     * 120.
     */
    private void updateDurationRange(long waitDuration, int timeInterval) {
        maxMinutes = defaultMinutes + waitDuration; // 最大上课时长
        if (maxMinutes > 12 * 60) {
            maxMinutes = 12 * 60;
        }
        if (maxMinutes <= 120) {
            maxMinutes = 120;
        }
        this.timeInterval = timeInterval;
    }

    private void setupDurationSelector() {
        // One label per 30 minutes from baseMinutes to maxMinutes inclusive; maxMinutes 210 gives
        // (210 - 120) / 30 + 1 = 4 labels for 2.0, 2.5, 3.0 and 3.5 hours. A remainder under 30
        // minutes is dropped.
        int labelCount = (int) (maxMinutes - baseMinutes) / 30 + 1;
        hourLabels.clear();
        for (int i = 0; i < labelCount; i++) {
            hourLabels.add(ChoiceUtils.formatHours((baseMinutes + i * 30) / 60.0f) + "小时");
        }
        unitDurationSingleSelector.setAdapter(new SingleSelectorView.Adapter() {
            @Override public int getCount() {
                return hourLabels.size();
            }

            @Override public String getString(int position) {
                return hourLabels.get(position);
            }
        });
        int selectedIndex = (int) (lessonMinutes - baseMinutes) / 30;
        unitDurationSingleSelector.setCurrentSelectIndex(selectedIndex);
        unitDurationSingleSelector
                .setOnSelectedIndexChangedListener(position -> {
                    lessonMinutes = baseMinutes + position * 30;
                    filterAvailableDates();
                    resetSelection();
                    changed = true;
                });
    }

    /**
     * fillLessonInfo must run before refreshDisplay, since it sets selectedDate, displayDate and
     * the original values that the display and change checks read.
     */
    @Override public void showDurationOptions() {
        loadReserveMap();
        fillLessonInfo();
        refreshDisplay();
        showAddress();
    }

    /**
     * 读取可用上课时间内容
     */
    private void loadReserveMap() {
        reserveMap = reserveCache.getDateSelections();
        filterAvailableDates();
    }

    /**
     * 查询可用日期
     */
    final void filterAvailableDates() {
        availableDates.clear();
        for (String key : reserveMap.keySet()) {
            ArrayList<Duration> durations = (ArrayList<Duration>) reserveMap.get(key);
            if (durations != null) {
                for (Duration duration : durations) {
                    if (duration.getPeriod() >= lessonMinutes * 60) {
                        availableDates.add(key);
                        break;
                    }
                }
            }
        }
    }

    /**
     * 填入上课信息
     */
    private void fillLessonInfo() {
        String formatStart = "";
        try {
            // If weekday formatting throws, formatStart stays empty and the date is built without
            // a weekday.
            formatStart = TimeUtils.formatWeekday("" + originalDuration.getStart());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // formatSelectedDate later cuts the last three characters off this string before parsing
        // the date part.
        selectedDate = originalDuration.convertToDate() + " " + formatStart;
        displayDate = formatSelectedDate();
        // The original and last values start equal to the current ones, so isChanged is false
        // until the user picks something else.
        originalDate = selectedDate;
        lastDate = selectedDate;
        // classroom is the lesson's own Classroom object; handleSchoolResult edits that object in
        // place, which lets isChanged compare its id against the saved classroomId.
        classroom = lesson.getClassroom();
        classroomId = classroom.getId();
        lastClassroomId = classroomId;
    }

    /**
     * 刷新上课时间显示
     */
    private void refreshDisplay() {
        // Date and time are handled separately, so a date can show while the time span still shows
        // its placeholder.
        if (selectedDate == null || TextUtils.isEmpty(selectedDate)) {
            showDatePlaceholder();
        } else {
            showSelectedDate();
        }
        if (selectedTimeText == null || TextUtils.isEmpty(selectedTimeText)) {
            showTimePlaceholder();
        } else {
            showSelectedTime();
        }
    }

    /**
     * 已经选定过上课日期，显示已经选定的日期
     */
    private void showSelectedDate() {
        dateView.setText(displayDate);
        dateView.setTextColor(Color.parseColor("#3dacef"));
        dateView.setTextSize(16);
    }

    private void showSelectedTime() {
        timeView.setText(selectedTimeText);
        timeView.setTextColor(Color.parseColor("#3dacef"));
        timeView.setTextSize(16);
    }

    /**
     * 未选择上课日期，显示占位提示
     */
    private void showDatePlaceholder() {
        dateView.setText("选择上课日期");
        dateView.setTextColor(getResources().getColor(R.color.c2_4));
        dateView.setTextSize(15);
    }

    /**
     * 未选择上课时间段，显示占位提示
     */
    private void showTimePlaceholder() {
        timeView.setText("选择上课时间段");
        timeView.setTextColor(getResources().getColor(R.color.c2_4));
        timeView.setTextSize(15);
    }

    /**
     * Launcher for this screen; with a null lessonId nothing is started.
     */
    public static void start(Context context, String lessonId) {
        if (lessonId != null) {
            Intent intent = new Intent(context, ChangeLessonActivity.class);
            intent.putExtra("lesson_id", lessonId);
            context.startActivity(intent);
        }
    }

    /**
     * 读取上课地址
     */
    private void showAddress() {
        // The address is reread from AppPreferences on each call. A tap opens the school picker
        // with the current school and teacher ids, and the answer returns under SELECT_SCHOOL.
        address = AppPreferences.getStudentAddress(this);
        addressView.setViewDataAtStudent(lesson.getClassroom(), address, new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (lesson != null) {
                    Intent intent = new Intent(ChangeLessonActivity.this, SelecSchoolActivity.class);
                    intent.putExtra("school_id", lesson.getClassroom().getId());
                    intent.putExtra("teacher_id", lesson.getTeacher().getId());
                    startActivityForResult(intent, SELECT_SCHOOL);
                }
            }
        });
        addressView.setInnerStyle();
    }

    /**
     * The request codes 4901, 4902 and 4903 must stay distinct, because onActivityResult routes on
     * them; results with any other code are ignored.
     */
    private static final int SELECT_SCHOOL = 4901;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == SELECT_SCHOOL) {
            handleSchoolResult(resultCode, data);
        } else if (requestCode == PICK_DATE) {
            handleDateResult(resultCode, data);
        } else if (requestCode == PICK_DURATION) {
            handleDurationResult(resultCode, data);
        }
    }

    private void handleSchoolResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            SelectCommunityModel school = data.getParcelableExtra("school_detail");
            // Compared with the original school to mark a change, and separately with the last
            // pick to decide whether date and time must be chosen again.
            if (!school.getId().equals(classroomId)) {
                changed = true;
            }
            if (!school.getId().equals(lastClassroomId)) {
                lastClassroomId = school.getId();
                resetSelection();
            }
            Address address = new Address();
            // Latitude and longitude strings are parsed with -1 passed as the fallback value.
            double latitude = MessageFormatter.parseDouble(school.getLatitude(), -1);
            double longitude = MessageFormatter.parseDouble(school.getLongitude(), -1);
            address.setLatitude(latitude);
            address.setLongitude(longitude);
            address.setDetail(school.getAddress());
            // The lesson's classroom is updated in place, so showAddress, the submit call and
            // isChanged all see the new school; its slots are then requested again for the new id.
            lesson.getClassroom().setAddress(address);
            lesson.getClassroom().setId(school.getId());
            lesson.getClassroom().setName(school.getName());
            showAddress();
            lessonModel.refreshEnabledDuration(lessonId, lesson.getClassroom().getId());
        }
    }

    protected static final int PICK_DATE = 4902;
    private static final int PICK_DURATION = 4903;

    //日期数据回来，填写日期
    private void handleDateResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            selectedDate = data.getStringExtra("PICK_DAY");
            displayDate = formatSelectedDate();
            // Picking the same date again keeps the chosen time span; only a different date clears
            // it.
            if (!originalDate.equals(selectedDate)) {
                changed = true;
            }
            if (!lastDate.equals(selectedDate)) {
                lastDate = selectedDate;
                resetTimeSelection();
            }
        }
    }

    /**
     * 格式化选定的时间
     */
    private String formatSelectedDate() {
        // Drops the last three characters, the space and weekday appended elsewhere, then parses
        // the rest with TimeUtils.parseDate and formats it for display.
        return TimeUtils.formatDate(TimeUtils.parseDate(selectedDate.substring(0, selectedDate.length() - 3)));
    }

    /**
     * 需要重新选择日期和时间段
     */
    final void resetSelection() {
        selectedDate = "";
        lastDate = "";
        selectedTimeText = "";
        selectedDuration.clear();
        refreshDisplay();
    }

    /**
     * 需要重新选择时间段
     */
    private void resetTimeSelection() {
        selectedTimeText = "";
        selectedDuration.clear();
        refreshDisplay();
    }

    //可上课的时间段回来，储存上次选择
    private void handleDurationResult(int resultCode, Intent data) {
        // The returned duration replaces selectedDuration. The time text and display are refreshed
        // only when its period is positive, so a zero-length result leaves the old text on screen.
        if (resultCode == Activity.RESULT_OK) {
            selectedDuration = data.getParcelableExtra("PICK_DURATION");
            if (!selectedDuration.equals(originalDuration)) {
                changed = true;
            }
            if (selectedDuration.getPeriod() > 0) {
                selectedTimeText = selectedDuration.convertToFormateDuration();
                refreshDisplay();
            }
        }
    }

    /**
     * The reason is read first, so typed reason text alone is enough to trigger the discard
     * prompt.
     */
    @Override protected void onSafeBack() {
        readReason();
        if (changed || !TextUtils.isEmpty(reason)) {
            showDiscardDialog();
        } else {
            finish();
        }
    }

    private void showDiscardDialog() {
        // The first button has no listener; only the second one (确定) finishes the screen.
        ConfirmDialog.create(this, "是否放弃本次调课", "取消", "确定",
                null,
                new ConfirmDialog.OnSecondButtonClickListener() {
                    @Override public void onSecondClick() {
                        finish();
                    }
                });
    }

    /**
     * 提交调课
     */
    @OnClick(R.id.confirm_button)
    public void confirm() {
        // Checks run in a fixed order: date, time span, a real change, then a non-empty reason.
        // Start and end are sent as decimal strings of the stored numbers.
        if (!hasDate()) {
            ToastUtils.show(activity, "请设置上课日期");
        } else if (!hasDuration()) {
            ToastUtils.show(activity, "请设置上课时间段");
        } else if (!isChanged()) {
            ToastUtils.show(ChangeLessonActivity.this, "课次信息未更改");
        } else {
            readReason();
            if (!TextUtils.isEmpty(reason)) {
                lessonModel.adjustLesson(lessonId, lesson.getClassroom().getId(), selectedDuration.getStart() + "",
                        selectedDuration.getEnd() + "", reason);
            } else {
                ToastUtils.show(this, "请填写调课原因");
            }
        }
    }

    /**
     * 是否选择了日期
     */
    private boolean hasDate() {
        return !TextUtils.isEmpty(selectedDate);
    }

    /**
     * 是否选择了上课时间
     */
    private boolean hasDuration() {
        return !selectedDuration.isNosense();
    }

    /**
     * 判断是否做过修改
     */
    private boolean isChanged() {
        return !classroom.getId().equals(classroomId)
                || !selectedDate.equals(originalDate)
                || !selectedDuration.equals(originalDuration);
    }

    /**
     * 读取调课原因
     */
    private void readReason() {
        reason = reasonEditView.getText().toString();
    }

    @OnClick({R.id.select_date_view})
    public void selectDate() {
        // The picker gets the current date and the dates filtered for the current lessonMinutes;
        // with none available it is not opened.
        if (availableDates != null && availableDates.size() > 0) {
            Intent intent = new Intent(activity, DatePickerActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("CURRENT_DATE", selectedDate);
            bundle.putStringArrayList("DATE_LIST", availableDates);
            intent.putExtras(bundle);
            startActivityForResult(intent, PICK_DATE);
            overridePendingTransition(R.anim.dialog_enter, R.anim.hold_static);
        } else {
            ToastUtils.show(activity, "无可用上课日期");
        }
    }

    @OnClick(R.id.select_time_view)
    public void selectTime() {
        if (!TextUtils.isEmpty(selectedDate)) {
            // Only the picked date is passed, and filtering must come first because it sets
            // hasTimeSlots, which openTimePicker checks.
            Set<String> daySet = new LinkedHashSet<>();
            daySet.add(selectedDate);
            pickAvailableDurations(daySet);
            openTimePicker();
        } else {
            ToastUtils.show(activity, "请设置上课日期");
        }
    }

    /**
     * 处理可选上课时间段
     *
     * @param pickedDays 选中的日期
     */
    protected void pickAvailableDurations(Set<String> pickedDays) {
        reserveCache.clearEnableDurations();
        for (String dateKey : pickedDays) {
            if (reserveCache.getDateSelections().containsKey(dateKey)) {
                ArrayList<Duration> durations = (ArrayList<Duration>) reserveCache.getDateSelections().get(dateKey);
                ArrayList<Duration> availableDurations = ChoiceUtils.filterDurations(durations, new ArrayList<Duration>(),
                        lessonMinutes * 60);
                if (availableDurations.size() > 0) {
                    this.hasTimeSlots = true;
                    reserveCache.putEnableDuration(dateKey, availableDurations);
                }
            }
        }
    }

    /**
     * 打开时间选择对话框
     */
    protected void openTimePicker() {
        // The picker receives the lesson length in minutes, the booking step and the current
        // selection, which may be empty.
        if (hasTimeSlots) {
            Intent intent = new Intent(activity, TimePickerActivity.class);
            intent.putExtra("LESSON_DURATION", lessonMinutes);
            intent.putExtra("LESSON_TIME_INTERVAL", timeInterval);
            intent.putExtra("SELECT_DURATION", selectedDuration);
            startActivityForResult(intent, PICK_DURATION);
            overridePendingTransition(R.anim.dialog_enter, R.anim.hold_static);
            hasTimeSlots = false;
        } else {
            ToastUtils.show(activity, "您选择的日期已无可用上课时间");
        }
    }

    @OnClick(R.id.btnReload)
    public void onReloadClick() {
        // Without a network connection the tap does nothing, and the error view stays up.
        if (NetworkUtils.isConnected(this)) {
            lessonModel.loadLessonInfo(lessonId);
        }
    }

    @Override public void showLoadError() {
        setVisibility(View.GONE, View.VISIBLE);
    }

    private void setVisibility(int contentVisibility, int errorVisibility) {
        contentContainer.setVisibility(contentVisibility);
        errorView.setVisibility(errorVisibility);
    }

    @Override public void showAdjustError(HttpResult result) {
        // Result states: 60001 shows the message and finishes as a success; 60002 restores the
        // original length before reloading; 60003 shows a blocking dialog; 60004 only shows the
        // message; 60005–60007 reload. The reload branches leave the loading indicator alone, and
        // all other branches hide it first.
        if (result.getState() == 60001) {
            activity.getViewHelper().hideLoading();
            ToastUtils.show(activity, result.getMessage());
            finishWithSuccess();
        } else if (result.getState() == 60002) {
            ToastUtils.show(activity, result.getMessage());
            lessonMinutes = defaultMinutes;//将课时时常还原
            reloadAfterError(result.getMessage());
        } else if (result.getState() == 60003) {
            activity.getViewHelper().hideLoading();
            showErrorDialog(result.getMessage());
        } else if (result.getState() == 60004) {
            activity.getViewHelper().hideLoading();
            ToastUtils.show(activity, result.getMessage());
        } else if (result.getState() == 60005) {
            reloadAfterError(result.getMessage());
        } else if (result.getState() == 60006) {
            reloadAfterError(result.getMessage());
        } else if (result.getState() == 60007) {
            reloadAfterError(result.getMessage());
        } else {
            activity.getViewHelper().hideLoading();
            ToastUtils.show(activity, MessageFormatter.formatMessage(result.getMessage()));
        }
    }

    /**
     * Clears the date and time choices, then asks the model to load the reservation conditions
     * again, passing along the server message.
     */
    private void reloadAfterError(String message) {
        resetSelection();
        lessonModel.reloadReserveCondition(courseId, message);
    }

    private void finishWithSuccess() {
        // Posts the same EventBus event as onAdjustSuccess, so other subscribers react in the same
        // way to both success paths.
        EventBus.getDefault().post("ADJUST_LESSON_SUCCESS");
        finish();
    }

    private void showErrorDialog(String message) {
        // The dialog can't be cancelled, and its only button closes the screen.
        ConfirmDialog
                .createUnCancelSingleOptionDialog(this,
                        message, "我知道了",
                        () -> finish());
    }

    @Override public void onAdjustSuccess() {
        ToastUtils.show(this, "提交调课申请成功");
        EventBus.getDefault().post("ADJUST_LESSON_SUCCESS");
        finish();
    }

    private void initKeyboardListener() {
        //键盘弹出时滚动到表头下方
        keyboardListener = () -> scrollView.post(
                () -> scrollView.smoothScrollTo(0, changeLessonMsgContainer.getHeight() - ScreenUtil.dip2px(10.0F)));
    }

    /**
     * 注册监听,主要是对编辑框的监听,让界面不收缩于键盘后面
     *
     * @param root 根视图,比如Activity的contentView,可以在onCreate的时候调用它
     * @param keyboardListener 键盘状态监听器
     */
    public void registerKeyboardListener(View root, final KeyboardVisibilityListener keyboardListener) {
        // The keyboard counts as shown when the visible frame is more than a third shorter than
        // the root view, e.g. root height 1920 and visible height 1100 give 820 > 640.
        layoutListener = () -> {
            Rect rect = new Rect();
            root.getWindowVisibleDisplayFrame(rect);
            int height = root.getRootView().getHeight();
            // 可见区域比根视图矮三分之一以上则认为键盘已打开
            boolean shown;
            if (height - (rect.bottom - rect.top) > height / 3) {
                shown = true;
            } else {
                shown = false;
            }
            if (keyboardShown != shown) {
                keyboardShown = shown;
                // Only the change to shown is reported; hiding the keyboard updates keyboardShown
                // but calls nothing.
                if (keyboardListener != null && shown) {
                    keyboardListener.onKeyboardShown();
                }
            }
        };
        root.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    /**
     * 键盘状态监听器
     */
    public static interface KeyboardVisibilityListener {
        void onKeyboardShown();
    }
}
