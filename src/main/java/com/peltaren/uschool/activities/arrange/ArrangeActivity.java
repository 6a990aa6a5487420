/*
 * Drives the course-booking screen. It reads a course id from the launching intent, then runs a
 * chain of server loads through ArrangeModel in which each success callback starts the next step:
 * course info, reserve condition, default classroom, then enabled durations. Each step pushes its
 * results into the two pager fragments (single at page 0, cycle at page 1), and the course and
 * classroom also go into the shared ArrangeDataHolder singleton. A failure before the chain
 * finishes puts both fragments into their error state. currentTab records the visible page so that
 * resume, activity results and back handling act on the matching fragment.
 */
package com.peltaren.uschool.activities.arrange;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennotor.common.model.Classroom;
import com.zennotor.common.model.Course;
import com.zennotor.common.widget.ConfirmDialog;
import com.zennotor.common.widget.NoScrollViewPager;
import com.peltaren.uschool.R;
import com.peltaren.uschool.activities.coursedetail.CourseDetailActivity;
import com.peltaren.uschool.activities.guide.GuideHelper;
import com.peltaren.uschool.activities.main.course.PageAdapter;
import com.peltaren.uschool.basemodule.BaseAdaptActivity;
import com.peltaren.uschool.widget.DialogFactory;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ArrangeActivity extends BaseAdaptActivity implements ArrangeViewCallback {

    @BindView(R.id.titleBar)
    View titleBar;
    @BindView(R.id.single_arrange_rb)
    RadioButton singleArrangeView;
    @BindView(R.id.cycle_arrange_rb)
    RadioButton cycleArrangeView;
    @BindView(R.id.arrange_view_page)
    NoScrollViewPager noScrollViewPage;

    private Context context;
    private ArrangeModel model;
    private String courseId;

    /**
     * Read from the SOURCE_ACTIVITY extra; it stays 1 when the launching intent has no such extra.
     */
    private int sourceActivity = 1;

    private PageAdapter pageAdapter;
    private ArrayList<Fragment> fragments;
    private SingleArrangeFragment singleArrangeFragment;
    private CycleArrangeFragment cycleArrangeFragment;
    /**
     * 0 means the single page and 1 the cycle page, matching the fragment order built in
     * initPager.
     */
    private int currentTab = 0;
    /**
     * Set once the whole load chain succeeds. After that, showLoadError no longer puts the
     * fragments into their error state.
     */
    private boolean loaded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Clearing the support library's saved fragment state before super.onCreate keeps the
        // fragment manager from restoring old fragment instances when the activity is recreated,
        // so the pager holds only the two fresh fragments made in initPager.
        if (savedInstanceState != null) {
            savedInstanceState.putParcelable("android:support:fragments", null);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_arrange);
        super.initCommonLeftButton();

        this.context = this;

        model = new ArrangeModel(this, context);
        // Binding must come before initTabState, which touches the radio buttons and the pager.
        // The model must exist before loadInitialData starts the first request.
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so onEvent receives posted strings while
        // the activity lives.
        EventBus.getDefault().register(this);

        initTabState();
        loadInitialData();
    }

    @Override
    protected void onResume() {
        Log.e("ldf", "activity onResume");
        super.onResume();
        // Reapplies the page and the radio checks for currentTab on every resume; any other value
        // leaves the pager as it is.
        switch (currentTab) {
            case 0:
                showSingleTab();
                break;
            case 1:
                showCycleTab();
                break;
            default:
        }
    }

    private void showSingleTab() {
        noScrollViewPage.setCurrentItem(0);
        singleArrangeView.setChecked(true);
        cycleArrangeView.setChecked(false);
    }

    private void showCycleTab() {
        noScrollViewPage.setCurrentItem(1);
        singleArrangeView.setChecked(false);
        cycleArrangeView.setChecked(true);
    }

    private void initTabState() {
        singleArrangeView.setChecked(true);
        cycleArrangeView.setChecked(false);
        initPager();
    }

    private void loadInitialData() {
        readIntentExtras();
        loadCourse();
    }

    public void loadCourse() {
        model.loadCourseInfo(courseId);
    }

    private void readIntentExtras() {
        courseId = getIntent().getStringExtra("COURSE_ID");
        sourceActivity = getIntent().getIntExtra("SOURCE_ACTIVITY", 1);
    }

    private void initPager() {
        fragments = new ArrayList<>();
        cycleArrangeFragment = CycleArrangeFragment.newInstance(this);
        singleArrangeFragment = SingleArrangeFragment.newInstance(this);
        // Order matters: index 0 is single and 1 is cycle, the same numbering that currentTab and
        // onActivityResult use.
        fragments.add(singleArrangeFragment);
        fragments.add(cycleArrangeFragment);
        pageAdapter = new PageAdapter(getSupportFragmentManager(), fragments);
        noScrollViewPage.setAdapter(pageAdapter);
        noScrollViewPage.setCurrentItem(0);
        noScrollViewPage.setNoScroll(true);
        noScrollViewPage.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }
        });
    }

    @OnClick({
            R.id.cycle_arrange_rb, R.id.single_arrange_rb
    })
    public void onClick(View v) {
        // Besides moving the pager, this records currentTab so a later onResume restores this page
        // and onActivityResult reaches this fragment.
        switch (v.getId()) {
            case R.id.single_arrange_rb:
                noScrollViewPage.setCurrentItem(0);
                currentTab = 0;
                break;
            case R.id.cycle_arrange_rb:
                noScrollViewPage.setCurrentItem(1);
                currentTab = 1;
                break;
            default:
        }
    }

    @Override
    public void setCourse(Course course) {
        // First success of the load chain. The course goes into the shared holder, then the
        // reserve condition is requested.
        ArrangeDataHolder.getInstance().setCourse(course);
        loadReserveCondition();
    }

    public void loadReserveCondition() {
        model.loadReserveCondition(courseId);
    }

    @Override
    public void setLessonAndInterval(long lessonLength, int interval) {
        // Both fragments get the duration and interval even though only one page is visible. The
        // default classroom load then continues the chain.
        cycleArrangeFragment.onDurationSelected(lessonLength, interval);
        singleArrangeFragment.onDurationSelected(lessonLength, interval);
        loadDefaultClassroom();
    }


    /**
     * Starts a second path with a given classroom. On success, model.reloadReserveCondition calls
     * back setArrangeParams, which fetches durations and later toasts message.
     */
    public void reloadReserveCondition(String classroomId, String message) {
        model.reloadReserveCondition(courseId, classroomId, message);
    }

    @Override
    public void setArrangeParams(long lessonLength, int interval, String classroomId, String message) {
        // Reached only through reloadReserveCondition. Here the fragments are told through
        // onDurationScrolled rather than onDurationSelected, and message is passed on for the
        // duration reload's success toast.
        cycleArrangeFragment.onDurationScrolled(lessonLength, interval);
        singleArrangeFragment.onDurationScrolled(lessonLength, interval);
        model.reloadEnableDurationData(courseId, classroomId, message);
    }

    private void loadDefaultClassroom() {
        model.loadDefaultClassroomInfo(courseId);
    }


    @Override
    public void setClassroom(Classroom classroom) {
        // classroom must be non-null, since its id is read below for the duration request.
        ArrangeDataHolder.getInstance().setClassroom(classroom);
        cycleArrangeFragment.loadClassroom();
        singleArrangeFragment.loadClassroom();
        loadEnableDurationData(classroom.getId());
    }

    private void loadEnableDurationData(String classroomId) {
        model.loadEnableDurationData(courseId, classroomId);
    }

    public void refreshEnableDurationData(String classroomId, int arrangeType) {
        model.refreshEnableDurationData(courseId, classroomId, arrangeType);
    }

    @Override
    public void setWindowEnd(long windowEnd) {
        // The window end comes from the duration result's current time, and both fragments get it
        // whichever page is showing.
        cycleArrangeFragment.onWindowEndSet(windowEnd);
        singleArrangeFragment.onWindowEndSet(windowEnd);
    }

    @Override
    public void showLoadError() {
        // Before the first full load, both fragments switch to their error state; once loaded is
        // set, this method does nothing.
        if (!loaded) {
            cycleArrangeFragment.showError();
            singleArrangeFragment.showError();
        }
    }

    @Override
    public void refreshView() {
        // Last step of the initial chain. The flag is set first, so any later failure skips
        // showLoadError's error branch. The runnable handed to the guide helper opens the booking
        // tips dialog.
        loaded = true;
        cycleArrangeFragment.showSuccess();
        singleArrangeFragment.showSuccess();
        GuideHelper.showArrangeCourseGuide(this, new Runnable() {
            @Override
            public void run() {
                DialogFactory.showArrangeCourseTips(context);
            }
        });
    }

    public final static void start(Context context, String courseId, int sourceActivity) {
        // A null course id launches nothing, since every load on this screen needs it.
        if (courseId != null) {
            Intent intent = new Intent(context, ArrangeActivity.class);
            intent.putExtra("COURSE_ID", courseId);
            intent.putExtra("SOURCE_ACTIVITY", sourceActivity);
            context.startActivity(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results go to the fragment of the current page: tab 0 goes to single, and any other
        // value goes to cycle.
        if (currentTab == 0) {
            singleArrangeFragment.onActivityResult(requestCode, resultCode, data);
        } else {
            cycleArrangeFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @OnClick(R.id.image_back)
    public void clickBackBtn() {
        // If either fragment reports pending changes, the user must confirm leaving; otherwise the
        // screen closes at once.
        if (singleArrangeFragment.hasPendingChanges() || cycleArrangeFragment.hasPendingChanges()) {
            showAbandonDialog();
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key takes the same path as the title bar back button. false is
        // returned for every key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            clickBackBtn();
            return false;
        }
        return false;
    }

    private void showAbandonDialog() {
        ConfirmDialog.create(context, "是否放弃本次约课", "取消", "确定", ArrangeFirstClickListener.getInstance(),
                FinishActivityListener.create(this));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String message) {
        // Only the booking success string is handled: the screen closes and course detail opens
        // for the same course id.
        if (message.equals("ARRANGE_COURSE_SUCCESS")) {
            finish();
            CourseDetailActivity.start(this, courseId);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
