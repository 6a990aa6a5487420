/*
 * Shows the course assistant message list. Startup, pull-to-refresh and the reload button call
 * loadData, which asks the presenter for the first page; scrolling to the list end asks it for the
 * next page. The presenter answers through the view methods here, which swap or append the
 * adapter's data, toggle the error and empty views, and drive the refresh spinner and the list
 * footer's load-more state. onCreate must bind views before initViews, and must build the
 * presenter and adapter before the first loadData.
 */
package com.peltaren.uschool.activities.courseassistant;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennotor.common.utils.ToastUtils;
import com.zennotor.common.widget.recyclerview.loadmorerecyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.zennotor.common.widget.recyclerview.loadmorerecyclerview.LoadMoreRecyclerView;
import com.zennotor.common.widget.recyclerview.loadmorerecyclerview.OnLoadMoreEvent;
import com.peltaren.uschool.R;
import com.peltaren.uschool.basemodule.BaseAdaptActivity;
import com.peltaren.uschool.model.courseassistant.AssistantMessageModel;

import java.util.ArrayList;
import java.util.List;

public class CourseAssistantActivity extends BaseAdaptActivity implements View.OnClickListener, CourseAssistantContract.CourseAssistantView {
    private TextView toolbarTitle;
    @BindView(R.id.top_split_line)
    View topSplitLine;
    private LoadMoreRecyclerView mainList;
    private SwipeRefreshLayout refreshLayout;
    private TextView reloadButton;
    private View errorView;
    private View noDataView;
    @BindView(R.id.image_back)
    FrameLayout imageBack;
    @BindView(R.id.no_data_icon_view)
    ImageView noDataIconView;
    @BindView(R.id.no_data_tips)
    TextView noDataTips;
    /**
     * Only the adapter's starting list; after the first showData the adapter holds the list passed
     * in instead, and this field is left as it was.
     */
    private List<AssistantMessageModel> messages = new ArrayList<>();
    private CourseAssistantContract.CourseAssistantPresenter presenter;
    private CourseAssistantAdapter listAdapter;
    private HeaderAndFooterRecyclerViewAdapter adapter;

    /**
     * 启动课程助手
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, CourseAssistantActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_assistant_activity);
        // Must run before initViews, which uses topSplitLine and noDataIconView; both stay null
        // until ButterKnife binds them.
        ButterKnife.bind(this);
        initViews();
        // Created before the refresh and list listeners are set and before loadData, since all of
        // these call the presenter.
        presenter = new CourseAssistantPresenterImpl(this, this);
        initToolbar();
        initRefreshLayout();
        // The adapter must exist before loadData, because a fast showData calls listAdapter.
        initList();
        loadData();
    }

    private void initToolbar() {
        toolbarTitle.setText("课程助手");
    }

    private void initRefreshLayout() {
        refreshLayout.setColorSchemeResources(R.color.c1_1);
        // A swipe gesture calls loadData, which reloads from the first page.
        refreshLayout.setOnRefreshListener(RefreshListener.create(this));
    }

    private void initList() {
        listAdapter = new CourseAssistantAdapter(this, messages);
        // The list is given this header/footer wrapper, not listAdapter itself; data changes still
        // go through listAdapter.
        adapter = new HeaderAndFooterRecyclerViewAdapter(listAdapter);
        mainList.setLayoutManager(new LinearLayoutManager(this));
        mainList.setOnLoadMoreEvent(new OnLoadMoreEvent() {
            @Override
            public void loadMore() {
                // Each end-of-list event advances the model's offset by one page before requesting
                // it.
                presenter.loadMore();
            }
        });
        mainList.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        // Only the reload button is routed here, as registered in initViews; the error view is
        // hidden before the retry starts.
        if (v.getId() == R.id.reload_btn) {
            hideError();
            loadData();
        }

    }

    /**
     * Package-private so RefreshListener can call it.
     */
    final void loadData() {
        presenter.loadData();
    }

    @Override
    public void showError() {
        errorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideError() {
        errorView.setVisibility(View.GONE);
    }

    @Override
    public void showNoData() {
        // Replaces the assistant icon set in initViews with the generic empty icon each time the
        // empty state is shown.
        noDataTips.setText("您还没有相关消息~");
        noDataTips.setVisibility(View.VISIBLE);
        noDataIconView.setVisibility(View.VISIBLE);
        noDataIconView.setImageResource(R.drawable.ic_empty_1);
        noDataView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideNoData() {
        noDataView.setVisibility(View.GONE);
    }

    @Override
    public void showRefreshing() {
        // Both show and hide are posted with the same 200 ms delay, so they run in call order. If
        // a load finishes within 200 ms, the show runs first and the hide right after it, and no
        // spinner is left on.
        refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(true);
            }
        }, 200);
    }

    @Override
    public void hideRefreshing() {
        refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(false);
            }
        }, 200);
    }

    @Override
    public void showLoadMoreLoading() {
        mainList.setLoadMoreStateLoading();
    }

    @Override
    public void showLoadMoreNetworkError() {
        // No retry action is passed with the network error state.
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
    public void showToast(String message) {
        ToastUtils.show(this, message);
    }

    @Override
    public void showData(List<AssistantMessageModel> courses) {
        // Posts the plain string event "MESSAGE_READ" on the default EventBus each time a first
        // page is shown.
        org.greenrobot.eventbus.EventBus.getDefault().post("MESSAGE_READ");
        listAdapter.setData(courses);
        // Resets the footer so that scrolling can trigger a load-more again after a refresh.
        mainList.setLoadMoreResultCompleted();
    }

    @Override
    public void appendData(List<AssistantMessageModel> courses) {
        // Appends to whatever list the adapter currently holds, which after showData is the list
        // from the first-page result.
        listAdapter.addData(courses);
    }

    private void initViews() {
        toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        topSplitLine.setVisibility(View.VISIBLE);
        mainList = (LoadMoreRecyclerView) findViewById(R.id.main_list);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        reloadButton = (TextView) findViewById(R.id.reload_btn);
        reloadButton.setOnClickListener(this);
        errorView = findViewById(R.id.error_view);
        noDataView = findViewById(R.id.no_data_view);
        // Initial empty-state icon; showNoData overrides it.
        noDataIconView.setImageResource(R.drawable.ic_no_order_assistant);
    }

    /**
     * Bound through ButterKnife to the back button with debounced clicks.
     */
    @OnClick(R.id.image_back)
    public void onClick() {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        // The back key finishes the activity directly and returns false; any other key goes to the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }
}
