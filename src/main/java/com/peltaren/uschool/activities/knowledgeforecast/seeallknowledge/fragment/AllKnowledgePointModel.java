/*
 * Loads all test points for a syllabus, category and textbook selection in pages of 20 through
 * SeeAllKnowledgeListTask, keeping the growing list in listBean across calls. Actions 1 and 2
 * fetch from offset 0 and replace the list; action 3 fetches from the current list size and
 * appends. Outcomes reach the caller through the KnowledgeListCallback as onSuccess, onNoMoreData
 * or onError. Any action outside 1 to 3 falls through the switch, so nothing is requested and the
 * callback is never called.
 */
package com.peltaren.uschool.activities.knowledgeforecast.seeallknowledge.fragment;

import android.content.Context;
import android.util.Log;

import com.hq.hqlib.task.TaskListener;
import com.peltaren.uschool.task.knowledgemap.knowledge.list.KnowledgePointResult;
import com.peltaren.uschool.task.knowledgemap.knowledge.list.SeeAllKnowledgeListTask;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看全部考点的Model层,获取接口数据
 */

public class AllKnowledgePointModel implements KnowledgePointContract.Model {

    /**
     * Initialised empty so a load-more issued before any first page requests from offset 0.
     */
    private List<KnowledgePointBean> listBean;

    public AllKnowledgePointModel() {

        listBean = new ArrayList<>();
    }

    @Override
    public void getKnowledgeList(int action, String syllabusID, String categoryID, String syllabus_category_id,
                                 String materialId, String textbookId, final KnowledgePointContract.Model.KnowledgeListCallback callback, Context context) {
        // Every call logs all five ids, whatever the action.
        Log.d("getKnowledgeList", "syllabusID: " + syllabusID + "categoryID:" + categoryID + "syllabus_category_id:"
                + syllabus_category_id + "materialId:" + materialId + "textbookId:" + textbookId);
        switch (action) {
            case 1: //请求第一页的数据
                new SeeAllKnowledgeListTask(context, new TaskListener<KnowledgePointResult>() {
                    @Override
                    public void onTaskStart(TaskListener<KnowledgePointResult> task) {

                    }

                    @Override
                    public void onTaskComplete(TaskListener<KnowledgePointResult> task, KnowledgePointResult result, Exception e) {
                        // A null or unsuccessful result, or an exception with no result, all lead
                        // to onError.
                        if (result != null && result.isSuccess()) {
                            // Rebinding the field here changes the reference that a pending
                            // load-more compares against.
                            listBean = result.convertToKnowledgePointBean();
                            callback.onSuccess(listBean);
                        } else {
                            callback.onError();
                        }
                    }

                    @Override
                    public void onCancel() {
                        // A cancelled task is treated as a failure.
                        callback.onError();
                    }
                }, KnowledgePointResult.class, syllabusID, categoryID, syllabus_category_id, materialId, textbookId, "1", 0, 20).execute();
                break;

            case 2://下拉刷新
                // Builds exactly the same request as case 1.
                new SeeAllKnowledgeListTask(context, new TaskListener<KnowledgePointResult>() {
                    @Override
                    public void onTaskStart(TaskListener<KnowledgePointResult> task) {

                    }

                    @Override
                    public void onTaskComplete(TaskListener<KnowledgePointResult> task, KnowledgePointResult result, Exception e) {
                        if (result != null && result.isSuccess()) {
                            listBean = result.convertToKnowledgePointBean();
                            callback.onSuccess(listBean);
                        } else {
                            callback.onError();
                        }
                    }

                    @Override
                    public void onCancel() {
                        callback.onError();
                    }
                }, KnowledgePointResult.class, syllabusID, categoryID, syllabus_category_id, materialId, textbookId, "1", 0, 20).execute();

                break;
            case 3://上拉加载更多
                // Holds the list the next page is meant to extend, so a refresh finishing first
                // can be detected on completion.
                final List<KnowledgePointBean> requestList = listBean;
                new SeeAllKnowledgeListTask(context, new TaskListener<KnowledgePointResult>() {
                    @Override
                    public void onTaskStart(TaskListener<KnowledgePointResult> task) {

                    }

                    @Override
                    public void onTaskComplete(TaskListener<KnowledgePointResult> task, KnowledgePointResult result, Exception e) {
                        if (result != null && result.isSuccess()) {
                            List<KnowledgePointBean> list = result.convertToKnowledgePointBean();

                            // The list was replaced after this page was requested, so the page
                            // belongs to the old list and is dropped.
                            if (listBean != requestList) {
                                // The caller still gets onSuccess with the current list rather
                                // than an error.
                                callback.onSuccess(listBean);
                                return;
                            }

                            // An empty page means the end was reached; the list is unchanged and
                            // only onNoMoreData fires.
                            if (list.size() == 0)
                                callback.onNoMoreData();
                            else {
                                // Adding to the same object keeps requestList and listBean equal
                                // for the following load-more.
                                listBean.addAll(list);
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
                }, KnowledgePointResult.class, syllabusID, categoryID, syllabus_category_id, materialId, textbookId, "1", listBean.size(), 20).execute();
                break;
        }

    }
}
