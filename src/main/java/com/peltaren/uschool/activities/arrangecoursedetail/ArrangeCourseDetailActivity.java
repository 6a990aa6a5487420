/*
 * Shows one arranged course and its lessons in a pull-to-refresh list, with an error view and a
 * reload button for failed loads. onCreate binds the views, reads the course id from the launching
 * intent, builds the presenter with that id and this activity (passed twice), sets up the toolbar
 * and refresh colours, and starts the first load. After that, a pull-to-refresh and the reload
 * button both call presenter.load() again. The presenter works through the view methods here:
 * error view, refresh spinner, toasts, course display and bottom buttons.
 */
package com.peltaren.uschool.activities.arrangecoursedetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennotor.common.model.ArrangingCourse;
import com.zennotor.common.model.lesson.Lesson;
import com.zennotor.common.utils.ToastUtils;
import com.zennotor.common.widget.recyclerview.loadmorerecyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.peltaren.uschool.R;
import com.peltaren.uschool.basemodule.BaseAdaptActivity;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class ArrangeCourseDetailActivity extends BaseAdaptActivity implements ArrangeCourseDetailContract.ArrangeCourseDetailView {

    @BindView(R.id.reload_btn)
    TextView reloadBtn;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.error_view)
    LinearLayout errorView;
    @BindView(R.id.main_list)
    RecyclerView mainList;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.agree_button)
    TextView agreeButton;
    @BindView(R.id.deny_button)
    TextView denyButton;
    @BindView(R.id.bottom_button_container)
    FrameLayout bottomButtonContainer;

    /**
     * Package-private so RefreshListener, in the same package, can call load() on it.
     */
    ArrangeCourseDetailContract.Presenter presenter;
    private ArrangeCourseLessonAdapter lessonAdapter;
    private HeaderAndFooterRecyclerViewAdapter headerAdapter;
    private ArrangingCourse arrangingCourse;
    private String courseId;

    /**
     * Puts the id under "courseId". resolveCourseId checks "id" first, so an intent that also
     * carries a non-empty "id" uses that value instead.
     */
    public static void start(Context context, String courseId) {
        Intent starter = new Intent(context, ArrangeCourseDetailActivity.class);
        starter.putExtra("courseId", courseId);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before ButterKnife.bind, which looks up every bound id in it
        // and fails on a missing required view.
        setContentView(R.layout.activity_arrange_course_detail);
        super.initCommonLeftButton();
        ButterKnife.bind(this);
        courseId = resolveCourseId();
        // The id is resolved before the presenter is built because the presenter takes it at
        // construction. A null id, when neither extra is set, is passed through unchanged.
        presenter = new ArrangeCourseDetailPresenterImpl(courseId, this, this);
        initToolbar();
        initSwipeRefresh();

        // First load. Later loads come only from pull-to-refresh or the reload button.
        presenter.load();
    }

    // Prefers the "id" extra and falls back to "courseId".
    private String resolveCourseId() {
        String id = getIntent().getStringExtra("id");
        // TextUtils.isEmpty is true for both null and "", so an empty "id" extra also falls back
        // to "courseId".
        if (TextUtils.isEmpty(id)) {
            id = getIntent().getStringExtra("courseId");
        }
        return id;
    }

    private void initToolbar() {
        toolbarTitle.setText("约课申请");
    }

    private void initSwipeRefresh() {
        swipeRefreshLayout.setColorSchemeResources(R.color.c1_1);
        swipeRefreshLayout.setOnRefreshListener(RefreshListener.create(this));
    }

    @OnClick(R.id.reload_btn)
    public void onClick(View view) {
        // Only the reload button is wired to this handler, so there is one case. It hides the
        // error view before loading again.
        switch (view.getId()) {
            case R.id.reload_btn:
                hideErrorView();
                presenter.load();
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

    @Override
    public void showRefreshing() {
        // Both refresh toggles are posted to the view with the same 200 ms delay, so they run on
        // the UI thread in the order they were posted.
        swipeRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
            }
        }, 200);
    }

    @Override
    public void hideRefreshing() {
        swipeRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(false);
            }
        }, 200);
    }

    @Override
    public void showToast(String content) {
        ToastUtils.show(this, content);
    }

    @Override
    public void showCourse(ArrangingCourse course, List<Lesson> lessons) {
        // The adapters are rebuilt on every showCourse, so each successful load gives the list a
        // new adapter instead of updating the old one.
        initRecyclerView();
        lessonAdapter.updateCourse(course, lessons);
        arrangingCourse = course;
        // The RecyclerView observes headerAdapter, not lessonAdapter, so the wrapper is notified
        // too.
        headerAdapter.notifyDataSetChanged();
        // Any status other than "1", including null (the literal is on the left), posts a plain
        // string event on the default EventBus for its subscribers.
        if (!"1".equals(course.getStatus())) {
            EventBus.getDefault().post("TODO_EVENT_STATUS_CHANGED");
        }
    }

    private void initRecyclerView() {
        // With null lessons getItemCount returns 1, so only the header exists until updateCourse
        // supplies data.
        lessonAdapter = new ArrangeCourseLessonAdapter(this, null);
        lessonAdapter.setOnEditTimeClickListener(new ArrangeCourseLessonAdapter.EditTimeClickListener() {
        });
        headerAdapter = new HeaderAndFooterRecyclerViewAdapter(lessonAdapter);
        mainList.setLayoutManager(new LinearLayoutManager(this));
        mainList.setAdapter(headerAdapter);
    }

    @Override
    public void setBottomButtonsVisible(boolean visible) {
        // GONE rather than INVISIBLE, so the hidden container takes no layout space.
        bottomButtonContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
