/*
 * Presenter for the high-frequency forecast knowledge-point list; it drives loading through a
 * HighForecastPointModel. Each call to loadKnowledgeList takes a load type (1 first load, 2
 * refresh, 3 load-more), sets the matching waiting state, and starts the model request. The model
 * later reports through a callback that captures type, and the callback maps success,
 * no-more-data, failure and cancel onto KnowledgePointView methods. The view and context given to
 * the constructor are used for every request.
 */
package com.peltaren.uschool.activities.knowledgeforecast.seeallknowledge.fragment;

import android.content.Context;

import java.util.List;

class HighForecastPointPresenter {
    KnowledgePointContract.KnowledgePointView view;
    KnowledgePointContract.Model model;
    Context context;

    /**
     * view and context are stored for reuse by every later loadKnowledgeList call and its
     * asynchronous callback.
     */
    public HighForecastPointPresenter(Context context, KnowledgePointContract.KnowledgePointView view) {
        this.view = view;
        this.context = context;
        // The model instance belongs to this presenter. Any list it accumulates across load-more
        // calls persists for as long as the presenter does.
        model = new HighForecastPointModel();
    }

    /**
     * 获取知识点列表
     * @param type type = 1  第一次加载   type = 2  下拉刷新   type = 3  上拉加载
     */
    public void loadKnowledgeList(final int type, final String syllabusId, String categoryId, String syllabusCategoryId,
                                  String materialId, String textbookId) {
        // Chooses the waiting indicator: full-screen for types 1 and 2, footer only for type 3. An
        // unknown type shows no indicator.
        switch (type) {

            // 第一次加载
            case 1:
                view.showLoading();
                break;

            // 下拉刷新
            case 2:
                view.showLoading();
                break;

            // 上拉加载
            case 3:
                view.showLoadMoreLoading();
                break;
        }
        // The request runs asynchronously, so the callback methods below may run after this method
        // has returned.
        model.getKnowledgeList(type, syllabusId, categoryId, syllabusCategoryId, materialId, textbookId, new KnowledgePointContract.Model.KnowledgeListCallback() {
            // 加载成功
            @Override
            public void onSuccess(List<KnowledgePointBean> listBean) {
                view.hideLoading();
                // Both null and size 0 lead to the empty page. Only a non-empty list reaches
                // showKnowledgePoints.
                if ((listBean == null) || (listBean.size() == 0)){
                    // 加载空白页
                    view.showEmptyView();
                } else {

                    // 显示数据
                    view.showKnowledgePoints(listBean);
                    switch (type) {
                        // 第一次加载
                        case 1:
                            // 下拉加载
                        case 2:
                            // 上拉加载更多隐藏
                            view.showLoadMoreComplete();
                            break;
                        // 上拉加载更多
                        case 3:
                            view.showLoadMoreComplete();
                            break;
                    }
                }
            }
            // 没有更多数据
            @Override
            public void onNoMoreData() {
                // 上拉加载更多 - 没有更多数据
                view.showLoadMoreNoMoreData();
            }
            // 加载失败
            @Override
            public void onError() {
                // Reaction depends on the captured type. For example, type 1 ends on the error
                // page, while type 3 leaves the list in place and marks the footer with a network
                // error.
                switch (type) {
                    // 第一次加载
                    case 1:
                        // 去掉加载等待状态
                        view.hideLoading();
                        // 加载错误页面
                        view.showErrorView();
                        break;
                    // 下拉刷新
                    case 2:
                        // 去掉加载等待状态
                        view.hideLoading();
                        // toast显示加载失败
                        view.showLoadFailed();

                        break;
                    // 上拉加载更多
                    case 3:
                        // toast显示加载失败
                        view.showLoadFailed();
                        // 显示网络错误
                        view.showLoadMoreNetError();

                        break;
                }
            }

            // 取消上拉加载
            @Override
            public void onCancel() {
                // 下拉刷新时，去除等待样式
                view.hideLoading();
                // 去除上拉加载等待样式
                view.showLoadMoreComplete();
            }
        },context);
    }


}
