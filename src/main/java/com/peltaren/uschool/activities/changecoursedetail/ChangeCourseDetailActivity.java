/*
 * Shows a pending course change request with its lesson list and lets the user accept it, refuse
 * it, or first edit lesson times and classroom. The presenter loads data and calls back into the
 * view methods, and showCourseAndLessons builds the adapters. Edits from SelectCourseAreaActivity
 * arrive as an ArrangingCourse posted on EventBus; onEvent stores them and onResume applies them
 * to the adapter. Accepting submits the stored times and classroom with the course id. A static
 * reference to the live instance lets closeIfOpen finish it from elsewhere.
 */
package com.peltaren.uschool.activities.changecoursedetail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hq.hqlib.task.TaskListener;
import com.hq.hqlib.types.HttpResult;
import com.zennotor.common.model.ArrangingCourse;
import com.zennotor.common.model.Classroom;
import com.zennotor.common.model.lesson.Lesson;
import com.zennotor.common.utils.LessonUtils;
import com.zennotor.common.utils.ToastUtils;
import com.zennotor.common.widget.recyclerview.loadmorerecyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.zennotor.common.widget.recyclerview.loadmorerecyclerview.LoadMoreRecyclerView;
import com.zennotor.common.widget.recyclerview.loadmorerecyclerview.OnLoadMoreEvent;
import com.peltaren.uschool.R;
import com.peltaren.uschool.activities.reservecourse.refusechangecourse.RefuseActivity;
import com.peltaren.uschool.activities.reservecourse.refusechangecourse.StudentCourseRefuse;
import com.peltaren.uschool.activities.reservecourse.selectcoursearea.SelectCourseAreaActivity;
import com.peltaren.uschool.basemodule.BaseAdaptActivity;
import com.peltaren.uschool.task.student.course.agreeAdjustment.AgreeChangeCourseTask;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 申请调课
 */
public class ChangeCourseDetailActivity extends BaseAdaptActivity implements ChangeCourseDetailContract.View {
    
    @BindView(R.id.toolbar_title)
    TextView                                toolbarTitle;
    @BindView(R.id.reload_btn)
    TextView                                reloadBtn;
    @BindView(R.id.error_view)
    LinearLayout                            errorView;
    @BindView(R.id.main_list)
    LoadMoreRecyclerView                    mainList;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout                      swipeRefreshLayout;
    @BindView(R.id.deny_button)
    TextView                                denyButton;
    @BindView(R.id.agree_button)
    TextView                                agreeButton;
    @BindView(R.id.bottom_button_container)
    FrameLayout                             bottomButtonContainer;
    private ChangeCourseLessonAdapter lessonAdapter;
    private HeaderAndFooterRecyclerViewAdapter
                                            headerFooterAdapter;
    private ChangeCourseDetailContract.Presenter
                                            presenter;
    
    /**
     * 课程ID
     */
    private String                          courseId;

    /**
     * Set by showCourseAndLessons; openCourseAreaSelection reads its teacher and student.
     */
    private ArrangingCourse arrangingCourse;
    private List<String> formattedTeachTimes;

    /**
     * Edited lesson times from the last EventBus update. They are sent as they are when accepting,
     * so the value is null if no edit has arrived.
     */
    private List<String> lessonTimeStamps;

    /**
     * Marks an EventBus update that has not yet reached the adapter; onResume applies it once and
     * resets the flag.
     */
    private boolean dataUpdated;

    private Classroom classroom;

    /**
     * Holds the most recently created instance for closeIfOpen until onDestroy clears it.
     */
    private static Activity instance;
    
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_course_detail);
        super.initCommonLeftButton();
        ButterKnife.bind(this);
        // Registration must happen before any edit is posted, or onEvent would miss it; onDestroy
        // unregisters.
        EventBus.getDefault()
         .register(this);
        instance = this;
        initToolbar();
        initSwipeRefresh();
        courseId = getIntent().getStringExtra("courseId");
        presenter = new ChangeCourseDetailPresenter(courseId, this, this);
        // The id comes from the courseId extra. A missing extra leaves it null for the presenter
        // and for later submissions.
        presenter.loadData();
    }
    
    private void initToolbar() {
        toolbarTitle.setText("调课申请");
    }
    
    private void initSwipeRefresh() {
        swipeRefreshLayout.setColorSchemeResources(R.color.c1_1);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reruns the same load that runs when the screen starts.
                presenter.loadData();
            }
        });
    }
    
    @OnClick({R.id.reload_btn, R.id.deny_button, R.id.agree_button})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.reload_btn:
                // Hides the error view before retrying, so a new failure can show it again through
                // showErrorView.
                hideErrorView();
                presenter.loadData();
                break;
            case R.id.deny_button:
                StudentCourseRefuse refuse = new StudentCourseRefuse(courseId);
                Intent intent = new Intent(this, RefuseActivity.class);
                intent.putExtra("instance", refuse);
                // Opens the refusal screen with request code 1000 and passes the
                // StudentCourseRefuse as the instance extra.
                startActivityForResult(intent, 1000);
                overridePendingTransition(R.anim.push_out_up, R.anim.hold_static);
                break;
            case R.id.agree_button:
                agreeToCourseChange();
                break;
            default:
                break;
        }
    }
    
    private void agreeToCourseChange() {
        // A mask covers the screen while the task runs; handleResult removes it on every outcome.
        showTextWithMask("");
        AgreeChangeCourseTask task = new AgreeChangeCourseTask(this,
                                                               new TaskListener<HttpResult>() {
                                                                   @Override
                                                                   public void onTaskStart(TaskListener<HttpResult> listener) {
                                                                   }
                
                                                                   @Override
                                                                   public void onTaskComplete(TaskListener<HttpResult> listener,
                                                                                              HttpResult data,
                                                                                              Exception exception) {
                                                                       handleResult(listener,
                                                                                    data,
                                                                                    exception);
                                                                   }
                
                                                                   @Override
                                                                   public void onCancel() {
                
                                                                   }
                
                                                                   public void handleResult(TaskListener<HttpResult> taskListener,
                                                                                            HttpResult result,
                                                                                            Exception exception) {
                                                                       vHelper.hideMask();
                                                                       // Any non-null result posts ADJUST_COURSE_SUCCESS
                                                                       // and finishes the screen, whether or not the server
                                                                       // reported success. Only a null result keeps the
                                                                       // screen open and shows a network error.
                                                                       if (result != null) {
                                                                           EventBus.getDefault()
                                                                            .post("ADJUST_COURSE_SUCCESS");
                                                                           if (result.isSuccess()) {
                                                                               ToastUtils.show(getApplicationContext(),
                                                                                            "您已接受了本次调课");
                                                                           } else {
                                                                               // On a result that is not a success, the toast shows
                                                                               // the exception's message passed through
                                                                               // LessonUtils.safeString.
                                                                               ToastUtils.show(getApplication(),
                                                                                            LessonUtils.safeString(exception.getMessage()));
                                                                           }
                                                                           finish();
                                                                       } else {
                                                                           ToastUtils.show(getApplicationContext(),
                                                                                                               getString(
                                                                                            R.string.network_error));
                                                                       }
                                                                   }
                                                               },
                                                               buildSubmitCourse());
        task.execute();
    }

    private AgreeChangeCourseTask.SubmitCourse buildSubmitCourse() {
        // A missing classroom is sent as an empty id string.
        return new AgreeChangeCourseTask.SubmitCourse(courseId, lessonTimeStamps, classroom == null ? "" : classroom.getId());
    }

    /**
     * 展示错误页面
     */
    @Override
    public void showErrorView() {
        errorView.setVisibility(View.VISIBLE);
        
    }
    
    /**
     * 隐藏错误页面
     */
    @Override
    public void hideErrorView() {
        errorView.setVisibility(View.GONE);
        
    }
    
    /**
     * 开始刷新动画
     */
    @Override
    public void startRefreshing() {
        // Both refresh toggles run 200 ms later on the layout's message queue. A start followed
        // quickly by a stop therefore still takes effect in call order.
        swipeRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
            }
        }, 200);
    }
    
    /**
     * 结束刷新动画
     */
    @Override
    public void stopRefreshing() {
        swipeRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(false);
            }
        }, 200);
    }
    
    /**
     * 显示加载更多数据，网络错误
     */
    @Override
    public void showLoadMoreNetworkError() {
        mainList.setLoadMoreResultNetworkError(null);
    }
    
    /**
     * 显示加载更多数据，没有更多数据
     */
    @Override
    public void showNoMoreData() {
        mainList.setLoadMoreResultNoMoreData();
    }
    
    /**
     * 显示加载更多成功，等待下次加载
     */
    @Override
    public void showLoadMoreCompleted() {
        mainList.setLoadMoreResultCompleted();
    }
    
    /**
     * 显示toast
     */
    @Override
    public void showToast(String msg) {
        ToastUtils.show(this, msg);
    }
    
    /**
     * 展示课程信息和全部课程列表
     */
    @Override
    public void showCourseAndLessons(ArrangingCourse course, List<Lesson> lessonList) {
        // Each call creates a new adapter and load-more listener, replacing whatever the list held
        // before.
        initAdapter();
        arrangingCourse = course;
        lessonAdapter.setCourseAndLessons(course, lessonList);
        headerFooterAdapter.notifyDataSetChanged();
    }
    
    private void initAdapter() {
        // The adapter starts with no data; setCourseAndLessons fills it next.
        lessonAdapter = new ChangeCourseLessonAdapter(this, null);
        // Each lesson edit goes to openCourseAreaSelection with the edited times and classroom.
        lessonAdapter.setOnEditCourseListener(new ChangeCourseLessonAdapter.OnEditCourseListener() {
            @Override
            public void onEditCourse(List<String> dateTimeList, Classroom classroom) {
                openCourseAreaSelection(dateTimeList, classroom);
            }
        });
        // The list is given this wrapper, not lessonAdapter directly, so data refreshes notify the
        // wrapper.
        headerFooterAdapter = new HeaderAndFooterRecyclerViewAdapter(
                lessonAdapter);
        mainList.setLayoutManager(new LinearLayoutManager(this));
        // Reaching the end of the list asks the presenter for more lessons.
        mainList.setOnLoadMoreEvent(new OnLoadMoreEvent() {
            @Override
            public void loadMore() {
                presenter.loadMore();
            }
        });
        mainList.setAdapter(headerFooterAdapter);
    }
    
    /**
     * 展示课程列表
     */
    @Override
    public void showLessons(List<Lesson> lessonList) {
        // Needs the adapter that showCourseAndLessons built.
        lessonAdapter.updateLessons(lessonList);
        headerFooterAdapter.notifyDataSetChanged();
    }
    
    @Override
    public void setBottomButtonsVisible(boolean visible) {
        // Shows or hides the accept and refuse buttons together through their shared container.
        bottomButtonContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
    
    /**
     * 打开调课
     */
    private void openCourseAreaSelection(List<String> dataList, Classroom classroom) {
        // Needs arrangingCourse to be set by showCourseAndLessons first; getStudent and getTeacher
        // are called on it. The new object carries the edited times, classroom, course id, teacher
        // and student.
        ArrangingCourse target = new ArrangingCourse();
        target.setAllLessonsTimeStamps(dataList);
        // SelectCourseAreaActivity reads the times as teachAt and the teacher for its query.
        target.setTeachAt(dataList);
        target.setTeacher(arrangingCourse.getTeacher());
        target.setClassroom(classroom);
        target.setId(courseId);
        target.setStudent(arrangingCourse.getStudent());
        SelectCourseAreaActivity.start(this, 3, target);
    }

    
    /**
     * Runs on the main thread and only stores the edit. onResume applies it when the screen
     * becomes active again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ArrangingCourse course) {
        if (course != null) {
            classroom = course.getClassroom();
            lessonTimeStamps = course.getAllLessonsTimeStamps();
            formattedTeachTimes = course.getFormatTeachAt();
            dataUpdated = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (dataUpdated) {
            // Times and timestamps are set together, guarded by the formatted list; the classroom
            // is applied separately, and only when present.
            if (formattedTeachTimes != null) {
                lessonAdapter.setFormattedTeachTimes(formattedTeachTimes);
                lessonAdapter.setLessonTimeStamps(lessonTimeStamps);
            }
            if (classroom != null) {
                lessonAdapter.setClassroom(classroom);
            }
            lessonAdapter.notifyDataSetChanged();
            dataUpdated = false;
        }
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault()
         .unregister(this);
        // Clearing the static reference makes closeIfOpen do nothing once this screen is gone.
        instance = null;
    }
    
    public static void closeIfOpen() {
        // Finishes the most recently created instance if it has not been destroyed yet.
        if (instance != null) {
            instance.finish();
        }
    }

}
