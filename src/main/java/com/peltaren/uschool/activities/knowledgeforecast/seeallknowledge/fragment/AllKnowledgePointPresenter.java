/*
 * Loads the full knowledge-point list for one of three load types: 1 for first load, 2 for
 * pull-to-refresh, 3 for pull-up load-more. loadKnowledgeList logs the query ids, shows the
 * waiting state for the type, and hands the ids to an AllKnowledgePointModel created in the
 * constructor. The model answers through an anonymous KnowledgeListCallback that captures type, so
 * each outcome updates the view according to how the request began. Empty results, failures, an
 * exhausted list and cancellation each map to their own view state.
 */
package com.peltaren.uschool.activities.knowledgeforecast.seeallknowledge.fragment;

import android.content.Context;
import android.util.Log;

import java.util.List;

/**
 * 全部知识点列表Presenter
 */
class AllKnowledgePointPresenter {
    /**
     * Target of every UI update. It is set once with context in the constructor and used by the
     * callback long after loadKnowledgeList returns.
     */
    KnowledgePointContract.KnowledgePointView view;
    KnowledgePointContract.Model model;
    Context context;

    public AllKnowledgePointPresenter(Context context, KnowledgePointContract.KnowledgePointView view) {
        this.view = view;
        this.context = context;
        // Each presenter builds its own model, so list state kept by one model is never shared
        // with another presenter.
        model = new AllKnowledgePointModel();
    }


    /**
     * 获取知识点列表
     * @param type type = 1  第一次加载   type = 2  下拉刷新   type = 3  上拉加载
     */
    public void loadKnowledgeList(final int type, String syllabusId, String categoryId, String syllabusCategoryId,
                                  String materialId, String textbookId) {

        // Debug log of all five ids under the tag "presenter", written before any view change, so
        // a request that shows nothing can still be traced.
        Log.d("presenter", "syllabusID: " + syllabusId
                + "categoryID:" + categoryId
                + "syllabus_category_id:" + syllabusCategoryId
        + "materialId:" + materialId + "textbookId:" + textbookId);

        // Pull-to-refresh uses the same full-screen loader as first load. Load-more only switches
        // the footer, so the list already shown stays visible.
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

        // Arguments go to the model in the contract's order, ending with the callback and the
        // context the model needs to run its request.
        model.getKnowledgeList(type, syllabusId, categoryId, syllabusCategoryId, materialId, textbookId, new KnowledgePointContract.Model.KnowledgeListCallback() {
            // 加载成功
            @Override
            public void onSuccess(List<KnowledgePointBean> listBean) {

                // Clears the loader before the list state is decided, so the empty page or the
                // list never appears under a spinner.
                view.hideLoading();

                // A null list is treated like an empty one, so a model that answers with null
                // still ends on the empty page instead of failing.
                if ((listBean == null) || (listBean.size() == 0)) {

                    // 加载空白页
                    view.showEmptyView();

                } else {

                    // 显示数据
                    view.showKnowledgePoints(listBean);
                    switch (type) {

                        // 第一次加载
                        case 1:

                        // 下拉刷新
                        case 2:

                            // 上拉加载更多隐藏
                            view.showLoadMoreComplete();
                            break;

                        // 上拉刷新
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

                // A failed first load has nothing to fall back on and shows the error page. A
                // failed refresh or load-more only reports through showLoadFailed, and load-more
                // also flags the footer as a network error.
                switch (type) {

                    // 第一次加载
                    case 1:

                        // 去掉加载状态
                        view.hideLoading();

                        // 加载错误页面
                        view.showErrorView();

                        break;

                    // 下拉刷新
                    case 2:

                        // 去掉加载状态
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
        }, context);
    }
}
