/*
 * Lets the user pick weekly lesson slots from a seven-day grid for one course, then expands those
 * picks into concrete lesson dates and Unix-second timestamps. onCreate reads an entry mode
 * ("from") from the intent, which sets lessonCount, classroom, teacher and any earlier selection.
 * It then asks SchoolTimePresenter for slot data starting at the shown begin date, and
 * onSelectTimeResult rebuilds the grid. Cell taps keep each TimeDetail's select flag and
 * selectedTimeIds in step. On confirm, submitSelection fills reverseCourseInfo and timeStamps, the
 * presenter's validateCommunity reply arrives in onJudgeResult, and proceedToConfirm routes by
 * mode.
 */
package com.peltaren.uschool.activities.reservecourse.selectcoursetime;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennotor.common.model.ArrangingCourse;
import com.zennotor.common.model.Course;
import com.zennotor.common.model.Teacher;
import com.zennotor.common.utils.LessonUtils;
import com.zennotor.common.utils.NetworkUtils;
import com.zennotor.common.utils.TimeUtils;
import com.zennotor.common.utils.ToastUtils;
import com.zennotor.common.widget.ConfirmDialog;
import com.peltaren.uschool.R;
import com.peltaren.uschool.activities.guide.GuideHelper;
import com.peltaren.uschool.activities.reservecourse.confirmreserve.ReserveConfirmActivity;
import com.peltaren.uschool.activities.reservecourse.selectcoursearea.SelectCourseAreaActivity;
import com.peltaren.uschool.basemodule.BaseAdaptActivity;
import com.peltaren.uschool.model.reversecourse.CourseDetail;
import com.peltaren.uschool.model.reversecourse.JudgeResult;
import com.peltaren.uschool.model.reversecourse.ReverseCourseInfo;
import com.peltaren.uschool.model.reversecourse.SelectCourseDao;
import com.peltaren.uschool.model.reversecourse.SelectSchoolTimeModel;
import com.peltaren.uschool.model.reversecourse.SelectSchoolTimeResult;
import com.peltaren.uschool.model.reversecourse.SelectTimeSpanItem;
import com.peltaren.uschool.model.reversecourse.WeeklyCourseModel;
import com.peltaren.uschool.utils.PhoneCallHelper;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Serves as the SchoolTimeView for its own presenter, so the presenter's results come back through
 * onSelectTimeResult and onJudgeResult on this activity.
 */
public class SelectSchoolTimeActivity extends BaseAdaptActivity implements SchoolTimeView {
    /**
     * Set only for instances opened in mode 0 or 4, so finishCurrent can close such a screen from
     * elsewhere. onDestroy clears it only while it still points at the dying instance, so a newer
     * registered instance is kept.
     */
    private static BaseAdaptActivity currentInstance;
    @BindView(R.id.begin_time_view)
    TextView beginTime;

    @BindView(R.id.error_view)
    View errorView;

    /**
     * Raw class-hour count; validation and date expansion use lessonCount / 2 as the number of
     * lessons. For example, a class hour of "20" allows at most 10 selected slots and yields 10
     * lesson dates.
     */
    private int lessonCount;
    /**
     * Sent to validateCommunity on confirm; keeps "0" if the entry mode matches none of the
     * loaders.
     */
    private String classroomId = "0";
    /**
     * Begin date as first bound. Picking a new day updates only the label, so validateSelection
     * compares this value with the label to tell whether the date changed.
     */
    private String beginDate;

    /**
     * Replaced wholesale by each successful load. It starts empty so hasValidTime, selectionKey
     * and the counters work before any data arrives.
     */
    private List<SelectSchoolTimeModel.TimeDetail> timeDetails = new ArrayList<>();
    /**
     * Ids carried across reloads. markSelected uses them to re-tick cells after the begin date
     * changes and a new grid is fetched.
     */
    private List<String> selectedTimeIds = new ArrayList<>();


    @BindView(R.id.switch_view)
    ImageView switchView;
    @BindView(R.id.school_num_view)
    TextView schoolNumView;
    @BindView(R.id.group_empty_view)
    FrameLayout emptyView;

    @BindView(R.id.no_valid_text_view)
    TextView noValidTimeView;

    @BindView(R.id.success_view)
    RelativeLayout success_view;


    /**
     * Pixel heights from dimension resources: slot rows use sectionHeight, and row 0 (the header)
     * uses headerHeight.
     */
    private int sectionHeight;
    private int headerHeight;
    /**
     * Set only in mode 1. It stays null otherwise, which makes bindStartDate default to today.
     */
    private String startDate;
    private Course course;
    /**
     * Lesson start times in epoch seconds, rebuilt by buildCourseDetailsForward or
     * buildCourseDetailsBackward. validateCommunity uses them, and mode 2 passes them on.
     */
    private List<String> timeStamps;

    /**
     * Read from ReverseCourseStore in mode 1 and created fresh in modes 0 and 4. It is never set
     * in mode 2, which is why several writers check it for null.
     */
    private ReverseCourseInfo reverseCourseInfo;
    private ArrangingCourse arrangingCourse = new ArrangingCourse();

    /**
     * Built at field initialisation with this activity passed twice; nothing is requested until
     * loadSchoolTimes runs.
     */
    private SchoolTimePresenter presenter = new SchoolTimePresenter(this, this);
    /**
     * Tracks the arrow's rotation. It is toggled once when the picker opens and again when any
     * result returns, so the arrow turns back after the picker closes.
     */
    private boolean switchExpanded = false;

    @BindView(R.id.contact_view)
    TextView contactView;

    /**
     * Order matters: index 0 is the time-label column and indexes 1 to 7 are the weekday panels
     * that buildWeekViews fills by position.
     */
    @BindViews({R.id.sections, R.id.weekPanel_1, R.id.weekPanel_2,
            R.id.weekPanel_3, R.id.weekPanel_4, R.id.weekPanel_5, R.id.weekPanel_6, R.id.weekPanel_7})
    List<LinearLayout> mWeekViews; //表格

    /**
     * Comma-joined selected ids at entry. Back navigation compares it with the current
     * selectionKey to decide whether to prompt, and confirm compares it to reject an unchanged
     * selection.
     */
    private String initialSelection = "";
    private String teacherId;
    private String teacherPhone;
    /**
     * Entry mode. getIntExtra yields -1 when the extra is absent, and -1 matches no case in any of
     * the mode switches.
     */
    private int from = 0;
    private List<String> courseDescriptions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order is required: loadFromIntent sets startDate, lessonCount, course and
        // reverseCourseInfo, which bindStartDate and loadSchoolTimes read. loadDimensions must
        // also run before any grid cell is built.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setupToolbar();
        loadFromIntent();
        loadDimensions();
        bindStartDate();
        loadSchoolTimes();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_select_school_time;
    }

    @Override
    protected boolean showStandardToolBar() {
        return true;
    }

    @Override
    protected String getTitleText() {
        return "上课时间";
    }

    private void setupToolbar() {
        vHelper.showRightButton();
        // The lambda reads teacherPhone and teacherId at click time, so it sees the values
        // loadFromIntent sets after this call.
        vHelper.setRightButton("联系老师", view -> callTeacher());
    }

    private void loadFromIntent() {
        from = getIntent().getIntExtra("from", -1);
        switch (from) {
            case 0:
            case 4:
                loadCourse(from);
                // Only modes 0 and 4 register for finishCurrent; modes 1 and 2 finish themselves
                // in proceedToConfirm.
                currentInstance = this;
                break;
            case 1:
                loadReverseCourse();
                break;
            case 2:
                loadArrangingCourse();
                break;
        }
        // Snapshot taken after the mode loaders have replaced selectedTimeIds; for example,
        // ["12","15"] becomes "12,15", and an empty list becomes "".
        initialSelection = joinIds(selectedTimeIds);
    }

    /**
     * Mode 2: reads an ArrangingCourse parcel.
     */
    private void loadArrangingCourse() {
        arrangingCourse = (ArrangingCourse) getIntent().getParcelableExtra("arrangeCourse");
        classroomId = arrangingCourse.getClassroom().getId();
        // Doubled so that the shared lessonCount / 2 logic yields the arranging course's own
        // count; for example, a count of 5 becomes 10, which is halved back to 5 lessons.
        lessonCount = LessonUtils.toInt(arrangingCourse.getLessonCount()) * 2;
        teacherId = arrangingCourse.getTeacher().getId();
        teacherPhone = arrangingCourse.getTeacher().getPhoneNumber();
        selectedTimeIds = arrangingCourse.getCourseTableIndexes();
    }

    /**
     * Mode 1: resumes from whatever ReverseCourseStore holds, including an earlier start date and
     * earlier selection.
     */
    private void loadReverseCourse() {
        reverseCourseInfo = ReverseCourseStore.getReverseCourseInfo();
        startDate = reverseCourseInfo.getStartDate();
        course = reverseCourseInfo.getCourseInfo();
        classroomId = course.getClassRoomId();
        // Integer.parseInt throws NumberFormatException if the class hour is not a plain integer.
        lessonCount = Integer.parseInt(course.getClassHour());
        teacherId = course.getTeacher().getId();
        selectedTimeIds = reverseCourseInfo.getSelectedTimeIds();
        teacherPhone = course.getTeacher().getPhoneNumber();
    }

    /**
     * Modes 0 and 4: reads a Course parcel and an optional id list.
     */
    private void loadCourse(int from) {
        this.course = (Course) getIntent().getParcelableExtra("course");
        ArrayList<String> selectIds = getIntent().getStringArrayListExtra("selectIds");
        // A missing or empty selectIds extra keeps the empty default list.
        if (selectIds != null && selectIds.size() > 0) {
            selectedTimeIds = selectIds;
        }
        classroomId = this.course.getClassRoomId();
        lessonCount = Integer.parseInt(this.course.getClassHour());
        teacherId = this.course.getTeacher().getId();
        teacherPhone = this.course.getTeacher().getPhoneNumber();
        // This runs after lessonCount was read, so in mode 4 lessonCount still reflects the
        // original class hour while the course carried into reverseCourseInfo holds the changeable
        // hour.
        if (from == 4) {
            this.course.setClassHour(this.course.getChangeableHour());
        }
        createReverseCourseInfo();
    }

    /**
     * Returns true once any slot is valid; an empty list yields false, which shows the "no valid
     * time" text.
     */
    private boolean hasValidTime() {
        boolean flag = false;
        for (SelectSchoolTimeModel.TimeDetail detail : timeDetails) {
            if (detail.isValid()) {
                flag = true;
                break;
            }
        }
        return flag;
    }


    private void updateNoValidTimeView() {
        if (hasValidTime()) {
            noValidTimeView.setVisibility(View.GONE);
        } else {
            noValidTimeView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Joins ids with commas and drops the trailing one; for example, ["a","b"] gives "a,b".
     */
    private String joinIds(List<String> selectedIds) {
        StringBuilder builder = new StringBuilder();
        for (String selectedId : selectedIds) {
            builder.append(selectedId).append(",");
        }
        if (builder.length() > 0) {
            builder.deleteCharAt(builder.length() - 1);
        }
        return builder.toString();
    }


    /**
     * Does nothing when course is null, so no screen opens without a course to read.
     */
    public static void start(Activity activity, int from, Course course, ArrayList<String> selectIds) {
        Intent intent = new Intent(activity, SelectSchoolTimeActivity.class);
        if (course != null) {
            intent.putExtra("course", course);
            intent.putExtra("from", from);
            intent.putStringArrayListExtra("selectIds", selectIds);
            activity.startActivity(intent);
        }
    }

    public static void finishCurrent() {
        if (currentInstance != null) {
            currentInstance.finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (currentInstance == this) {
            currentInstance = null;
        }
    }

    private void createReverseCourseInfo() {
        reverseCourseInfo = new ReverseCourseInfo();
        reverseCourseInfo.setCourseInfo(course);
    }


    /**
     * With no saved start date it uses today and also writes that date into reverseCourseInfo when
     * one exists; otherwise it shows the saved date unchanged.
     */
    private void bindStartDate() {
        if (startDate == null) {
            // 默认为当前的时间。
            String now = String.valueOf(System.currentTimeMillis() / 1000);
            beginDate = TimeUtils.formatDate(now);
            beginTime.setText(beginDate);
            if (reverseCourseInfo != null) {
                reverseCourseInfo.setStartDate(beginDate);
            }
        } else {
            beginTime.setText(startDate);
            beginDate = startDate;
        }
        // Shows the raw lessonCount, not the halved lesson number; for example, 20 shows as
        // "20课时".
        String lesson = lessonCount + "课时";
        schoolNumView.setText(lesson);
    }

    public void callTeacher() {
        PhoneCallHelper.callTeacher(this, teacherPhone, teacherId);
    }

    @OnClick(R.id.begin_time_view)
    public void changeBeginTime() {
        toggleSwitchArrow();
        openBeginDayPicker();
    }

    private void openBeginDayPicker() {
        Intent intent = new Intent(this, SchoolBeginDayPickerActivity.class);
        // Passes the label text so the picker can open at the currently shown day.
        intent.putExtra("beginDay", beginTime.getText().toString());
        // Request code 2 is the only one onActivityResult handles.
        startActivityForResult(intent, 2);
        overridePendingTransition(R.anim.dialog_enter, R.anim.hold_static);
    }

    public void toggleSwitchArrow() {
        if (!switchExpanded) {
            switchView.animate().rotation(180).setDuration(200).start();
            switchExpanded = true;
        } else {
            switchView.animate().rotation(0).setDuration(200).start();
            switchExpanded = false;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 2) {
            // Runs on every result, including a cancel, so the arrow always turns back.
            toggleSwitchArrow();
            handleBeginDayResult(resultCode, data);
        }
    }

    /**
     * Only RESULT_OK updates the label and start date and refetches slots. The refetch keeps
     * selectedTimeIds, so matching slots in the new grid come back ticked.
     */
    private void handleBeginDayResult(int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            String time = data.getStringExtra("beginDay");
            beginTime.setText(time);
            reverseCourseInfo.setStartDate(time);
            if (NetworkUtils.isConnected(this)) {
                // Without a connection the label already shows the new day but the grid keeps the
                // old data, and a toast is shown instead.
                requestSchoolTimes();
            } else {
                ToastUtils.show(this, getString(R.string.network_error));
            }
        }
    }

    /**
     * At startup and on retry, no connection switches to the error panel rather than a toast.
     */
    private void loadSchoolTimes() {
        if (NetworkUtils.isConnected(this)) {
            requestSchoolTimes();
        } else {
            showErrorState();
        }
    }

    private void requestSchoolTimes() {
        // The label is parsed to milliseconds and then sent in seconds; for example, 1700000000000
        // becomes "1700000000".
        long beginMillis = TimeUtils.parseDate(beginTime.getText().toString());
        long startTime = beginMillis / 1000;
        presenter.loadTimeDetail(course.getCourseId(), String.valueOf(startTime));
    }


    private void loadDimensions() {
        sectionHeight = getResources().getDimensionPixelSize(R.dimen.reserve_sectionHeight);
        headerHeight = getResources().getDimensionPixelSize(R.dimen.reserve_headerHeight);
    }

    /**
     * Column 0 gets time labels; column i from 1 to 7 gets entry i - 1 of the per-weekday split
     * that SelectCourseDao.getCourseData returns.
     */
    private void buildWeekViews(List<SelectSchoolTimeModel.TimeDetail> timeDetails) {
        for (int i = 0; i < mWeekViews.size(); i++) {
            if (i == 0) {
                fillTimeColumn(mWeekViews.get(0));
            } else {
                fillWeekColumn(i, mWeekViews.get(i), SelectCourseDao.getCourseData(timeDetails)[i - 1]);
            }
        }
    }

    @OnClick(R.id.retry)
    public void reLoad() {
        loadSchoolTimes();
    }

    @NonNull
    private LinearLayout.LayoutParams createRowParams(int rowIndex) {
        LinearLayout.LayoutParams tParams;

        if (rowIndex == 0)
            tParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, headerHeight);
        else
            tParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, sectionHeight);
        return tParams;
    }

    @NonNull
    private FrameLayout wrapCell(int rowIndex, TextView textView) {
        LinearLayout.LayoutParams tParams = createRowParams(rowIndex);

        FrameLayout wrapper = new FrameLayout(this);
        wrapper.setLayoutParams(tParams);
        wrapper.addView(textView);
        wrapper.setPadding(1, 1, 1, 1);
        return wrapper;
    }

    @NonNull
    private FrameLayout wrapCellWithPadding(int rowIndex, TextView textView) {
        LinearLayout.LayoutParams tParams = createRowParams(rowIndex);
        FrameLayout wrapper = new FrameLayout(this);
        wrapper.setLayoutParams(tParams);
        wrapper.addView(textView);
        wrapper.setPadding(0, 1, 0, 1);
        return wrapper;
    }


    /**
     * Builds data.size() + 1 rows: a weekday header and then one cell per slot. Only valid slots
     * get a click listener, so invalid cells cannot be toggled.
     */
    public void fillWeekColumn(int column, LinearLayout linearLayout, List<SelectSchoolTimeModel.TimeDetail> data) {
        for (int i = 0; i < data.size() + 1; i++) {
            TextView tv;
            if (i == 0) {
                tv = createHeaderCell(column);
            } else {
                final SelectSchoolTimeModel.TimeDetail detail = data.get(i - 1);
                tv = createTimeCell(detail);
                if (detail.isValid()) {
                    bindClick(detail, tv);
                }
            }
            linearLayout.addView(wrapCell(i, tv));
        }
    }

    /**
     * Row i (i ≥ 1) shows the start and end times of span i - 1 on two lines, below a "时间" header.
     */
    public void fillTimeColumn(LinearLayout linearLayout) {
        List<SelectTimeSpanItem> data = SelectCourseDao.getSchoolTimeData(timeDetails);
        for (int i = 0; i < data.size() + 1; i++) {
            TextView tv = createCell(i);
            if (i == 0) {
                tv.setText("时间");
            } else {
                SelectTimeSpanItem item = data.get(i - 1);
                tv.setText(item.getStartTime() + "\n" + item.getEndTime());
            }
            tv.setBackgroundColor(getResources().getColor(R.color.white));
            linearLayout.addView(wrapCellWithPadding(i, tv));
        }
    }

    @NonNull
    private TextView createCell(int rowIndex) {
        TextView headView = new TextView(this);
        LinearLayout.LayoutParams tvParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        headView.setLayoutParams(tvParams);
        headView.setGravity(Gravity.CENTER);
        if (rowIndex == 0) {
            headView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            headView.setTextColor(getResources().getColor(R.color.c2_2));
        } else {
            headView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            headView.setTextColor(getResources().getColor(R.color.c1_3));
        }
        return headView;
    }


    @NonNull
    private TextView createHeaderCell(int weekDay) {
        TextView headView = new TextView(this);
        headView.setText(TimeUtils.weekDayName(weekDay));
        LinearLayout.LayoutParams tvParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        headView.setLayoutParams(tvParams);
        headView.setGravity(Gravity.CENTER);
        headView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        headView.setTextColor(getResources().getColor(R.color.c1_3));
        return headView;
    }

    @NonNull
    private TextView createTimeCell(SelectSchoolTimeModel.TimeDetail detail) {
        TextView tv = new TextView(this);
        styleTimeCell(detail, tv);
        LinearLayout.LayoutParams tvParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        tv.setLayoutParams(tvParams);
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    /**
     * Three looks: selected valid, unselected valid, and invalid, which never changes because
     * invalid cells have no listener.
     */
    private void styleTimeCell(SelectSchoolTimeModel.TimeDetail detail, TextView tv) {
        if (detail.isValid()) {
            if (detail.isSelect()) {
                tv.setBackgroundResource(R.drawable.school_time_select);
            } else {
                tv.setBackgroundResource(R.drawable.select_school_time_un_select);
            }
        } else {
            tv.setBackgroundResource(R.drawable.school_time_un_valid_background);
        }
    }


    private void bindClick(final SelectSchoolTimeModel.TimeDetail detail, final TextView tv) {
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleTimeSelection(detail, tv);
            }
        });
    }

    /**
     * Keeps the background, the detail's select flag and selectedTimeIds in step. The contains
     * checks stop duplicate ids on add, and remove takes the id as an object, not an index.
     */
    private void toggleTimeSelection(SelectSchoolTimeModel.TimeDetail detail, TextView tv) {
        if (detail.isSelect()) {
            tv.setBackgroundResource(R.drawable.select_school_time_un_select);
            detail.setSelect(false);
            if (selectedTimeIds.contains(detail.getTimeId())) {
                selectedTimeIds.remove(detail.getTimeId());
            }
        } else {
            tv.setBackgroundResource(R.drawable.school_time_select);
            detail.setSelect(true);
            if (!selectedTimeIds.contains(detail.getTimeId())) {
                selectedTimeIds.add(detail.getTimeId());
            }
        }
    }

    /**
     * 加载上课时间之后
     */
    @Override
    public void onSelectTimeResult(SelectSchoolTimeResult result) {
        // A null result means the request failed and shows the error panel. A reply that is
        // unsuccessful or has no data shows its message and the content container instead.
        if (result != null) {
            if (result.isSuccess() && result.getData().size() > 0) {
                applySchoolTimeResult(result);
            } else {
                ToastUtils.show(this, result.getMessage());
                showEmptyState();
            }
        } else {
            showErrorState();
        }
    }

    private void applySchoolTimeResult(SelectSchoolTimeResult result) {
        // Old cells are removed before the rebuild; otherwise each load would append a second set
        // of rows to every column.
        showContent();
        clearWeekViews();
        timeDetails = result.getSchoolTimeList();
        // Must run before buildWeekViews so cells are drawn with their selected background. It
        // only sets flags to true and never clears any.
        markSelected();
        updateNoValidTimeView();
        buildWeekViews(timeDetails);
        GuideHelper.showSelectClassOnTimeGuide(this);
    }

    private void markSelected() {
        for (SelectSchoolTimeModel.TimeDetail timeDetail : timeDetails) {
            String id = timeDetail.getTimeId();
            if (selectedTimeIds.contains(id)) {
                timeDetail.setSelect(true);
            }
        }
    }

    private void clearWeekViews() {
        for (LinearLayout mWeekView : mWeekViews) {
            mWeekView.removeAllViews();
        }
    }


    /**
     * The error panel holds the retry button, which calls loadSchoolTimes again.
     */
    private void showErrorState() {
        success_view.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
    }

    private void showEmptyState() {
        success_view.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
    }

    private void showContent() {
        success_view.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
    }

    /**
     * A null reply is treated like a network error. State 60001 sends the user to area selection,
     * and any other failure shows the same network toast.
     */
    @Override
    public void onJudgeResult(JudgeResult result) {
        if (result == null) {
            ToastUtils.show(this, getString(R.string.network_error));
            return;
        }
        if (result.isSuccess()) {
            proceedToConfirm();
        } else if (result.getState() == 60001) {
            openCourseArea();
        } else {
            ToastUtils.show(this, getString(R.string.network_error));
        }
    }

    /**
     * Forwards the entry mode. Mode 2 also passes a new ArrangingCourse carrying the descriptions
     * and timestamps that submitSelection just built.
     */
    private void openCourseArea() {
        Intent intent = new Intent(this, SelectCourseAreaActivity.class);
        switch (from) {
            case 0:
                intent.putExtra("from", 0);
                break;
            case 1:
                intent.putExtra("from", 1);
                break;
            case 2:
                ArrangingCourse course = new ArrangingCourse();
                course.setFormatTeachAt(courseDescriptions);
                course.setAllLessonsTimeStamps(timeStamps);
                intent.putExtra("from", 2);
                intent.putExtra("arrangeCourse", course);
                break;
            case 4:
                intent.putExtra("from", 4);
                break;
        }
        startActivity(intent);
    }

    /**
     * 提交上课时间之后直接做处理
     */
    private void proceedToConfirm() {
        // Modes 0 and 4 open ReserveConfirmActivity and leave this screen open. Modes 1 and 2
        // return RESULT_OK and close with a slide-down animation.
        switch (from) {
            case 0:
                Intent intent = new Intent(this, ReserveConfirmActivity.class);
                intent.putExtra("from", 0);
                startActivity(intent);
                break;
            case 1:
                setResult(Activity.RESULT_OK);
                finishWithResult();
                break;
            case 2:
                setResult(Activity.RESULT_OK);
                // Passes an ArrangingCourse built from the new descriptions and timestamps to
                // EventBus.post before finishing.
                ArrangingCourse arrangingCourse = new ArrangingCourse();
                arrangingCourse.setFormatTeachAt(courseDescriptions);
                arrangingCourse.setAllLessonsTimeStamps(timeStamps);
                EventBus.getDefault().post(arrangingCourse);
                setResult(Activity.RESULT_OK);
                finishWithResult();
                break;
            case 4:
                Intent lessonIntent = new Intent(this, ReserveConfirmActivity.class);
                lessonIntent.putExtra("from", 4);
                startActivity(lessonIntent);
                break;
        }
    }

    private void finishWithResult() {
        // The exit animation is applied straight after finish so the screen slides down as it
        // closes.
        finish();
        overridePendingTransition(0, R.anim.push_out_down);
    }

    @OnClick(R.id.toolbar_title_back)
    public void back() {
        confirmExit();
    }

    /**
     * 如果状态不一致，需要弹窗
     */
    private void confirmExit() {
        // Only valid selected ids count here, so a changed begin date alone does not trigger the
        // dialog. The match is on the joined string, so the same ids in a different order count as
        // a change.
        String currentIds = selectionKey(timeDetails);
        if (initialSelection.equals(currentIds)) {
            finish();
        } else {
            showDiscardDialog();
        }
    }

    private void showDiscardDialog() {
        // Only the second button ("确定") closes the screen; the first has no listener and just
        // dismisses.
        ConfirmDialog.create(this, "确定要放弃编辑吗?", "取消", "确定", null, new ConfirmDialog.OnSecondButtonClickListener() {
            @Override
            public void onSecondClick() {
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the system back key goes through the same discard check as the
        // toolbar arrow.
        confirmExit();
    }


    @OnClick(R.id.confirm)
    public void confirm() {
        // submitSelection must come first because it builds the timeStamps that validateCommunity
        // sends.
        if (validateSelection()) {
            submitSelection();
            presenter.validateCommunity(classroomId, timeStamps);
        }
    }

    /**
     * Counts slots that are both valid and selected; stale flags on invalid slots are ignored.
     */
    private int countSelectedValid() {
        int selectNum = 0;
        for (SelectSchoolTimeModel.TimeDetail detail : timeDetails) {
            if (detail.isValid() && detail.isSelect()) {
                selectNum++;
            }
        }
        return selectNum;
    }

    @NonNull
    private String selectionKey(List<SelectSchoolTimeModel.TimeDetail> timeDetails) {
        StringBuilder sBuilder = new StringBuilder();
        appendSelectedIds(timeDetails, sBuilder);
        return sBuilder.toString();
    }

    private void appendSelectedIds(List<SelectSchoolTimeModel.TimeDetail> timeDetails, StringBuilder sBuilder) {
        for (SelectSchoolTimeModel.TimeDetail detail : timeDetails) {
            if (detail.isValid() && detail.isSelect()) {
                sBuilder.append(detail.getTimeId()).append(",");
            }
        }
        if (sBuilder.length() > 0) {
            sBuilder.deleteCharAt(sBuilder.length() - 1);
        }
    }

    /**
     * Checks in order: nothing selected; ids and begin date both unchanged; more slots than
     * lessons. For example, with lessonCount 20, an 11th slot is rejected. With an odd count such
     * as 5, integer division allows 2.
     */
    private boolean validateSelection() {
        String currentIds = selectionKey(timeDetails);
        int selectNum = countSelectedValid();
        if (selectNum == 0) {
            ToastUtils.show(this, "您还未选择上课时间，请选择");
            return false;
        } else if (currentIds.equals(initialSelection) && beginDate.equals(beginTime.getText().toString())) {
            ToastUtils.show(this, "您选择的上课时间与之前相同，请重新选择");
            return false;
        } else if (selectNum > lessonCount / 2) {
            ToastUtils.show(this, "您选择的上课时间课时多于您可选的课时总数，请重新选择");
            return false;
        }
        return true;
    }


    /**
     * The year is checked first because WEEK_OF_YEAR numbers repeat every year. The current week
     * is read before setTime replaces the calendar's time with the begin date.
     */
    private boolean isInCurrentWeek(String begin) {
        boolean isInCurrentWeek = false;
        if (isInCurrentYear(begin)) {
            long beginStamp = TimeUtils.parseDate(begin);
            Calendar calendar = Calendar.getInstance();
            int currentWeekInYear = calendar.get(Calendar.WEEK_OF_YEAR);
            calendar.setTime(new Date(beginStamp));
            if (calendar.get(Calendar.WEEK_OF_YEAR) == currentWeekInYear) {
                isInCurrentWeek = true;
            }
        }
        return isInCurrentWeek;
    }

    private boolean isInCurrentYear(String begin) {
        // Takes the text before the first "-" as the year, so the date must be in year-first form.
        String year = begin.split("-")[0];
        String current = currentYear();
        return year != null && year.equals(current);
    }

    private String currentYear() {
        return String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
    }

    @NonNull
    private void submitSelection() {
        saveSelectedTimeIds();
        List<WeeklyCourseModel> weeklyCourseModels = collectSelectedCourses();
        buildReverseCourses(weeklyCourseModels);
        String currentDay = beginTime.getText().toString();
        int weekday = weekdayOf(currentDay);
        // In the current week a slot on the begin day's weekday moves to the following week; for a
        // later week the begin day itself gets the first lesson.
        if (isInCurrentWeek(currentDay)) {
            // Rotating the sorted slots to start at the first weekday after the begin day keeps
            // generated dates in ascending order.
            int position = findFirstWeekdayAfter(weekday, weeklyCourseModels);
            List<WeeklyCourseModel> rotateData = rotateList(position, weeklyCourseModels);
            buildCourseDetailsForward(lessonCount / 2, currentDay, weekday, rotateData);
        } else {
            int position = findFirstWeekdayFrom(weekday, weeklyCourseModels);
            List<WeeklyCourseModel> rotateData = rotateList(position, weeklyCourseModels);
            buildCourseDetailsBackward(lessonCount / 2, currentDay, weekday, rotateData);
        }
        ReverseCourseStore.setReverseCourseInfo(reverseCourseInfo);
    }

    // 从开始日期起依次排出每节课的日期，所选星期等于开始日期的星期时排到下一周
    private void buildCourseDetailsForward(int lessonTimes, String date, int startWeekday, List<WeeklyCourseModel> weeklyCourseModelList) {
        // Example with start weekday 3 and slots [Thu, Mon] after rotation, for 3 lessons: Thu
        // gives 4 - 3 = 1, and Mon gives 7 - (3 - 1) = 5. The third lesson wraps, so weekOfMonth
        // becomes 1 and Thu gives 1 + 7 = 8.
        int counter = 0;
        int weekOfMonth = 0;//对应上几个星期一
        ArrayList<CourseDetail> courseDetailModelList = new ArrayList<>();
        timeStamps = new ArrayList<>();
        // With no slots nothing is generated, and timeStamps stays an empty list.
        if (weeklyCourseModelList.size() > 0) {
            for (int i = 0; i < lessonTimes; i++) {
                counter = i % weeklyCourseModelList.size();
                if (counter == 0 && i > 0) {
                    weekOfMonth++;
                }
                WeeklyCourseModel weeklyCourse = weeklyCourseModelList.get(counter);
                int weekday = Integer.parseInt(weeklyCourse.getWeekDay());
                int dayOffset = 0;
                if (weekday > startWeekday) {
                    dayOffset = weekday - startWeekday + weekOfMonth * 7;
                } else {
                    dayOffset = 7 - (startWeekday - weekday) + weekOfMonth * 7;
                }
                String lessonDate = TimeUtils.addDays(date, dayOffset);
                addTimeStamp(timeStamps, weeklyCourse, lessonDate);
                addCourseDetail(courseDetailModelList, weeklyCourse, lessonDate);
            }
            // In mode 2 reverseCourseInfo is null, so only the timeStamps field receives the
            // results.
            if (reverseCourseInfo != null) {
                reverseCourseInfo.setCourseDetails(courseDetailModelList);
                reverseCourseInfo.setReverseCouseNets(timeStamps);
            }
        }
    }

    // 从开始日期起依次排出每节课的日期，所选星期等于开始日期的星期时排在当天
    private void buildCourseDetailsBackward(int lessonTimes, String date, int startWeekday, List<WeeklyCourseModel> weeklyCourseModelList) {
        // Example with start weekday 3 and slots [Wed, Fri], for 3 lessons: Wed gives offset 0
        // (the begin day itself), Fri gives 2, and the next Wed gives 7.
        int counter = 0;
        int weekOfMonth = 0;//对应上几个星期一
        ArrayList<CourseDetail> courseDetailModelList = new ArrayList<>();
        timeStamps = new ArrayList<>();
        if (weeklyCourseModelList.size() > 0) {
            for (int i = 0; i < lessonTimes; i++) {
                counter = i % weeklyCourseModelList.size();
                if (counter == 0 && i > 0) {
                    weekOfMonth++;
                }
                WeeklyCourseModel weeklyCourse = weeklyCourseModelList.get(counter);
                int weekday = Integer.parseInt(weeklyCourse.getWeekDay());
                int dayOffset = 0;
                if (weekday > startWeekday || weekday == startWeekday) {
                    dayOffset = weekday - startWeekday + weekOfMonth * 7;
                } else {
                    dayOffset = 7 - (startWeekday - weekday) + weekOfMonth * 7;
                }
                String lessonDate = TimeUtils.addDays(date, dayOffset);
                addTimeStamp(timeStamps, weeklyCourse, lessonDate);
                addCourseDetail(courseDetailModelList, weeklyCourse, lessonDate);
            }
            if (reverseCourseInfo != null) {
                reverseCourseInfo.setCourseDetails(courseDetailModelList);
                reverseCourseInfo.setReverseCouseNets(timeStamps);
            }
        }
    }

    /**
     * Unlike selectionKey, this keeps any selected id even if the slot is invalid, since
     * collectSelectedTimeIds checks only the select flag.
     */
    private void saveSelectedTimeIds() {
        List<String> selectedIds = collectSelectedTimeIds();
        if (reverseCourseInfo != null) {
            reverseCourseInfo.setSelectedTimeIds(selectedIds);
        }
    }

    private void buildReverseCourses(List<WeeklyCourseModel> weeklyCourseModels) {
        courseDescriptions = new ArrayList<>();
        for (WeeklyCourseModel model : weeklyCourseModels) {
            StringBuilder sBuilder = new StringBuilder();
            // Produces "周", then TimeUtils.weekDayName for the day, then " begin-end";
            // descriptions follow the weekday-sorted slot order.
            sBuilder.append("周").append(TimeUtils.weekDayName(Integer.parseInt(model.getWeekDay()))).append(" ").append(model.getBeginTime()).append("-")
                    .append(model.getEndTime());
            courseDescriptions.add(sBuilder.toString());
        }
        if (reverseCourseInfo != null) {
            reverseCourseInfo.setReverseCourses(courseDescriptions);
        }
    }

    private void addCourseDetail(List<CourseDetail> courseDetailModelList, WeeklyCourseModel weeklyCourse, String lessonDate) {
        CourseDetail courseDetailModel = new CourseDetail();
        StringBuilder builder = new StringBuilder();
        builder.append("周").append(TimeUtils.weekDayName(Integer.parseInt(weeklyCourse.getWeekDay()))).append(" ").append(weeklyCourse.getBeginTime()).append("-")
                .append(weeklyCourse.getEndTime());
        courseDetailModel.setTimeDetail(builder.toString());
        // Expects a year-month-day string with "-" separators; the day gets a trailing "/" for
        // display.
        String month = lessonDate.split("-")[1];
        String day = lessonDate.split("-")[2];
        courseDetailModel.setMonth(month);
        courseDetailModel.setDay(day + "/");
        courseDetailModelList.add(courseDetailModel);
    }

    private void addTimeStamp(List<String> timeStamps, WeeklyCourseModel weeklyCourse, String lessonDate) {
        StringBuilder sBuilder = new StringBuilder();
        sBuilder.append(lessonDate).append(" ").append(weeklyCourse.getBeginTime());
        // Joins the lesson date and the slot's begin time, parses the result to milliseconds, and
        // stores it in seconds as text.
        String time = String.valueOf(TimeUtils.parseDateTime(sBuilder.toString()) / 1000);
        timeStamps.add(time);
    }

    /**
     * Returns the weekday number. It returns 0 if parsing throws, and then every slot weekday
     * compares as later than the start.
     */
    private int weekdayOf(String begin) {
        int weekday = 0;
        try {
            weekday = TimeUtils.getWeekDay(begin);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return weekday;
    }

    /**
     * Weekday "0" becomes "7" so Sunday sorts after Saturday. Slots are grouped by weekday in an
     * 8-entry array and flattened, keeping grid order within a day; for example, picks on Sun and
     * Tue yield [Tue, Sun]. Weekday values must stay within 0 to 7.
     */
    private List<WeeklyCourseModel> collectSelectedCourses() {
        List<WeeklyCourseModel> rawCourses = new ArrayList<>();
        for (SelectSchoolTimeModel.TimeDetail detail : timeDetails) {
            if (detail.isSelect() && detail.isValid()) {
                WeeklyCourseModel model = new WeeklyCourseModel();
                if (detail.getWeekDay().equals("0")) {
                    model.setWeekDay("7");
                } else {
                    model.setWeekDay(detail.getWeekDay());
                }
                model.setBeginTime(detail.getStartAt());
                model.setEndTime(detail.getEndAt());
                rawCourses.add(model);
            }
        }
        List<WeeklyCourseModel>[] mergedCourses = new ArrayList[8];
        for (WeeklyCourseModel course : rawCourses) {
            int weekday = Integer.parseInt(course.getWeekDay());
            if (mergedCourses[weekday] == null) {
                List<WeeklyCourseModel> temp = new ArrayList<>();
                temp.add(course);
                mergedCourses[weekday] = temp;
            } else {
                mergedCourses[weekday].add(course);
            }
        }
        List<WeeklyCourseModel> result = new ArrayList<>();
        for (int i = 0; i < mergedCourses.length; i++) {
            List<WeeklyCourseModel> temp = mergedCourses[i];
            if (temp != null && temp.size() > 0) {
                result.addAll(temp);
            }
        }
        return result;
    }

    /**
     * Keeps every selected id in grid order, whether or not its slot is valid.
     */
    private List<String> collectSelectedTimeIds() {
        List<String> selectedIds = new ArrayList<>();
        for (SelectSchoolTimeModel.TimeDetail detail : timeDetails) {
            if (detail.isSelect()) {
                selectedIds.add(detail.getTimeId());
            }
        }
        return selectedIds;
    }

    /**
     * Moves the first position entries to the end; for example, position 2 of [a, b, c, d] gives
     * [c, d, a, b], and position 0 gives a new list in the same order.
     */
    private List<WeeklyCourseModel> rotateList(int position, List<WeeklyCourseModel> weeklyCourseModelList) {
        List<WeeklyCourseModel> result = new ArrayList<WeeklyCourseModel>();
        for (int i = position; i < weeklyCourseModelList.size(); i++) {
            result.add(weeklyCourseModelList.get(i));
        }
        for (int i = 0; i < position; i++) {
            result.add(weeklyCourseModelList.get(i));
        }
        return result;
    }

    /**
     * Finds the first slot whose weekday is strictly later than the begin day. With none later,
     * for example a Sunday (7) start, it returns 0 and the list is not rotated.
     */
    private int findFirstWeekdayAfter(int weekday, List<WeeklyCourseModel> weeklyCourseModelList) {
        int position = 0;
        for (int i = position; i < weeklyCourseModelList.size(); i++) {
            if (Integer.parseInt(weeklyCourseModelList.get(i).getWeekDay()) > weekday) {
                position = i;
                break;
            }
        }
        return position;
    }

    /**
     * Same search as findFirstWeekdayAfter but also accepts the begin day's own weekday, so a
     * same-day slot can come first.
     */
    private int findFirstWeekdayFrom(int weekday, List<WeeklyCourseModel> weeklyCourseModelList) {
        int position = 0;
        for (int i = position; i < weeklyCourseModelList.size(); i++) {
            int nextWeekDay = Integer.parseInt(weeklyCourseModelList.get(i).getWeekDay());
            if (nextWeekDay > weekday || nextWeekDay == weekday) {
                position = i;
                break;
            }
        }
        return position;
    }
}
