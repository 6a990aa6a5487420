/*
 * Holds paging state for a list, namely the loaded and total counts plus busy and no-more-data
 * flags, and starts a request only when neither flag blocks it. After each response the caller
 * updates the counts and flags through the Model methods. isLoadingMore stays set until
 * setLoadFinishState clears it.
 */
package com.peltaren.uschool.widget.multiloadlistview;

import android.content.Context;

public class MultiLoadListModel<M, R extends ListTaskResult<M>> implements MultiLoadListContract.Model {

    private boolean isLoadingMore = false;
    private boolean isNoMoreData = false;

    private int loadedAmount = 0;
    private int totalAmount = 0;

    /**
     * Sentinel start index that getStartIndex replaces with loadedAmount, so -1 with 40 loaded
     * gives 40; any other value passes through unchanged.
     */
    public final static int LOADED_AMOUNT_STATE = -1;

    private Context context;


    private MultiLoadListTask mTask;
    private MultiLoadListTask.PathParam pathParam;
    private MultiLoadListTask.RequestParam requestParam;

    public MultiLoadListModel(Context context) {
        this.context = context;
    }

    @Override
    public void requestListDataFromInternet(int startIndex, MultiLoadCallback.ListLoadListener callback) {
        startMultiNetworkDataRequest(startIndex, callback);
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
    public void updateAmount(int currentAmount, int totalAmount) {
        this.loadedAmount = currentAmount;
        this.totalAmount = totalAmount;
    }

    @Override
    public void setLoadFinishState() {
        this.isLoadingMore = false;
    }

    @Override
    public void updateIsNoMoreData(boolean isNoMoreData) {
        this.isNoMoreData = isNoMoreData;
    }

    private void startMultiNetworkDataRequest(int startIndex, MultiLoadCallback.ListLoadListener callback) {
        // While a request is in flight, later calls return silently, so setLoadFinishState must
        // run after each response.
        if (isLoadingMore) {
            return;
        }
        // 已没有更多数据时，不再去加载更多数据
        if ((callback instanceof MultiLoadCallback.NoMoreDataListener) && isNoMoreData) {
            return;
        }
        isLoadingMore = true;

        MultiLoadCallback<M, R> mCallback = new MultiLoadCallback<>(callback);
        mTask.execute();
    }

    private int getStartIndex(int startIndex) {
        return (startIndex == LOADED_AMOUNT_STATE) ? loadedAmount : startIndex;
    }
}
