/*
 * Defines how knowledge-point presenters, models and views connect: a Model fetches a list for a
 * load type and answers through KnowledgeListCallback, and a presenter turns each answer into
 * KnowledgePointView calls. The type and id arguments pass unchanged from presenter to model, so
 * every implementation shares one meaning for types 1, 2 and 3.
 */
package com.peltaren.uschool.activities.knowledgeforecast.seeallknowledge.fragment;

import android.content.Context;

import java.util.List;

/**
 * 知识点列表契约
 */

public interface KnowledgePointContract {
    /**
     * 知识点Model接口
     */
    interface Model {
        //获取知识点列表
        void getKnowledgeList(int type, String syllabusId, String categoryId, String syllabus_category_id,
                              String materialId, String textbookId,KnowledgeListCallback callback, Context context);

        /**
         * Answers are asynchronous. HighKnowledgePointModel passes the whole accumulated list to
         * onSuccess, calls onNoMoreData when a load-more returns an empty page, and reports task
         * cancellation through onError.
         */
        interface KnowledgeListCallback {
            void onSuccess(List<KnowledgePointBean> list);
            void onNoMoreData();
            void onError();
            void onCancel();
        }
    }

    /**
     * 知识点列表View接口
     */
    interface KnowledgePointView {
        //初始显示加载状态
        void showLoading();
        //显示知识点列表
        void showKnowledgePoints(List<KnowledgePointBean> listBeans);
        //隐藏加载提示
        void hideLoading();
        //显示加载失败
        void showLoadFailed();
        //空数据到提示
        void showEmptyView();
        //显示错误View
        void showErrorView();
        //上拉加载 - 正在加载
        void showLoadMoreLoading();
        //上拉加载 - 加载完成
        void showLoadMoreComplete();
        //上拉加载 - 没有更多数据
        void showLoadMoreNoMoreData();
        //上拉加载 - 网络错误
        void showLoadMoreNetError();
    }
}
