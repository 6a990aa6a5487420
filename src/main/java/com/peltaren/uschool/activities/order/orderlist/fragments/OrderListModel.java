/*
 * Keeps the paging state of one order list and starts the network request for each page. The
 * presenter calls requestOrderListDataFromInternet, which drops the call in two cases: while a
 * request is in flight, or when a load-more listener asks after the end was reached. Otherwise it
 * marks loading and runs an OrderListMultiTask for 20 orders from the chosen start index. Results
 * reach the listener, and the caller must then call setLoadFinishState, updateAmount and
 * updateIsNoMoreData, or later requests are ignored or start at the wrong index.
 */
package com.peltaren.uschool.activities.order.orderlist.fragments;

import android.content.Context;
import android.os.Bundle;

import com.peltaren.uschool.task.student.order.list.OrderListMultiTask;
import com.peltaren.uschool.widget.multiloadlistview.MultiLoadCallback;

/**
 * 类描述:
 * 订单列表Model实现
 * <p/>
 */
public class OrderListModel implements OrderListContract.Model {

    /**
     * Passed as state to mean "start after the orders already loaded"; any other state value is
     * used as the start index itself.
     */
    public static final int LOADED_AMOUNT_STATE = -1;
    private static final String FILTER_FLAG = "filterFlag";
    private int mFilterFlag;
    private Context context;
    private boolean isLoadingMore = false;
    private boolean isNoMoreData = false;
    private int loadedAmount = 0;
    private int totalAmount = 0;

    private OrderListMultiTask mTask;

    public OrderListModel(Context context) {
        this.context = context;
    }

    @Override
    public void initDataFromIntent(Bundle bundle) {
        if (bundle != null) {
            // Bundle.getInt gives 0 when the key is absent, and a null bundle also leaves the flag
            // at 0.
            mFilterFlag = bundle.getInt(FILTER_FLAG);
        }
    }

    @Override
    public void requestOrderListDataFromInternet(int state, MultiLoadCallback.ListLoadListener listener) {
        startMultiNetworkDataRequest(state, listener);
    }

    @Override
    public int getLoadedAmount() {
        return loadedAmount;
    }

    @Override
    public int getTotalAmount() {
        return totalAmount;
    }

    @Override
    public void updateAmount(int loadedAmount, int totalAmount) {
        this.loadedAmount = loadedAmount;
        this.totalAmount = totalAmount;
    }

    @Override
    public void setLoadFinishState() {
        isLoadingMore = false;
    }

    @Override
    public void updateIsNoMoreData(boolean isNoMoreData) {
        this.isNoMoreData = isNoMoreData;
    }

    private void startMultiNetworkDataRequest(int state, MultiLoadCallback.ListLoadListener listener) {
        // Set by the previous request and cleared only by setLoadFinishState, so a second tap
        // while loading is dropped.
        if (isLoadingMore) {
            return;
        }
        // Only load-more requests stop at the end; refresh and first loads still run and can reset
        // the flag.
        if (listener instanceof MultiLoadCallback.NoMoreDataListener && isNoMoreData) {
            return;
        }

        isLoadingMore = true;

        OrderListMultiTask.Param param = new OrderListMultiTask.Param(mFilterFlag, getStartIndex(state), 20);
        mTask = new OrderListMultiTask(context, new MultiLoadCallback<>(listener), param);
        mTask.execute();
    }

    private int getStartIndex(int state) {
        // Example: state -1 with 40 orders loaded starts at 40, while state 0 starts at 0.
        return state == LOADED_AMOUNT_STATE ? loadedAmount : state;
    }

}
