/*
 * Presenter for the high-frequency knowledge-point list; it uses a HighKnowledgePointModel, which
 * pages in 20-item steps and keeps the accumulated list. loadKnowledgeList logs the ids, shows the
 * waiting state for the load type, and calls the model. The model's callback then updates the
 * view: the full list on success, a footer state for no more data, and an error page or failure
 * message on error. Because the model reports the whole accumulated list on load-more,
 * showKnowledgePoints always receives every item held so far.
 */
package com.peltaren.uschool.activities.knowledgeforecast.seeallknowledge.fragment;

import android.content.Context;
import android.util.Log;

import java.util.List;

class HighKnowledgePointPresenter {
    KnowledgePointContract.KnowledgePointView view;
    KnowledgePointContract.Model model;
    Context context;

    public HighKnowledgePointPresenter(Context context, KnowledgePointContract.KnowledgePointView view) {
        this.view = view;
        this.context = context;
        // The model keeps its list between calls, so later load-more requests continue from what
        // earlier loads fetched.
        model = new HighKnowledgePointModel();
    }

    /**
     * 获取知识点列表
     * @param type type = 1  第一次加载   type = 2  下拉刷新   type = 3  上拉加载
     */
    public void loadKnowledgeList(final int type, String syllabusId, String categoryId, String materialId, String textbookId,String syllabusCategoryId) {

        // Logs under the tag "presenter" in the same field order as the other presenters, although
        // this method takes syllabusCategoryId as its last parameter.
        Log.d("presenter", "syllabusID: " + syllabusId
                + "categoryID:" + categoryId
                + "syllabus_category_id:" + syllabusCategoryId
                + "materialId:" + materialId + "textbookId:" + textbookId);

        // Types 1 and 2 block the screen with the main loader. Type 3 only shows the footer
        // loader.
        switch (type) {
            case 1:
                view.showLoading();
                break;
            case 2:
                view.showLoading();
                break;
            case 3:
                view.showLoadMoreLoading();
                break;
        }

        // This method receives syllabusCategoryId last but passes it to the model third, as the
        // contract orders it. Callers must use this method's own parameter order.
        model.getKnowledgeList(type, syllabusId, categoryId, syllabusCategoryId, materialId, textbookId, new KnowledgePointContract.Model.KnowledgeListCallback() {
            @Override
            public void onSuccess(List<KnowledgePointBean> list) {
                view.hideLoading();

                // With this model, a non-empty list here is the whole accumulated list, so a
                // load-more that adds a page re-shows every item.
                if ((list == null) || (list.size() == 0)) {
                    view.showEmptyView();
                } else {
                    view.showKnowledgePoints(list);
                    switch (type) {
                        case 1:
                        case 2:
                            view.showLoadMoreComplete();
                            break;
                        case 3:
                            view.showLoadMoreComplete();
                            break;
                    }

                }
            }

            @Override
            public void onNoMoreData() {
                // 上拉加载更多 - 没有更多数据
                view.showLoadMoreNoMoreData();
            }

            @Override
            public void onError() {

                // The model also routes task cancellation here, so a cancelled first load ends on
                // the error page.
                switch (type){
                    case 1:
                        view.hideLoading();
                        view.showErrorView();
                        break;
                    case 2:
                        view.hideLoading();
                        view.showLoadFailed();
                        break;
                    case 3:
                        view.showLoadFailed();
                        view.showLoadMoreNetError();
                        break;
                }
            }

            @Override
            public void onCancel() {
                // Clears both the main loader and the footer loader, since the presenter cannot
                // tell which one the cancelled request started.
                view.hideLoading();
                view.showLoadMoreComplete();
            }
        }, context);
    }
}
