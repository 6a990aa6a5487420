/*
 * Drives an order list screen: it turns load, refresh and load-more requests into model requests,
 * maps each outcome onto the view, and opens payment, order detail or teacher pages for clicked
 * orders. Each request passes a listener whose callbacks reach finishLoading, which clears the
 * model's in-flight flag, so every outcome must get there before another request can start.
 * Successes write the loaded count and end-of-data flag back into the model, and the next
 * load-more uses them to pick its start index and to decide whether to run. The context must be an
 * Activity, because the click handlers cast it.
 */
package com.peltaren.uschool.activities.order.orderlist.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.zennotor.common.model.Teacher;
import com.peltaren.uschool.activities.order.orderdetail.OrderDetailActivity;
import com.peltaren.uschool.activities.paymanager.pay.PayActivity;
import com.peltaren.uschool.activities.paymanager.pay.PayInfo;
import com.peltaren.uschool.activities.teacherpage.TeacherPageActivity;
import com.peltaren.uschool.model.order.OrderItemModel;
import com.peltaren.uschool.widget.multiloadlistview.MultiLoadCallback;

import java.util.List;

public class OrderListPresenterImpl implements OrderListContract.Presenter {


    private Context context;

    private OrderListContract.View2 view;
    private OrderListContract.Model model;

    public OrderListPresenterImpl(Context context, OrderListContract.View2 view) {

        this.view = view;
        this.context = context;
        model = new OrderListModel(context);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The saved-state bundle is read as the source of the filter flag, so a bundle without it
        // gives flag 0.
        model.initDataFromIntent(savedInstanceState);
    }

    @Override
    public void onPayClick(OrderItemModel model) {
        // The amount charged is the total minus the reduction, so 300 and 50 give 250; the
        // teacher's name gets the 老师 suffix for display.
        PayInfo info = new PayInfo(model.getId(), model.getPriceTotal() - model.getPriceReduce(), model.getTeacher().getName() + "老师", "", model.getCourseName(), model.getTeacher().getImgUrl(), "MY_ORDER_LIST");
        PayActivity.start((Activity) context, PayActivity.class, info);
    }

    @Override
    public void onItemClick(OrderItemModel model) {
        OrderDetailActivity.start((Activity) context, model.getId());
    }

    @Override
    public void onRebuyClick(OrderItemModel model) {
        Teacher teacher = model.getTeacher();
        // Grade and stage are turned into strings by concatenating them with an empty string.
        TeacherPageActivity.start(view.getViewActivity(), teacher.getId(), model.getGrade() + "", model.getStage() + "", model.getTeachSubjectId());
    }

    @Override
    public void refreshData(int state) {
        // Refresh shows no indicator of its own at start and reports failure with a toast, not the
        // error view that loadData uses.
        model.requestOrderListDataFromInternet(state, new MultiLoadCallback.RefreshLoadListener<OrderItemModel>() {
            @Override
            public void onLoadStart() {

            }

            @Override
            public void onLoadCancel() {
                finishLoading();
            }

            @Override
            public void onLoadFailure() {
                finishLoading();
                view.showNetworkErrorToast();
            }

            @Override
            public void onLoadEmpty() {
                finishLoading();
                view.showNoDataView();
            }

            @Override
            public void onLoadSuccess(List<OrderItemModel> list, int totalAmount) {
                showFirstPageOrders(list, totalAmount);
            }

            @Override
            public void onLoadMoreSuccess(List<OrderItemModel> list, int totalAmount) {
                showRefreshedOrders(list, totalAmount);
            }
        });
    }

    @Override
    public void loadMoreData(int state) {
        model.requestOrderListDataFromInternet(state, new MultiLoadCallback.NoMoreDataListener<OrderItemModel>() {
            @Override
            public void onLoadStart() {
                // Footer state 0 is set before the request, the same value showRefreshedOrders
                // uses when more pages may follow; 1 is set on an empty or final page and 2 on
                // failure.
                view.setLoadMoreState(0);
                view.refreshLoadMoreItem();
            }

            @Override
            public void onLoadCancel() {
                finishLoading();
            }

            @Override
            public void onLoadFailure() {
                finishLoading();
                view.setLoadMoreState(2);
                view.refreshLoadMoreItem();
            }

            @Override
            public void onLoadEmpty() {
                finishLoading();
                view.setLoadMoreState(1);
                view.refreshLoadMoreItem();
                // Marking the end makes the model drop further load-more requests until a refresh
                // clears the flag.
                model.updateIsNoMoreData(true);
            }

            @Override
            public void onLoadSuccess(List<OrderItemModel> list, int totalAmount) {
                finishLoading();
                showContent();
                // addItems must read the old loaded count before updateAmount moves it: with 20
                // loaded and 15 returned, the items go in at 20 and the count becomes 35.
                view.addItems(model.getLoadedAmount(), list);
                model.updateAmount(model.getLoadedAmount() + list.size(), totalAmount);
                // This branch treats the page as the last one, so the footer switches to its end
                // state and load-more stops.
                model.updateIsNoMoreData(true);
                view.setLoadMoreState(1);
                view.refreshLoadMoreItem();
            }

            @Override
            public void onLoadMoreSuccess(List<OrderItemModel> list, int totalAmount) {
                finishLoading();
                showContent();
                view.addItems(model.getLoadedAmount(), list);
                model.updateAmount(model.getLoadedAmount() + list.size(), totalAmount);
                // More pages may follow, so the flag is cleared and the footer keeps the state set
                // at start.
                model.updateIsNoMoreData(false);
            }

        });
    }

    @Override
    public void loadData(int state) {
        model.requestOrderListDataFromInternet(state, new MultiLoadCallback.DefaultLoadListener<OrderItemModel>() {
            @Override
            public void onLoadStart() {
                // Unlike refresh, the first load shows the refreshing indicator and reports
                // failure with the full error view.
                view.showRefreshing();
            }

            @Override
            public void onLoadCancel() {
                finishLoading();
            }

            @Override
            public void onLoadFailure() {
                finishLoading();
                view.showNetworkErrorView();
            }

            @Override
            public void onLoadEmpty() {
                finishLoading();
                view.showNoDataView();
            }

            @Override
            public void onLoadSuccess(List<OrderItemModel> list, int totalAmount) {
                showFirstPageOrders(list, totalAmount);
            }

            @Override
            public void onLoadMoreSuccess(List<OrderItemModel> list, int totalAmount) {
                showRefreshedOrders(list, totalAmount);
            }

        });
    }

    /**
     * Clears the model's in-flight flag and stops both refresh indicators; each listener outcome
     * calls it, otherwise the model would ignore every later request.
     */
    private void finishLoading() {
        model.setLoadFinishState();
        view.stopRefreshing();
        view.hideRefreshing();
    }

    private void showContent() {
        view.showMainView();
        view.hideNoDataView();
    }

    /**
     * Replaces the list instead of appending to it, so the loaded count restarts at the page size
     * and load-more is allowed again.
     */
    private void showRefreshedOrders(List<OrderItemModel> list, int totalAmount) {
        finishLoading();
        showContent();
        view.setItems(list);
        view.scrollToTop();
        model.updateAmount(list.size(), totalAmount);
        model.updateIsNoMoreData(false);
        view.setLoadMoreState(0);
        view.refreshLoadMoreItem();
    }

    /**
     * Works like showRefreshedOrders but marks the list complete and gives the footer state -1, so
     * load-more requests are dropped until a later result clears the flag.
     */
    private void showFirstPageOrders(List<OrderItemModel> list, int totalAmount) {
        finishLoading();
        showContent();
        view.showMainView();
        view.hideNoDataView();
        view.setItems(list);
        view.scrollToTop();
        model.updateAmount(list.size(), totalAmount);
        model.updateIsNoMoreData(true);
        view.setLoadMoreState(-1);
        view.refreshLoadMoreItem();
    }
}
