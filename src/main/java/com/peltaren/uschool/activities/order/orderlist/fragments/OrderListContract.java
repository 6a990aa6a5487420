/*
 * Declares the three roles of one order-list page. Model keeps request and paging state and
 * fetches orders for a state code. View2 is the surface a presenter drives: it switches between
 * list, empty and error views, controls the refresh spinner and footer, and pushes data into the
 * list. Presenter takes the page's lifecycle and user actions. OrderListFragment implements View2
 * and forwards its loads, refreshes and clicks to a Presenter.
 */
package com.peltaren.uschool.activities.order.orderlist.fragments;

import android.app.Activity;
import android.os.Bundle;

import com.peltaren.uschool.model.order.OrderItemModel;
import com.peltaren.uschool.widget.multiloadlistview.MultiLoadCallback;

import java.util.List;

public interface OrderListContract {
    interface Model {

        /**
         * <br>Title:        从intent中初始化数据<br>
         *
         * @param bundle 数据
         */
        void initDataFromIntent(Bundle bundle);

        /**
         * <br>Title:        从服务器端获取列表数据<br>
         *
         * @param state 请求数据的类型
         * @param listener     请求监听器
         */
        void requestOrderListDataFromInternet(int state, MultiLoadCallback.ListLoadListener listener);

        int getLoadedAmount();

        int getTotalAmount();

        /**
         * Takes the loaded amount first and the total second.
         */
        void updateAmount( int amount,int total);

        void updateIsNoMoreData(boolean isNoMoreData);

        void setLoadFinishState();
    }

    /**
     * Implemented by OrderListFragment; methods that touch views rely on its views having been
     * bound in onCreateView.
     */
    interface View2 {

        /**
         * <br>Title:        显示网络错误界面<br>
         */
        void showNetworkErrorView();

        /**
         * <br>Title:        显示主界面<br>
         */
        void showMainView();

        /**
         * <br>Title:        显示无数据的界面<br>
         */
        void showNoDataView();

        /**
         * <br>Title:        隐藏无数据界面<br>
         */
        void hideNoDataView();

        /**
         * <br>Title:        显示下拉刷新界面<br>
         */
        void showRefreshing();

        /**
         * <br>Title:        隐藏下拉刷新界面<br>
         */
        void hideRefreshing();

        /**
         * <br>Title:        显示网络错误消息<br>
         */
        void showNetworkErrorToast();

        Activity getViewActivity();

        /**
         * <br>Title:        增加数据项<br>
         * @param start 位置
         *
         * @param items 数据项
         */
        void addItems(int start, List<OrderItemModel> items);

        /**
         * 刷新列表项
         * @param items 数据项
         */
        void setItems(List<OrderItemModel> items);

        /**
         * Rebinds only the footer row; call it after setLoadMoreState for the new state to appear.
         */
        void refreshLoadMoreItem();
        void scrollToTop();

        void stopRefreshing();
        /**
         * Uses the footer codes of OrderListAdapter: -1 hidden, 0 loading, 1 no more data, 2
         * network error.
         */
        void setLoadMoreState(int loadMoreState);
    }

    interface Presenter {


        void initData(Bundle bundle);

        /**
         * <br>Title:        从服务器端加载头部的列表数据<br>
         */
        void refreshData(int state);

        /**
         * <br>Title:        从服务器端加载尾部的列表数据<br>
         * <br>这个方法由滚动条触发
         */
        void loadMoreData(int state);

        /**
         * The fragment calls this with 0 when its view is created, on the reload button and on
         * reloadData; swipe refresh calls refreshData(0) and reaching the list end calls
         * loadMoreData(-1).
         */
        void loadData(int state);

        /**
         * Wired to the primary button, which is shown for the "pay" operate.
         */
        void onPayClick(OrderItemModel orderItemModel);

        void onItemClick(OrderItemModel orderItemModel);

        /**
         * Wired to the tertiary button, which is shown for the "rebuy" operate.
         */
        void onRebuyClick(OrderItemModel model);
    }
}
