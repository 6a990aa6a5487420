/*
 * Shows a course's detail screen: a pull-to-refresh list with the course, its to-do events and its
 * lessons, plus a bottom bar of action buttons. onCreate reads the course id from the intent,
 * builds a CourseDetailPresenterImpl and asks it to load. The presenter then drives this activity
 * through the CourseDetailView methods, which fill the list, toggle buttons and show loading or
 * error states. EventBus events only set the pendingEvent or needsRefresh fields, and onResume
 * acts on them by removing one to-do event or reloading. Button clicks read the course and lessons
 * stored by the last showCourse call.
 */
package com.peltaren.uschool.activities.coursedetail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennotor.common.event.checker.StringEventChecker;
import com.zennotor.common.activtiy.basemodule.basewidget.SingleClickListener;
import com.zennotor.common.model.Course;
import com.zennotor.common.model.TodoEvent;
import com.zennotor.common.model.lesson.Lesson;
import com.zennotor.common.utils.LessonUtils;
import com.zennotor.common.utils.TimeUtils;
import com.zennotor.common.utils.ToastUtils;
import com.zennotor.common.widget.ConfirmDialog;
import com.zennotor.common.widget.recyclerview.loadmorerecyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.zennotor.common.widget.recyclerview.loadmorerecyclerview.LoadMoreRecyclerView;
import com.zennotor.common.widget.recyclerview.loadmorerecyclerview.OnLoadMoreEvent;
import com.peltaren.uschool.R;
import com.peltaren.uschool.activities.arrange.ArrangeActivity;
import com.peltaren.uschool.activities.lessonplan.CourseOutlineActivity;
import com.peltaren.uschool.activities.reservecourse.selectcoursetime.SelectSchoolTimeActivity;
import com.peltaren.uschool.activities.teacherpage.TeacherPageActivity;
import com.peltaren.uschool.basemodule.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import junit.framework.Assert;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CourseDetailActivity extends BaseActivity implements CourseDetailContract.CourseDetailView {

    /**
     * Last course passed to showCourse; it is null until the first successful load, and the click
     * handlers and TeacherPageSecondClickListener read it.
     */
    Course course;
    @BindView(R.id.reload_btn)
    TextView reloadBtn;
    @BindView(R.id.error_view)
    LinearLayout errorView;
    @BindView(R.id.main_list)
    LoadMoreRecyclerView mainList;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.arrange_course_button)
    TextView arrangeCourseButton;
    @BindView(R.id.renew_button)
    TextView renewButton;
    @BindView(R.id.comment_button)
    TextView commentButton;
    @BindView(R.id.change_course_button)
    TextView changeCourseButton;
    @BindView(R.id.bottom_button_container)
    ViewGroup bottomButtonContainer;

    private String courseId;
    private CourseDetailContract.CourseDetailPresenter presenter;
    private LessonListAdapter lessonAdapter;
    private HeaderAndFooterRecyclerViewAdapter headerAdapter;
    /**
     * True between showLoading and hideLoading; the lesson plan button ignores clicks while it is
     * set.
     */
    private boolean loading;
    /**
     * Set by string events and consumed in onResume, so the reload waits until the screen resumes;
     * several events before a resume still cause one reload.
     */
    private boolean needsRefresh;
    /**
     * A check-once to-do event to drop from the list on the next resume; only the latest is kept,
     * and a newer event overwrites an unconsumed one.
     */
    private TodoEvent pendingEvent;
    /**
     * Full lesson list from the last showCourse call, which the presenter fills from allLessons;
     * the change course button builds its time list from it.
     */
    private List<Lesson> lessons;

    @Override
    protected CharSequence getTitleText() {
        return getCourseTitle();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so events that arrive while the screen is
        // paused still reach the handlers below.
        EventBus.getDefault().register(this);
        courseId = readCourseId();
        // junit's assertNotNull fails only on null, so an empty id still passes this check.
        Assert.assertNotNull("传递过来的课程id为空", courseId);
        // The activity is passed both as the view and as the Context that the presenter uses for
        // strings and for its data source.
        presenter = new CourseDetailPresenterImpl(this, this, courseId);
        initLessonPlanButton();
        initSwipeRefresh();
        presenter.load();
    }

    /**
     * Prefers the "id" extra and falls back to "courseId", the key that start() writes; an empty
     * "id" counts as absent, so an intent with id="" and courseId="42" yields "42".
     */
    private String readCourseId() {
        String id = getIntent().getStringExtra("id");
        if (TextUtils.isEmpty(id)) {
            id = getIntent().getStringExtra("courseId");
        }
        return id;
    }

    /**
     * The right title-bar button opens the course outline only when the presenter reports a
     * non-empty outline id list; before the first course arrives, or during a load, a click does
     * nothing.
     */
    private void initLessonPlanButton() {
        vHelper.setRightButton("教学计划", new SingleClickListener() {
            @Override
            protected void onViewClick(View v) {
                if (course == null || loading) {
                    return;
                }
                if (presenter.canArrangeCourse()) {
                    CourseOutlineActivity.start(CourseDetailActivity.this, courseId);
                } else {
                    showMessage("老师尚未上传教学计划");
                }
            }
        });
    }

    /**
     * Title that getTitleText returns; the method is protected and not final, so a subclass may
     * override it.
     */
    protected String getCourseTitle() {
        return "课程详情";
    }

    /**
     * Pull-to-refresh reruns the full load, which replaces the list rather than appending to it.
     */
    private void initSwipeRefresh() {
        swipeRefreshLayout.setColorSchemeResources(R.color.c1_1);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.load();
            }
        });
    }

    /**
     * Builds a new adapter pair on every call. showCourse calls it on each successful load, so a
     * reload drops the old adapter along with any appended pages and any to-do removals made
     * locally. Only the header/footer wrapper is attached to the list.
     */
    private void initMainList() {
        lessonAdapter = new LessonListAdapter(this, null);
        headerAdapter = new HeaderAndFooterRecyclerViewAdapter(lessonAdapter);
        mainList.setLayoutManager(new LinearLayoutManager(this));
        // Reaching the end of the list asks the presenter for the next page, which comes back
        // through appendLessons.
        mainList.setOnLoadMoreEvent(new OnLoadMoreEvent() {
            @Override
            public void loadMore() {
                presenter.loadMore();
            }
        });
        mainList.setAdapter(headerAdapter);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TodoEvent event) {
        if (isCheckOnceEvent(event)) {
            pendingEvent = event;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        // Any of these names, or any name StringEventChecker.isRefreshEvent accepts, marks the
        // data stale; the reload happens in onResume.
        if (StringEventChecker.isRefreshEvent(event)
                || event.equals("profileChanged")
                || event.equals("CHECKOUT_CHANGE_LESSON_DETAIL")
                || event.equals("ARRANGE_COURSE_SUCCESS")
                || event.equals("SUBMIT_LESSON_HOMEWORK")
                || event.equals("SUBMIT_PICTURE_HOMEWORK")
                || event.equals("TODO_EVENT_STATUS_CHANGED")) {
            needsRefresh = true;
        }
    }

    private boolean isCheckOnceEvent(TodoEvent event) {
        // Converts the type array to a list on each call and tests membership with equals.
        return Arrays.asList(TodoEvent.TYPES_CHECK_ONCE).contains(event.getType());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The adapter is null until the first showCourse, so an event that arrives before then
        // stays pending for a later resume.
        if (pendingEvent != null && lessonAdapter != null) {
            lessonAdapter.removeTodoEvent(pendingEvent);
            pendingEvent = null;
        }
        // The flag is cleared right after load is called, so a failed load is not retried on the
        // next resume.
        if (needsRefresh) {
            presenter.load();
            needsRefresh = false;
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_course_detail;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @OnClick({R.id.reload_btn, R.id.arrange_course_button, R.id.renew_button, R.id.comment_button, R.id.change_course_button})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.reload_btn:
                hideErrorView();
                presenter.load();
                break;
            case R.id.arrange_course_button:
                MobclickAgent.onEvent(CourseDetailActivity.this, "10084");
                // Minutes the course still has available to book. Below 120, a dialog offers the
                // teacher page instead: 90 minutes shows the dialog, while 120 opens
                // ArrangeActivity.
                if (course.getWaitDuration().getMinute() < 60 * 2) {
                    ConfirmDialog.create(this, "每次课最少为2小时\n你的可约课时不足\n如需继续约课，请先续购课程。", "取消", "续课", DialogFirstClickListener.getInstance(), TeacherPageSecondClickListener.create(this));
                } else {
                    ArrangeActivity.start(this, courseId, 1);
                }

                break;
            case R.id.renew_button:
                MobclickAgent.onEvent(CourseDetailActivity.this, "10056");
                // Same teacher, grade, stage and subject arguments that
                // TeacherPageSecondClickListener uses for the dialog's second button.
                TeacherPageActivity.start(CourseDetailActivity.this, course.getTeacher().getId(), course.getGrade(), course.getStage(), course.getSubject().getId() + "");
                break;
            case R.id.comment_button:

                break;
            case R.id.change_course_button:
                // Filters the lessons from the last load and converts them to strings for the time
                // picker; the cast requires TimeUtils.toStringList to return an ArrayList, or it
                // throws ClassCastException.
                List<Lesson> list = LessonUtils.filterLessons(lessons);
                List<String> lessonList = TimeUtils.toStringList(list);
                SelectSchoolTimeActivity.start(CourseDetailActivity.this, 4, course, (ArrayList<String>) lessonList);
                break;
        }
    }

    @Override
    public void showErrorView() {
        errorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideErrorView() {
        errorView.setVisibility(View.GONE);
    }

    /**
     * Sets the flag at once but posts the spinner change for 200 ms later. hideLoading uses the
     * same delay, so after a quick show and hide the two posts run in order and the spinner ends
     * up off.
     */
    @Override
    public void showLoading() {
        loading = true;
        swipeRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
            }
        }, 200);
    }

    @Override
    public void hideLoading() {
        loading = false;
        swipeRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(false);
            }
        }, 200);
    }

    @Override
    public void showLoadMoreLoading() {
        mainList.setLoadMoreStateLoading();
    }

    @Override
    public void showLoadMoreNetworkError() {
        mainList.setLoadMoreResultNetworkError(null);
    }

    @Override
    public void showLoadMoreNoMoreData() {
        mainList.setLoadMoreResultNoMoreData();
    }

    @Override
    public void showLoadMoreCompleted() {
        mainList.setLoadMoreResultCompleted();
    }

    @Override
    public void showMessage(String text) {
        ToastUtils.show(this, text);
    }

    /**
     * Called on each successful load: rebuilds the list adapters, then stores the course and
     * lessons for the click handlers. The lessons argument is the presenter's full list, while the
     * upcoming and next lessons were picked from a separate list.
     */
    @Override
    public void showCourse(Course course, List<TodoEvent> todoEvents,
                           Lesson upcomingLesson, Lesson nextLesson, List<Lesson> lessons) {
        initMainList();
        this.course = course;
        this.lessons = lessons;
        lessonAdapter.updateData(course, todoEvents, upcomingLesson, nextLesson, lessons, course.getTeacher());
        headerAdapter.notifyDataSetChanged();
    }

    @Override
    public void appendLessons(List<Lesson> lessons) {
        lessonAdapter.addLessons(lessons);
        headerAdapter.notifyDataSetChanged();
    }

    @Override
    public void setChangeButtonVisible(boolean visible) {
        changeCourseButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setArrangeButtonVisible(boolean visible) {
        arrangeCourseButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setRenewButtonVisible(boolean visible) {
        renewButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (visible) {
            if (arrangeCourseButton.getVisibility() == View.VISIBLE) {
                renewButton.setBackground(getResources().getDrawable(R.drawable.selector_grey_round_rect_3dp_corner));
                renewButton.setTextColor(getResources().getColor(R.color.t_2));
            } else {
                renewButton.setBackground(getResources().getDrawable(R.drawable.selector_orange_round_rect_3dp_corner));
                renewButton.setTextColor(getResources().getColor(R.color.c4_7_to_c3_1));
            }
        }
    }

    @Override
    public void setBottomVisible(boolean visible) {
        bottomButtonContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setContentVisible(boolean visible) {
        if (visible) {
            vHelper.showContent();
        } else {
            vHelper.hideContent();

        }
    }

    /**
     * Writes the id under "courseId", which readCourseId reads only when "id" is empty.
     */
    public static void start(Activity from, String courseId) {
        Intent intent = new Intent(from, CourseDetailActivity.class);
        intent.putExtra("courseId", courseId);
        from.startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onBack() {
        finish();
    }
}
