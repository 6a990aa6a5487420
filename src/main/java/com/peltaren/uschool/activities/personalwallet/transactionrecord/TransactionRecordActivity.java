/*
 * Screen that shows a paged list of transaction records, with pull-to-refresh, load-more at the
 * end of the list, and error and empty placeholders. onCreate binds the views, builds the adapter
 * chain, creates the presenter and asks for the first page. Every request goes through the
 * presenter with a request type (0 first load, 1 refresh, 2 load more), and the presenter answers
 * through the view methods here. The records list is shared state: a first-load or refresh result
 * replaces it, load-more pages are appended to it, and the next page offset is taken from its
 * size.
 */
package com.peltaren.uschool.activities.personalwallet.transactionrecord;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hq.hqlib.types.HttpResult;
import com.zennotor.common.utils.NetworkUtils;
import com.zennotor.common.utils.ToastUtils;
import com.zennotor.common.widget.recyclerview.loadmorerecyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.zennotor.common.widget.recyclerview.loadmorerecyclerview.LoadMoreRecyclerView;
import com.zennotor.common.widget.recyclerview.loadmorerecyclerview.OnLoadMoreEvent;
import com.peltaren.uschool.R;
import com.peltaren.uschool.basemodule.BaseAdaptActivity;
import com.peltaren.uschool.model.finance.TransactionRecord;
import com.peltaren.uschool.task.student.finance.transactionrecordlist.TransactionRecordListTask;

import java.util.ArrayList;
import java.util.List;

public class TransactionRecordActivity extends BaseAdaptActivity implements TransactionRecordContract.TransactionRecordView {

    @BindView(R.id.recycler_view)
    LoadMoreRecyclerView recyclerView;

    @BindView(R.id.reload_btn)
    TextView reloadBtn;

    @BindView(R.id.error_view)
    LinearLayout errorView;

    @BindView(R.id.empty_view)
    LinearLayout emptyView;

    @BindView(R.id.swipe_container)
    SwipeRefreshLayout swipeContainer;

    private TransactionRecordAdapter adapter;
    private HeaderAndFooterRecyclerViewAdapter headerAdapter;
    private TransactionRecordPresenter presenter;

    /**
     * Holds the records now shown, and the adapter is given this same list object. showRecords
     * replaces it with the list the presenter delivers, so later appends go into that delivered
     * list.
     */
    private List<TransactionRecord> records = new ArrayList<>();

    @Override
    protected int getContentView() {
        return R.layout.activity_transaction_record;
    }

    @Override
    protected boolean showStandardToolBar() {
        return true;
    }

    @Override
    protected String getTitleText() {
        return "交易记录";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before setupViews touches recyclerView and swipeContainer. The
        // presenter must exist before loadRecords calls it.
        ButterKnife.bind(this);
        setupViews();
        initPresenter();
        loadRecords();
    }

    /**
     * Opens this screen from another activity and passes no extras.
     */
    public static void start(BaseAdaptActivity context) {
        Intent intent = new Intent(context, TransactionRecordActivity.class);
        context.startActivity(intent);
    }

    private void initPresenter() {
        presenter = new TransactionRecordPresenter(this, this);
    }

    private void setupViews() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);

        adapter = new TransactionRecordAdapter(records, this);
        // The record adapter is wrapped in a header-and-footer adapter, and the recycler view
        // displays that wrapper, not the inner adapter.
        headerAdapter = new HeaderAndFooterRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(headerAdapter);

        recyclerView.setOnLoadMoreEvent(new OnLoadMoreEvent() {
            @Override
            public void loadMore() {
                // The next page asks for 20 records, starting at the current record count. For
                // example, with 40 records loaded the request asks for start 40 and count 20.
                TransactionRecordListTask.Parameter parameter = new TransactionRecordListTask.Parameter();
                parameter.count = 20;
                if (records != null) {
                    parameter.start = records.size();
                } else {
                    parameter.start = 0;
                }
                presenter.requestRecords(TransactionRecordActivity.this, parameter, 2);
            }
        });

        swipeContainer.setColorSchemeResources(R.color.c1_1);

        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshRecords();
            }
        });
    }

    private void loadRecords() {
        TransactionRecordListTask.Parameter parameter = new TransactionRecordListTask.Parameter();
        parameter.count = 20;
        // The first page always starts at offset 0, so a first load and a refresh ask for the same
        // page. They differ only in the request type, which makes the model use a different
        // listener.
        parameter.start = 0;
        presenter.requestRecords(TransactionRecordActivity.this, parameter, 0);
    }

    private void refreshRecords() {
        TransactionRecordListTask.Parameter parameter = new TransactionRecordListTask.Parameter();
        parameter.count = 20;
        parameter.start = 0;
        presenter.requestRecords(TransactionRecordActivity.this, parameter, 1);
        // Resets the footer load-more state so paging can start again after a refresh, for example
        // after an earlier no-more-data result.
        recyclerView.resetLoadMoreState();
    }

    @OnClick(R.id.reload_btn)
    @Override
    public void reloadData() {
        // With no network the request is not tried and the error view is shown instead.
        if (NetworkUtils.isNetworkAvailable(this)) {
            loadRecords();
        } else {
            showErrorView();
        }
    }

    @Override
    public void showRefreshing() {
        swipeContainer.setRefreshing(true);
    }

    @Override
    public void hideRefreshing() {
        swipeContainer.setRefreshing(false);
    }

    @Override
    public void showError(HttpResult httpResult) {
        // Only a non-empty server message is shown as a toast; an empty message shows nothing.
        if (!TextUtils.isEmpty(httpResult.getMessage())) {
            ToastUtils.show(this, httpResult.getMessage());
        }
    }

    @Override
    public void showErrorView() {
        // The error view replaces both the empty view and the list.
        vHelper.show(errorView);
        hideEmptyView();
        vHelper.hide(recyclerView);
    }

    @Override
    public void hideErrorView() {
        vHelper.hide(errorView);
    }

    @Override
    public void showEmptyView() {
        vHelper.show(emptyView);
    }

    @Override
    public void hideEmptyView() {
        vHelper.hide(emptyView);
    }

    @Override
    public void appendData(List<TransactionRecord> records) {
        appendRecords(records);
    }

    @Override
    public void replaceRecordsResult(List<TransactionRecord> records) {
        showRecords(records);
    }

    /**
     * Replaces the whole list with a fresh result. When fewer than 20 records (the page size) came
     * back, showEmptyViewWithoutScroll is called on the recycler view; 20 or more skips that call.
     */
    public void showRecords(List<TransactionRecord> records) {
        vHelper.show(recyclerView);
        // The field now points to the caller's list, so a later appendRecords adds to that list.
        this.records = records;
        adapter.setRecords(records);

        if (records.size() < 20) {
            recyclerView.showEmptyViewWithoutScroll();
        }
    }

    @Override
    public void clearRecords() {
        // Does nothing until setupViews has created the adapters.
        if (headerAdapter != null && records != null) {
            records.clear();
            refreshAdapter();
        }
    }

    /**
     * Hands the current list to the inner adapter again, then notifies the outer wrapper, which is
     * the adapter the recycler view watches.
     */
    private void refreshAdapter(){
        adapter.setRecords(this.records);
        headerAdapter.notifyDataSetChanged();
    }

    @Override
    public void showLoadMoreLoading() {
        recyclerView.setLoadMoreStateLoading();
    }

    @Override
    public void showLoadMoreNetworkError() {
        recyclerView.setLoadMoreResultNetworkError(null);
        swipeContainer.setRefreshing(false);
    }

    @Override
    public void showLoadMoreNoMoreData() {
        recyclerView.setLoadMoreResultNoMoreData();
    }

    @Override
    public void showLoadMoreCompleted() {
        recyclerView.setLoadMoreResultCompleted();
    }

    /**
     * Load-more pages go after the existing records, and a null page is ignored.
     */
    public void appendRecords(List<TransactionRecord> transactionRecords){
        if (transactionRecords != null) {
            this.records.addAll(transactionRecords);
            refreshAdapter();
        }
    }
}
