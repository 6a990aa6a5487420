/*
 * Shows one filtered page of the user's orders, with the filter passed to newInstance and kept in
 * the arguments under "filterFlag". onCreate creates the presenter and hands it those arguments.
 * onCreateView binds the views, wires swipe refresh, the list and its scroll listener, then starts
 * the first load. After that the presenter drives the page through the View2 methods. These switch
 * between the list, the empty view and the network error view and push data and footer state into
 * the adapter. Row clicks, refresh, reaching the list end and the reload button all flow back to
 * the presenter.
 */
package com.peltaren.uschool.activities.order.orderlist.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.peltaren.uschool.R;
import com.peltaren.uschool.basemodule.BaseActivity;
import com.peltaren.uschool.model.order.OrderItemModel;
import com.peltaren.uschool.utils.CommonUtils;
import com.peltaren.uschool.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class OrderListFragment extends Fragment implements OrderListContract.View2 {

    @BindView(R.id.network_error_view)
    LinearLayout networkErrorView;
    @BindView(R.id.no_data_view)
    LinearLayout noDataView;
    @BindView(R.id.order_list)
    RecyclerView orderListContainer;
    @BindView(R.id.swipe_container)
    SwipeRefreshLayout swipeContainer;
    /**
     * The host activity is cast to BaseActivity in onCreate, so it must be one.
     */
    private BaseActivity activity;
    private OrderListContract.Presenter presenter;
    private OrderListAdapter adapter;
    private LinearLayoutManager layoutManager;

    @Override
    public Activity getViewActivity() {
        return super.getActivity();
    }

    /**
     * Keeping the filter in the arguments lets it survive the fragment being recreated by the
     * system.
     */
    public static OrderListFragment newInstance(int filterFlag) {
        Bundle bundle = new Bundle();
        bundle.putInt("filterFlag", filterFlag);
        OrderListFragment fragment = new OrderListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.activity = (BaseActivity) getActivity();
        presenter = new OrderListPresenterImpl(activity, this);
        // Runs before any view exists, so the presenter has the filter before loadData is first
        // called.
        presenter.initData(getArguments());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_list, container, false);
        ButterKnife.bind(this, view);
        initViews(view);

        // The first load is started from here, after the views it will update are bound.
        presenter.loadData(0);
        return view;
    }

    /**
     * Logs one analytics event per filter flag each time this page is reported visible to the
     * user.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only a change to visible logs; hiding the page records nothing.
        if (this.getUserVisibleHint()) {

            int filterFlag = getArguments().getInt("filterFlag");
            switch (filterFlag) {
                case 0:
                    MobclickAgent.onEvent(getActivity(), "16089");
                    break;
                case 1:
                    MobclickAgent.onEvent(getActivity(), "16085");
                    break;
                case 2:
                    MobclickAgent.onEvent(getActivity(), "16087");
                    break;
                case 3:
                    MobclickAgent.onEvent(getActivity(), "16088");
                    break;
                default:
                    break;
            }
        }
    }

    private void initViews(View view) {
        initSwipeRefresh();
        initRecyclerView();
    }

    private void initSwipeRefresh() {
        swipeContainer.setColorSchemeResources(R.color.c1_1);
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh always reloads with state 0.
                presenter.refreshData(0);
            }
        });
    }

    private void initRecyclerView() {

        layoutManager = new LinearLayoutManager(getActivity());
        adapter = new OrderListAdapter(activity, new ArrayList<OrderItemModel>(), new OrderListAdapter.OnOrderItemClickListener() {
            @Override
            public void onItemClick(OrderItemModel model) {
                presenter.onItemClick(model);
            }

            @Override
            public void onPrimaryClick(OrderItemModel model) {
                presenter.onPayClick(model);
            }

            @Override
            public void onTertiaryClick(OrderItemModel model) {
                presenter.onRebuyClick(model);
            }
        });
        orderListContainer.setLayoutManager(layoutManager);
        orderListContainer.setAdapter(adapter);
        orderListContainer.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Only when the scroll state changes and the helper reports the last row in view
                // is the next page requested, with state -1.
                if (CommonUtils.isLastItemVisible(newState, layoutManager, adapter)) {
                    presenter.loadMoreData(-1);
                }
            }
        });
    }

    /**
     * Swipe refresh is disabled while the error view is up, leaving the reload button as the way
     * back.
     */
    @Override
    public void showNetworkErrorView() {
        networkErrorView.setVisibility(View.VISIBLE);
        orderListContainer.setVisibility(View.INVISIBLE);
        noDataView.setVisibility(View.INVISIBLE);
        swipeContainer.setEnabled(false);
    }

    @Override
    public void showMainView() {
        swipeContainer.setEnabled(true);
        orderListContainer.setVisibility(View.VISIBLE);
        networkErrorView.setVisibility(View.INVISIBLE);
    }

    /**
     * The swipe enabled state is left untouched here.
     */
    @Override
    public void showNoDataView() {
        noDataView.setVisibility(View.VISIBLE);
        orderListContainer.setVisibility(View.INVISIBLE);
        networkErrorView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void hideNoDataView() {
        orderListContainer.setVisibility(View.VISIBLE);
        noDataView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showRefreshing() {
        // Deferred to the view's message queue so the spinner change is applied after any pending
        // layout.
        swipeContainer.post(new Runnable() {
            @Override
            public void run() {
                swipeContainer.setRefreshing(true);
            }
        });
    }

    @Override
    public void hideRefreshing() {
        swipeContainer.post(new Runnable() {
            @Override
            public void run() {
                swipeContainer.setRefreshing(false);
            }
        });

    }

    @Override
    public void showNetworkErrorToast() {
        ToastUtils.showToast(
                activity,
                activity.getString(R.string.network_error));
    }

    @Override
    public void addItems(int start, List<OrderItemModel> items) {
        adapter.addItems(start, items);
    }

    @Override
    public void setItems(List<OrderItemModel> items) {
        adapter.setItems(items);
    }

    @Override
    public void refreshLoadMoreItem() {
        adapter.refreshLoadMoreItem();
    }

    @Override
    public void setLoadMoreState(int loadMoreState) {
        adapter.setLoadMoreState(loadMoreState);
    }

    @Override
    public void scrollToTop() {
        // Offset 0 puts the first row flush with the top of the list.
        layoutManager.scrollToPositionWithOffset(0, 0);
    }

    @Override
    public void stopRefreshing() {
        // Acts immediately, unlike hideRefreshing, which waits for the view's queue.
        swipeContainer.setRefreshing(false);
    }


    /**
     * Invoked by the binding's listener on reload_btn, and starts a full load with state 0.
     */
    @OnClick(R.id.reload_btn)
    public void onClick() {
        presenter.loadData(0);
    }

    /**
     * Called by the hosting activity when an "OrderStateChange" event arrives; same effect as the
     * reload button.
     */
    public void reloadData() {
        presenter.loadData(0);
    }
}
