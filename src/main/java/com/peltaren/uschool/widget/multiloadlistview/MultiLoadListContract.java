package com.peltaren.uschool.widget.multiloadlistview;

/**
 * Model side of a paged list. It requests data from a start index and tracks the loaded count
 * against the server total.
 */
public interface MultiLoadListContract {
    interface Model {

        // 去server获取列表数据
        void requestListDataFromInternet(int startIndex, MultiLoadCallback.ListLoadListener callback);

        // get the loaded amount
        int getLoadedAmount();

        // get the total amount
        int getTotalAmount();

        // update both loading amount and total amount
        void updateAmount(int currentAmount, int totalAmount);

        // update load state
        void setLoadFinishState();

        // update noMoreData state
        void updateIsNoMoreData(boolean isNoMoreData);

    }
}
