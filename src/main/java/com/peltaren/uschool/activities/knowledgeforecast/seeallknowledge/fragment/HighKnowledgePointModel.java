/*
 * Fetches knowledge-point pages through SeeAllKnowledgeListTask and keeps the accumulated list in
 * one field shared by all load types. Types 1 and 2 ask for 20 items from offset 0 and replace the
 * list. Type 3 asks for 20 items starting at the current list size and appends them. Each request
 * builds its own TaskListener, whose handleResult converts the result and reports through the
 * caller's callback. A null or unsuccessful result and a cancelled task both report onError, and
 * any other type starts no task.
 */
package com.peltaren.uschool.activities.knowledgeforecast.seeallknowledge.fragment;

import android.content.Context;
import android.util.Log;

import com.hq.hqlib.task.TaskListener;
import com.peltaren.uschool.task.knowledgemap.knowledge.list.KnowledgePointResult;
import com.peltaren.uschool.task.knowledgemap.knowledge.list.SeeAllKnowledgeListTask;

import java.util.ArrayList;
import java.util.List;

public class HighKnowledgePointModel implements KnowledgePointContract.Model{
    /**
     * The list last reported to the callback. Its size is the offset of the next load-more, so it
     * changes only by replacement (types 1 and 2) or appending (type 3). It starts empty, so a
     * load-more before any first load requests from offset 0.
     */
    private List<KnowledgePointBean> listBean = new ArrayList<>();
    @Override
    public void getKnowledgeList(int type, String syllabusId, String categoryId, String syllabus_category_id, String materialId, String textbookId, final KnowledgeListCallback callback, Context context) {
        Log.d("getKnowledgeList", "syllabusID: " + syllabusId
                + "categoryID:" + categoryId
                + "syllabus_category_id:" + syllabus_category_id
                + "materialId:" + materialId + "textbookId:" + textbookId);
        // Cases 1 and 2 build identical requests; only the local variable name differs.
        switch (type) {
            // 第一次加载
            case 1:
                SeeAllKnowledgeListTask firstPageTask = new SeeAllKnowledgeListTask(context, new TaskListener() {
                    @Override
                    public void onTaskComplete(TaskListener taskListener, Object result, Exception e) {
                        // Casts the untyped result. A null result passes the cast and is then
                        // treated as a failure in handleResult.
                        handleResult(taskListener, (KnowledgePointResult) result, e);
                    }

                    @Override
                    public void onTaskStart(TaskListener taskListener) {
                    }

                    // Success depends only on a non-null result whose isSuccess is true. The
                    // taskListener and exception arguments are not read.
                    public void handleResult(TaskListener<KnowledgePointResult> taskListener, KnowledgePointResult knowledgePointResult, Exception e) {
                        if (knowledgePointResult != null && knowledgePointResult.isSuccess()) {
                            // Replaces the list with a new object rather than appending. After a
                            // refresh that returns 20 items, the next load-more therefore starts
                            // at offset 20.
                            listBean = knowledgePointResult.convertToKnowledgePointBean();
                            callback.onSuccess(listBean);
                        } else {
                            callback.onError();
                        }
                    }

                    @Override
                    public void onCancel() {
                        // A cancelled task reaches the caller as onError, not onCancel, so
                        // presenters react as they would to a failed load.
                        callback.onError();
                    }
                }, KnowledgePointResult.class, syllabusId, categoryId, syllabus_category_id, materialId, textbookId, "2", 0, 20);
                firstPageTask.execute();
                break;
            // 下拉刷新
            case 2:
                SeeAllKnowledgeListTask refreshTask = new SeeAllKnowledgeListTask(context, new TaskListener() {
                    @Override
                    public void onTaskComplete(TaskListener taskListener, Object result, Exception e) {
                        handleResult(taskListener, (KnowledgePointResult) result, e);
                    }

                    @Override
                    public void onTaskStart(TaskListener taskListener) {
                    }

                    public void handleResult(TaskListener<KnowledgePointResult> taskListener, KnowledgePointResult knowledgePointResult, Exception e) {
                        if (knowledgePointResult != null && knowledgePointResult.isSuccess()) {
                            listBean = knowledgePointResult.convertToKnowledgePointBean();
                            callback.onSuccess(listBean);
                        } else {
                            callback.onError();
                        }
                    }

                    @Override
                    public void onCancel() {
                        callback.onError();
                    }
                }, KnowledgePointResult.class, syllabusId, categoryId, syllabus_category_id, materialId, textbookId, "2", 0, 20);
                refreshTask.execute();
                break;
            // 上拉加载
            case 3:
                // Captures the list object current when the request starts. If a first load or
                // refresh finishes before this page arrives, listBean points to a new object, and
                // the identity check below detects it.
                final List<KnowledgePointBean> requestList = listBean;
                SeeAllKnowledgeListTask loadMoreTask = new SeeAllKnowledgeListTask(context, new TaskListener() {
                    @Override
                    public void onTaskComplete(TaskListener taskListener, Object result, Exception e) {
                        handleResult(taskListener, (KnowledgePointResult) result, e);
                    }

                    @Override
                    public void onTaskStart(TaskListener taskListener) {
                    }

                    public void handleResult(TaskListener<KnowledgePointResult> taskListener, KnowledgePointResult knowledgePointResult, Exception e) {
                        if (knowledgePointResult != null && knowledgePointResult.isSuccess()) {
                            List<KnowledgePointBean> listData = knowledgePointResult.convertToKnowledgePointBean();

                            // The list was replaced after this page was requested, so the page
                            // belongs to the old list and is dropped.
                            if (listBean != requestList) {
                                // Reports the current list, so the view still leaves its load-more
                                // state even though the fetched page is dropped.
                                callback.onSuccess(listBean);
                                return;
                            }

                            // An empty page means the request returned nothing past the offset. It
                            // is reported as onNoMoreData, and the list stays unchanged.
                            if (listData.size() == 0) {
                                callback.onNoMoreData();
                            } else {
                                // Appends in place, so the callback receives the same list object
                                // as before, now longer. For example, 20 held items plus a page of
                                // 20 give 40, and the next offset becomes 40.
                                listBean.addAll(listData);
                                callback.onSuccess(listBean);
                            }
                        } else {
                            callback.onError();
                        }
                    }

                    @Override
                    public void onCancel() {
                        callback.onError();
                    }
                }, KnowledgePointResult.class, syllabusId, categoryId, syllabus_category_id, materialId, textbookId, "2", listBean.size(), 20);
                loadMoreTask.execute();
                break;
        }
    }
}
