/*
 * Lets a student review proposed lesson times for one course and classroom, choose which to
 * request, and submit them. The launching screen passes the course, classroom, candidate time
 * slots and arrange settings as intent extras. onCreate reads them, builds the list, then asks the
 * presenter to check each slot through loadIntentionList. The presenter answers through the View2
 * methods, chiefly showData, which fills the adapter and the hour labels. Tapping a row opens a
 * screen for picking another time, and its result replaces that row; confirming turns the checked,
 * selectable rows into apply parameters for the presenter.
 */
package com.peltaren.uschool.activities.confirmarrange;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennotor.common.activtiy.basemodule.statusbar.StatusBarHelper;
import com.zennotor.common.model.Classroom;
import com.zennotor.common.model.Course;
import com.zennotor.common.model.Duration;
import com.zennotor.common.model.lesson.LessonHours;
import com.zennotor.common.utils.ToastUtils;
import com.peltaren.uschool.R;
import com.peltaren.uschool.activities.changearrangetime.ChangeArrangeCourseTimeActivity;
import com.peltaren.uschool.activities.changearrangetime.ChangeArrangeCourseTimeParameter;
import com.peltaren.uschool.basemodule.BaseAdaptActivity;
import com.peltaren.uschool.task.course.time.intentionList.IntentionListTask;
import com.peltaren.uschool.task.student.course.reserve.ApplyArrangeCourseTask;

import java.util.ArrayList;
import java.util.List;

public class ConfirmArrangeActivity extends BaseAdaptActivity implements ConfirmArrangeContract.View2 {

    /**
     * Request code that onActivityResult matches when a replacement time comes back from the
     * change-time screen.
     */
    private static final int REQUEST_CODE_CHANGE_DATE = 1000;

    /**
     * Packs every argument under a fixed extra key that initData reads back. Course and classroom
     * must be non-null because the header, the picker launch and both requests dereference them.
     */
    public static void start(Context context, @NonNull Course course, @NonNull Classroom classroom,
                             int arrangeType, long unitDuration, long remainHours,
                             int timeInterval, ArrayList<Duration> durations) {
        Intent starter = new Intent(context, ConfirmArrangeActivity.class);
        starter.putExtra("EXTRA_COURSE_ID", course);
        starter.putExtra("EXTRA_CLASSROOM", classroom);
        starter.putExtra("EXTRA_ARRANGE_TYPE", arrangeType);
        starter.putExtra("EXTRA_REMAIN_HOURS", remainHours);
        starter.putExtra("EXTRA_UNIT_DURATION", unitDuration);
        starter.putExtra("EXTRA_TIME_INTERVAL", timeInterval);
        starter.putParcelableArrayListExtra("EXTRA_DURATIONS", durations);
        context.startActivity(starter);
    }


    /**
     * These come from the intent and are reused when building the load, change-time and apply
     * requests.
     */
    Course course;
    Classroom classroom;
    long unitDuration;
    int timeInterval;

    private ConfirmArrangeAdapter adapter;

    @BindView(R.id.error_view)
    LinearLayout errorView;

    /**
     * Starts from the intent and is overwritten by each successful load in showData.
     */
    private long remainHours;
    private int arrangeType;

    @BindView(R.id.date_list_view)
    RecyclerView dateListView;
    @BindView(R.id.remain_hours_view)
    TextView remainHoursView;
    @BindView(R.id.selected_hours_view)
    TextView selectedHoursView;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    private ConfirmArrangeContract.Presenter presenter;
    /**
     * Candidate times sent with the load request; refresh replaces them with the adapter's current
     * times, so rows changed through the picker are checked again.
     */
    private List<Duration> durations;

    /**
     * Both style hooks answer false; this screen sets its own status bar colour in onCreate
     * instead.
     */
    @Override
    protected boolean isConfigStudentStyleStatusBar() {
        return false;
    }

    @Override
    protected boolean isConfigStudentStyleToolBar() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_arrange);
        ButterKnife.bind(this);

        // 标题返回按钮
        super.initCommonLeftButton();

        // replace status bar color
        StatusBarHelper.setStatusBarColor(R.color.c1_1, this);

        // Order matters here. The presenter must exist before loadIntentionList, and initData must
        // fill course and classroom before initViews hands them to the adapter. The adapter must
        // also exist before a load result reaches showData.
        presenter = new ConfirmArrangePresenter(this, this);

        initData();
        initViews();
        loadIntentionList();
    }

    private void initData() {
        course = getIntent().getParcelableExtra("EXTRA_COURSE_ID");
        classroom = getIntent().getParcelableExtra("EXTRA_CLASSROOM");
        arrangeType = getIntent().getIntExtra("EXTRA_ARRANGE_TYPE", 1);
        // Defaults when an extra is absent: arrange type 1, unit duration 2 * 60 = 120, no
        // remaining hours and time interval 10. durations stays null if no list was passed.
        unitDuration = getIntent().getLongExtra("EXTRA_UNIT_DURATION", 2 * 60);
        remainHours = getIntent().getLongExtra("EXTRA_REMAIN_HOURS", 0L);
        timeInterval = getIntent().getIntExtra("EXTRA_TIME_INTERVAL", 10);
        durations = getIntent().getParcelableArrayListExtra("EXTRA_DURATIONS");
    }

    private void initViews() {
        toolbarTitle.setText("发起约课");
        // Shows the intent's remaining hours until the first load replaces them.
        remainHoursView.setText(new LessonHours(remainHours).getHours());

        initRecyclerView();
    }

    private void initRecyclerView() {
        dateListView.setLayoutManager(new LinearLayoutManager(this));
        dateListView.setNestedScrollingEnabled(false);

        // 解决 RecyclerView Item状态复用问题, 关闭点击时出现的闪烁
        ((SimpleItemAnimator) dateListView.getItemAnimator()).setSupportsChangeAnimations(false);

        adapter = new ConfirmArrangeAdapter(course, classroom, this);
        // Every row checkbox or select-all change recomputes the selected-hours label.
        adapter.setOnItemCheckedListener(new ConfirmArrangeAdapter.OnItemCheckedListener() {
            @Override
            public void onCheckedChanged() {
                refreshHours();
            }
        });
        adapter.setOnItemDataClickListener(new ConfirmArrangeAdapter.OnItemDataClickListener() {
            @Override
            public void onClick(final int position, final ConfirmArrangeAdapter.ItemData item) {
                // the chosen time comes back in onActivityResult
                selectedPosition = position;
                // The picker gets the row's position as a string, its current time, the course and
                // classroom ids, the unit duration and interval, and the other rows' times from
                // getOtherDurations.
                ChangeArrangeCourseTimeActivity.start(ConfirmArrangeActivity.this,
                        new ChangeArrangeCourseTimeParameter(String.valueOf(item.position), item.duration,
                                course.getCourseId(), classroom.getId(), unitDuration, timeInterval,
                                getOtherDurations(item)));
            }
        });

        dateListView.setAdapter(adapter);
    }


    /**
     * Index into the adapter's item list, not counting the header, of the row last tapped;
     * onActivityResult writes the returned time there. It stays -1 until a row is tapped.
     */
    int selectedPosition = -1;

    @NonNull
    final ArrayList<Duration> getOtherDurations(final ConfirmArrangeAdapter.ItemData item) {
        // getAllDurations builds a fresh ArrayList on every call, so this cast holds, and removing
        // from the list leaves the adapter's rows untouched.
        ArrayList<Duration> otherDurations = (ArrayList<Duration>) adapter.getAllDurations();
        // Matching uses Duration.equals and removes the first equal entry only; for example, times
        // A, B, C with B tapped gives A, C.
        if (otherDurations.indexOf(item.duration) != -1) {
            otherDurations.remove(item.duration);
        }
        return otherDurations;
    }

    final void refreshHours() {
        remainHoursView.setText(new LessonHours(remainHours).getHours());
        // Selected hours are the unit duration times the number of checked rows; for example, 120
        // with 3 checked rows passes 360 to LessonHours.
        LessonHours lessonHours = new LessonHours(unitDuration * adapter.countChecked());
        selectedHoursView.setText(lessonHours.getHours());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for this request code that carries a non-null duration changes
        // anything; a cancelled picker leaves the row as it was.
        if (requestCode == REQUEST_CODE_CHANGE_DATE && resultCode == Activity.RESULT_OK) {
            Duration selectedDuration = data.getParcelableExtra("EXTRA_DURATION");
            if (selectedDuration != null) {
                // updateItem marks the row selectable and checked with the new time but sends no
                // notification. The full redraw that follows also refreshes the header's
                // select-all box, and refreshHours then counts the newly checked row.
                adapter.updateItem(selectedPosition, selectedDuration);
                adapter.notifyDataSetChanged();
                refreshHours();
            }
        }
    }

    @OnClick({R.id.reload_btn, R.id.confirm_button})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.reload_btn:
                loadIntentionList();
                break;
            case R.id.confirm_button:
                // Submission needs at least one checked row; otherwise only a toast is shown and
                // nothing is sent.
                if (adapter.countChecked() > 0) {
                    presenter.submit(buildApplyParams());
                } else {
                    ToastUtils.show(this, "未选择上课时间");
                }
                break;
        }
    }

    /**
     * Numeric settings are sent as strings. The time list holds only rows that are both selectable
     * and checked, in list order.
     */
    private ApplyArrangeCourseTask.Params buildApplyParams() {
        return new ApplyArrangeCourseTask.Params(
                course.getCourseId(),
                classroom.getId(),
                String.valueOf(arrangeType),
                String.valueOf(unitDuration),
                ApplyArrangeCourseTask.getTimeList(adapter.getCheckedSelectableDurations())
        );
    }

    ////////////////////////////////////////////////////////////基础显示///////////////////////////////////////
    @Override
    public void showLoading() {
        this.vHelper.showLoadingView();
    }

    @Override
    public void hideLoading() {
        this.vHelper.hideLoadingView();
    }

    @Override
    public void showError() {
        this.errorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideError() {
        this.errorView.setVisibility(View.GONE);
    }

    @Override
    public void showData(List<ConfirmArrangeAdapter.ItemData> itemDataList, long remainingHours) {
        adapter.setItems(itemDataList);
        // Remaining hours from the server replace the intent value before both labels are redrawn.
        remainHours = remainingHours;
        refreshHours();
    }


    @Override
    public void close() {
        finish();
    }

    @Override
    public void refresh() {
        // Takes a snapshot of the adapter's current times, including any replaced through the
        // picker, so the reload checks the rows as they now stand.
        durations = adapter.getAllDurations();
        loadIntentionList();
    }


    private void loadIntentionList() {
        // Converts the candidate times into request time entries and sends them with the classroom
        // and course ids. The answer comes back through the View2 methods.
        List<IntentionListTask.Param.TimeBean> timeBeans = IntentionListTask.getTimeList(durations);
        IntentionListTask.Param param = new IntentionListTask.Param();
        param.setClassroom_id(classroom.getId());
        param.setCourse_id(course.getCourseId());
        param.setTime(timeBeans);

        presenter.loadData(param);
    }
}
