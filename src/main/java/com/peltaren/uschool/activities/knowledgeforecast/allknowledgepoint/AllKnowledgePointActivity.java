/*
 * Shows a pull-to-refresh, paged list of knowledge points for one category and opens a practice
 * screen for a tapped point. onCreate binds views, reads the category and subject from the intent,
 * builds the presenter and starts the first load. From then on the presenter drives this activity
 * through the View methods of AllKnowledgePointContract. Swipe refresh and the reload button
 * restart from the first page, while reaching the end of the list asks for the next page. The list
 * object received on a full load is shared with the adapter and the model, so appended pages and
 * item taps all see the same data.
 */
package com.peltaren.uschool.activities.knowledgeforecast.allknowledgepoint;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennotor.common.utils.ToastUtils;
import com.zennotor.common.widget.recyclerview.loadmorerecyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.zennotor.common.widget.recyclerview.loadmorerecyclerview.LoadMoreRecyclerView;
import com.zennotor.common.widget.recyclerview.loadmorerecyclerview.LoadingFooter;
import com.zennotor.common.widget.recyclerview.loadmorerecyclerview.OnLoadMoreEvent;
import com.peltaren.uschool.R;
import com.peltaren.uschool.activities.question.questiondetailpractice.QuestionDetailPracticeActivity;
import com.peltaren.uschool.basemodule.BaseAdaptActivity;
import com.peltaren.uschool.model.knowledgegraph.KnowledgePoint;
import com.peltaren.uschool.task.knowledge.map.subject.knowledgelist.ForecastKnowPointTask;
import com.peltaren.uschool.task.listener.RVClickListener;
import com.peltaren.uschool.utils.AppPreferences;

import java.util.ArrayList;
import java.util.List;

public class AllKnowledgePointActivity extends BaseAdaptActivity implements View.OnClickListener, AllKnowledgePointContract.View,RVClickListener {
    @BindView(R.id.all_knowledge_refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.all_knowledge_point_recycler_view)
    LoadMoreRecyclerView knowledgePointRV;
    @BindView(R.id.reload_btn)
    TextView reloadBtn;
    @BindView(R.id.empty_view)
    View emptyView;
    @BindView(R.id.error_view)
    View errorView;

    /**
     * The knowledge adapter is wrapped by headerAdapter, which is the adapter the recycler view
     * actually holds; the load-more footer state is set on the recycler view.
     */
    private KnowledgePointAdapter knowledgePointAdapter;
    private HeaderAndFooterRecyclerViewAdapter headerAdapter;

    private ForecastKnowPointTask.KnowPointParam param;
    private AllKnowledgePointContract.Presenter presenter;
    /**
     * Starts as the empty list given to the adapter. After the first successful load it is
     * replaced by the loaded list, the same object the adapter and model hold, so appended pages
     * appear here too.
     */
    private List<KnowledgePoint> knowledgePoints = new ArrayList<>();
    private String categoryId = "";
    private String categoryName = "";

    /**
     * Intent extra keys read in initData. A missing extra makes the field null, not the empty
     * default, and the null category name becomes the toolbar title.
     */
    public static String EXTRA_CATEGORY_ID = "KNOWGRAPH_CATEGROY_ID";
    public static String EXTRA_CATEGORY_NAME = "KNOWGRAPH_CATEGROY_NAME";
    public static String EXTRA_SUBJECT_ID =  "KNOWGRAPH_SUBJECT_ID";
    private String subjectId = "";

    /**
     * Order matters: views must be bound before initViews uses them, and initData must create the
     * presenter before loadData calls it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initData();
        initViews();
        loadData();
    }

    @Override
    protected boolean showStandardToolBar() {
        return true;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_all_knowledge_point;
    }

    @Override
    protected String getTitleText() {
        return categoryName;
    }

    private void initData(){
        categoryId = getIntent().getStringExtra(EXTRA_CATEGORY_ID);
        categoryName = getIntent().getStringExtra(EXTRA_CATEGORY_NAME);
        subjectId = getIntent().getStringExtra(EXTRA_SUBJECT_ID);
        // KnowPointParam fields are static, so the never-assigned param is only used as a qualifier
        param.categroyId = categoryId;
        // The first page starts at offset 0 with 20 items per request. The model resets start to 0
        // on each full load and sets it to the current list size before loading more, e.g. 20
        // after one full page.
        param.start = 0;
        param.count = 20;
        // The activity passes itself both as the Context for the model's tasks and as the View the
        // presenter updates.
        presenter = new AllKnowledgePointPresenter(param,this,this);
    }

    private void initViews(){
        initRefreshLayout();
        initRecyclerView();
    }

    private void initRefreshLayout() {
        refreshLayout.setColorSchemeResources(R.color.c1_1);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resets the footer to its normal state before reloading, so an error or
                // no-more-data footer from the previous list does not carry over.
                knowledgePointRV.setFooterViewState(LoadingFooter.State.Normal, null, false);
                loadData();
            }
        });
    }

    private void initRecyclerView(){
        knowledgePointAdapter = new KnowledgePointAdapter(this,knowledgePoints);
        knowledgePointAdapter.setItemClickListener(this);
        headerAdapter = new HeaderAndFooterRecyclerViewAdapter(knowledgePointAdapter);
        knowledgePointRV.setLayoutManager(new LinearLayoutManager(this));
        knowledgePointRV.setOnLoadMoreEvent(new OnLoadMoreEvent() {
            @Override
            public void loadMore() {
                // Paging is left to the presenter, which shows the loading footer, then appends
                // the new rows or marks the end.
                presenter.loadMoreData();
            }
        });
        knowledgePointRV.setAdapter(headerAdapter);
    }

    /**
     * Hides the error view before reloading, which reloadList does not do; on success the
     * presenter hides it anyway.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.reload_btn) {
            hideErrorView();
            loadData();
        }
    }

    private void loadData() {
        presenter.loadData();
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
    public void showEmptyView() {
        emptyView.setVisibility(View.VISIBLE);

    }

    @Override
    public void hideEmptyView() {
        emptyView.setVisibility(View.GONE);

    }

    /**
     * Show and hide both post with the same 200 ms delay, so a hide called after a show still runs
     * after it, and the spinner ends hidden.
     */
    @Override
    public void showRefreshing() {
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
        knowledgePointRV.setLoadMoreStateLoading();

    }

    @Override
    public void showLoadMoreNetworkError() {
        knowledgePointRV.setLoadMoreResultNetworkError(null);
    }

    @Override
    public void showLoadMoreNoMoreData() {
        knowledgePointRV.setLoadMoreResultNoMoreData();
    }

    @Override
    public void showLoadMoreCompleted() {
        knowledgePointRV.setLoadMoreResultCompleted();

    }

    @Override
    public void showToast(String message) {
       ToastUtils.show(this,message);
    }

    /**
     * Replaces the field as well as the adapter's items, so onItemClick indexes the same list the
     * adapter displays.
     */
    @Override
    public void showKnowledgePoints(List<KnowledgePoint> list) {
        knowledgePoints = list;
        knowledgePointAdapter.setItems(list);
    }

    /**
     * The adapter appends to its current list in place. After a full load that is the same object
     * as knowledgePoints, so new rows become tappable without updating the field here.
     */
    @Override
    public void appendKnowledgePoints(List<KnowledgePoint> list) {
       knowledgePointAdapter.addItems(list);
    }

    /**
     * Bound by the generated view binding to debounced clicks on the reload button; it restarts
     * from the first page.
     */
    @OnClick(R.id.reload_btn)
    public void reloadList(){
        presenter.loadData();
    }

    /**
     * Opens practice for the tapped point, passing its name, 10, its id, the saved grade's stage
     * name and the subject id from the intent. The size check ignores taps while the list is
     * empty.
     */
    @Override
    public void onItemClick(View view, int position) {
        Log.e("dev","onItemClick");
        if(knowledgePoints.size()>0) {
            QuestionDetailPracticeActivity.startKnowledgePractice(this, knowledgePoints.get(position).getName(), 10
                    ,knowledgePoints.get(position).getId(), AppPreferences.getGradeAndBranch(this).getGrade().stageName
                    ,subjectId);

        }
    }
}
