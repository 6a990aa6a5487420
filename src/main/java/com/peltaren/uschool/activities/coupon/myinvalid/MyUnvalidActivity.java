/*
 * Shows a paged list of the user's coupons in a load-more RecyclerView with pull-to-refresh, and
 * acts as the view for InvalidListPresenter. onCreate binds the views, builds the adapter and
 * listeners, creates the presenter and requests the first 20 coupons. Scrolling to the end asks
 * for the next 20 from the current list size, and pulling down reloads from offset 0. The activity
 * owns the list the adapter renders: a first page or refresh replaces it, a next page appends to
 * it, and an empty result clears it. The presenter's callbacks toggle the error, empty and list
 * views.
 */
package com.peltaren.uschool.activities.coupon.myinvalid;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hq.hqlib.types.HttpResult;
import com.zennotor.common.activtiy.basemodule.basewidget.SingleClickListener;
import com.zennotor.common.activtiy.basemodule.helper.ViewHelper;
import com.zennotor.common.utils.NetworkUtils;
import com.zennotor.common.utils.ToastUtils;
import com.zennotor.common.widget.recyclerview.loadmorerecyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.zennotor.common.widget.recyclerview.loadmorerecyclerview.LoadMoreRecyclerView;
import com.zennotor.common.widget.recyclerview.loadmorerecyclerview.OnLoadMoreEvent;
import com.peltaren.uschool.R;
import com.peltaren.uschool.activities.webview.WebViewActivity;
import com.peltaren.uschool.basemodule.BaseActivity;
import com.peltaren.uschool.model.coupon.Coupon;
import com.peltaren.uschool.task.student.coupon.invalidlist.InvalidListTask;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class MyUnvalidActivity extends BaseActivity implements InvalidListContract
        .InvalidListView {

    @BindView(R.id.recycler_view)
    LoadMoreRecyclerView recyclerView;
    @BindView(R.id.reload_btn)
    TextView reloadBtn;
    @BindView(R.id.error_view)
    NestedScrollView errorView;
    @BindView(R.id.empty_view)
    NestedScrollView emptyView;
    @BindView(R.id.swipe_container)
    SwipeRefreshLayout swipeContainer;

    /**
     * The list the adapter renders. showCoupons swaps in a new list, appendCoupons and
     * clearCoupons change it in place, and its size is the offset of the next page.
     */
    private List<Coupon> coupons = new ArrayList<>();
    private InvalidListPresenter presenter;
    private MyUnvalidCouponAdapter adapter;
    private HeaderAndFooterRecyclerViewAdapter headerAdapter;

    @Override
    protected CharSequence getTitleText() {
        return getCouponTitle();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Binding must come first because initViews reads the bound fields.
        ButterKnife.bind(this);

        initViews();
        // The presenter must exist before loadFirstPage calls it.
        initPresenter();
        loadFirstPage();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_my_unvalid;
    }

    protected String getCouponTitle() {
        // Returned to the base class through getTitleText; a subclass can override this method to
        // change the title.
        return "我的优惠券";
    }

    @Override
    public ViewHelper getViewHelper() {
        return super.getViewHelper();
    }

    private void initPresenter() {
        presenter = new InvalidListPresenter(this, this);
    }

    private void initViews() {
        // The toolbar's right icon logs a MobclickAgent event and then opens the coupon
        // instructions page.
        vHelper.setRightIcon(R.drawable.icon_question, new SingleClickListener() {
            @Override
            protected void onViewClick(View view) {
                MobclickAgent.onEvent(MyUnvalidActivity.this, "16093");
                WebViewActivity.startCouponInstructions(MyUnvalidActivity.this);
            }
        });

        vHelper.showRightIcon();


        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setShowEmptyViewWhenFewData(true);
        // Inflated with no parent, so the root's layout params from the XML are not applied to
        // this footer view.
        View emptyView = createEmptyView();
        recyclerView.setEmptyView(emptyView);

        adapter = new MyUnvalidCouponAdapter(coupons, this);


        // The RecyclerView is given this wrapper, not the coupon adapter, so full-list changes are
        // announced on the wrapper.
        headerAdapter = new HeaderAndFooterRecyclerViewAdapter(adapter);

        recyclerView.setAdapter(headerAdapter);

        recyclerView.setOnLoadMoreEvent(new OnLoadMoreEvent() {
            @Override
            public void loadMore() {
                InvalidListTask.Parameter parameter = new InvalidListTask.Parameter();
                parameter.count = 20;
                // The offset is the number of coupons already held: after two full pages of 20,
                // the next request starts at 40.
                if (coupons != null) parameter.start = coupons.size();
                else parameter.start = 0;

                // State 2 sends the result to the load-more callbacks, which append it to the
                // list.
                presenter.loadCoupons(MyUnvalidActivity.this, parameter, 2);
            }
        });

        swipeContainer.setColorSchemeResources(R.color.c1_1);
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshCoupons();
            }
        });
    }


    private View createEmptyView() {
        return LayoutInflater.from(this).inflate(R.layout.coupon_foot_invalid_view, null,
                false);
    }

    private void loadFirstPage() {
        InvalidListTask.Parameter parameter = new InvalidListTask.Parameter();
        parameter.count = 20;
        parameter.start = 0;
        // State 0 loads the first page, and its result replaces the list.
        presenter.loadCoupons(this, parameter, 0);
    }

    private void refreshCoupons() {
        InvalidListTask.Parameter parameter = new InvalidListTask.Parameter();
        parameter.count = 20;
        parameter.start = 0;
        // State 1 uses the refresh listener.
        presenter.loadCoupons(this, parameter, 1);
        // Resets the footer after issuing the request, so paging can trigger again from the new
        // first page.
        recyclerView.resetLoadMoreState();
    }


    @Override
    @OnClick(R.id.reload_btn)
    public void reloadData() {
        // With no connection, no request is made and the error view is shown instead.
        if (NetworkUtils.isConnected(this)) {
            loadFirstPage();
        } else {
            showErrorView();
        }
    }

    @Override
    public void showLoading() {
        vHelper.showLoading();
    }

    @Override
    public void hideLoading() {
        vHelper.hideLoading();
        // Also stops the pull-to-refresh spinner, so this one call ends both loading indicators.
        swipeContainer.setRefreshing(false);
    }

    @Override
    public void showErrorMessage(HttpResult result) {
        // TextUtils.isEmpty is true for null as well as "", so neither case shows a toast.
        if (!TextUtils.isEmpty(result.getMessage())) {
            ToastUtils.show(this, result.getMessage());
        }
    }

    @Override
    public void showErrorView() {
        // Leaves only the error view visible: the empty view and the list are both hidden.
        vHelper.showView(errorView);
        hideEmptyView();
        vHelper.hideView(recyclerView);
    }

    @Override
    public void hideErrorView() {
        vHelper.hideView(errorView);
    }

    @Override
    public void showEmptyView() {
        vHelper.showView(emptyView);
    }

    @Override
    public void hideEmptyView() {
        vHelper.hideView(emptyView);
    }

    @Override
    public void onGetSuccess(List<Coupon> coupons) {
        showCoupons(coupons);
    }

    @Override
    public void appendData(List<Coupon> coupons) {
        appendCoupons(coupons);
    }

    public void showCoupons(List<Coupon> coupons) {
        vHelper.showView(recyclerView);
        // Keeps the passed list itself as the backing list, so later appends and clears act on the
        // same object the adapter holds.
        this.coupons = coupons;

        adapter.setCoupons(coupons);

        // A short page, for example 7 of the 20 requested, shows the footer view without scrolling
        // to it.
        if (coupons.size() < 20) {
            recyclerView.showEmptyViewWithoutScroll();
        }

    }

    @Override
    public void clearCoupons() {
        // A null headerAdapter means initViews has not run yet, and then nothing is cleared.
        if (headerAdapter != null && coupons != null) {
            coupons.clear();
            refreshAdapter();
        }

    }

    private void refreshAdapter() {
        // The adapter gets the same list reference again, and the wrapper the RecyclerView is
        // attached to is notified as well.
        adapter.setCoupons(coupons);
        headerAdapter.notifyDataSetChanged();
    }

    @Override
    public void showLoadMoreLoading() {
        recyclerView.setLoadMoreStateLoading();
    }

    @Override
    public void showLoadMoreNetworkError() {
        recyclerView.setLoadMoreResultNetworkError(null);
        // A paging network error also ends any pull-to-refresh spinner.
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

    public void appendCoupons(List<Coupon> coupons) {
        // A null page is ignored; otherwise its coupons are added after the ones already held.
        if (coupons != null) {
            this.coupons.addAll(coupons);
            refreshAdapter();
        }
    }

}
