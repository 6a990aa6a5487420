/*
 * Drives a knowledge-point list screen through three kinds of load, given as the int type: first
 * load, pull-to-refresh and pull-up load-more. loadKnowledgeList first puts the view into the
 * matching waiting state. It then passes every query id to an AllForecastPointModel that the
 * constructor creates, and turns the model's asynchronous callback into view calls. The anonymous
 * callback captures the final type, so its success, error and cancel handlers each choose a
 * reaction by the kind of load that started the request.
 */
package com.peltaren.uschool.activities.knowledgeforecast.seeallknowledge.fragment;

import android.content.Context;

import java.util.List;

class AllForecastPointPresenter {
    /**
     * Receives every UI change. The constructor sets it and context once, and they are kept for
     * the life of the presenter.
     */
    KnowledgePointContract.KnowledgePointView view;
    KnowledgePointContract.Model model;
    Context context;

    public AllForecastPointPresenter(Context context, KnowledgePointContract.KnowledgePointView view) {
        this.view = view;
        this.context = context;
        // The model is created here rather than passed in, so each presenter owns its own model
        // instance and whatever list state that model keeps.
        model = new AllForecastPointModel();
    }

    /**
     * 获取知识点列表
     * @param type type = 1  第一次加载   type = 2  下拉刷新   type = 3  上拉加载
     */
    public void loadKnowledgeList(final int type, String syllabusId, String categoryId, String syllabusCategoryId,
                                  String materialId, String textbookId) {

        // Types 1 and 2 both show the full-screen loading state, while type 3 shows only the
        // footer indicator. Any other value shows nothing but is still passed on to the model.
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

        model.getKnowledgeList(type, syllabusId, categoryId, syllabusCategoryId, materialId, textbookId, new KnowledgePointContract.Model.KnowledgeListCallback() {
            // 加载成功
            @Override
            public void onSuccess(List<KnowledgePointBean> listBean) {

                // Runs on every success, load-more included, so a type-3 success also clears a
                // full-screen loader if one is showing.
                view.hideLoading();

                // A null or empty list leads to the empty page whatever the type, and the per-type
                // footer handling below is skipped.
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

                // First load replaces the screen with an error page. Refresh only hides the loader
                // and reports the failure. Load-more never touches the full-screen loader; it
                // reports the failure and marks the footer as a network error.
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
