/*
 * Fetches forecast test points in pages of 20 through KnowledgePointForecastListTask and keeps the
 * accumulated list in listBean between calls. The action code picks the request: 1 and 2 both
 * fetch from offset 0 and replace the list, while 3 fetches from offset listBean.size() and
 * appends. Each task reports through the KnowledgeListCallback with onSuccess, onNoMoreData or
 * onError. An action other than 1, 2 or 3 matches no case, so no task runs and no callback fires.
 */
package com.peltaren.uschool.activities.knowledgeforecast.seeallknowledge.fragment;

import android.content.Context;

import com.hq.hqlib.task.TaskListener;
import com.peltaren.uschool.task.knowledgemap.knowledge.list.KnowledgePointForecastListTask;
import com.peltaren.uschool.task.knowledgemap.knowledge.list.KnowledgePointResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 预测考点的全部考点Model层,获取接口数据
 */

public class AllForecastPointModel implements KnowledgePointContract.Model {

    /**
     * Starts empty, so a load-more before any first page asks for offset 0; cases 1 and 2 rebind
     * it and case 3 grows it in place.
     */
    private List<KnowledgePointBean> listBean;

    public AllForecastPointModel() {
        listBean = new ArrayList<>();
    }

    @Override
    public void getKnowledgeList(int action, String syllabusID, String categoryID, final String syllabus_category_id, String materialId, String textbookId, final KnowledgePointContract.Model.KnowledgeListCallback callback, Context context) {
        switch (action) {
            case 1: //请求第一页的数据
                new KnowledgePointForecastListTask(context, new TaskListener<KnowledgePointResult>() {
                    @Override
                    public void onTaskStart(TaskListener<KnowledgePointResult> task) {
                    }

                    @Override
                    public void onTaskComplete(TaskListener<KnowledgePointResult> task, KnowledgePointResult result, Exception e) {
                        // A null result or a non-success result ends in onError; the Exception
                        // argument is never inspected.
                        if (result != null && result.isSuccess()) {
                            // Rebinding listBean here is what a load-more already in flight
                            // detects when it compares its captured reference.
                            listBean = result.convertToKnowledgePointBean();

                            callback.onSuccess(listBean);
                        } else {
                            callback.onError();
                        }
                    }

                    @Override
                    public void onCancel() {
                        // Cancellation is reported the same way as a failed request.
                        callback.onError();
                    }
                }, KnowledgePointResult.class, syllabusID, materialId, textbookId, "1", 0, 20).execute();
                break;

            case 2://下拉刷新
                // Sends the same request as case 1; only the action the caller passes differs.
                new KnowledgePointForecastListTask(context, new TaskListener<KnowledgePointResult>() {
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
                }, KnowledgePointResult.class, syllabusID, materialId, textbookId, "1", 0, 20).execute();
                break;

            case 3://上拉加载更多
                // Captured before the task starts so the completion handler can tell whether a
                // refresh replaced listBean in the meantime.
                final List<KnowledgePointBean> requestList = listBean;
                new KnowledgePointForecastListTask(context, new TaskListener<KnowledgePointResult>() {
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
                                callback.onSuccess(listBean);
                                return;
                            }

                            // An empty page leaves the list untouched and signals the end instead
                            // of calling onSuccess.
                            if (list.size() == 0)
                                callback.onNoMoreData();
                            else {
                                // Appending in place keeps listBean the same object, so the next
                                // load-more's reference check still matches.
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
                }, KnowledgePointResult.class, syllabusID, materialId, textbookId, "1", listBean.size(), 20).execute();
                break;
        }

    }
}
