/*
 * Fetches pages of knowledge points for one category with ForecastKnowPointTask and reports each
 * outcome to the presenter's callback. The shared param holds the offset, page size and category
 * id. loadData resets the offset to 0, and loadMoreData sets it to the size of currentList. A full
 * load sorts a result into null, unsuccessful, empty or non-empty; a page request only tells null,
 * empty and non-empty apart.
 */
package com.peltaren.uschool.activities.knowledgeforecast.allknowledgepoint;

import android.content.Context;

import com.hq.hqlib.task.TaskListener;
import com.peltaren.uschool.model.knowledgegraph.KnowledgePoint;
import com.peltaren.uschool.task.knowledge.map.subject.knowledgelist.ForecastKnowPointTask;
import com.peltaren.uschool.task.knowledge.map.subject.knowledgelist.HRForecastKnowPoint;

import java.util.ArrayList;
import java.util.List;

public class AllKnowledgePointModel implements AllKnowledgePointContract.Model {
    private Context context;
    private ForecastKnowPointTask.KnowPointParam param;
    /**
     * Holds the list object from the last successful full load. Further pages do not replace it,
     * but the view appends to this same object, so its size counts every row shown.
     */
    private List<KnowledgePoint> currentList = new ArrayList<>();

    public AllKnowledgePointModel(ForecastKnowPointTask.KnowPointParam param,Context context) {
        this.param = param;
        this.context = context;
    }

    @Override
    public void loadData(final LoadCallback loadCallback) {
        param.start = 0;
        TaskListener<HRForecastKnowPoint> hrForecastKnowPointTaskListener = new TaskListener<HRForecastKnowPoint>() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onTaskComplete(TaskListener<HRForecastKnowPoint> task, HRForecastKnowPoint result, Exception e) {
                handleResult(task,result,e);
            }

            @Override
            public void onTaskStart(TaskListener<HRForecastKnowPoint> task) {

            }

            public void handleResult(TaskListener<HRForecastKnowPoint> task, HRForecastKnowPoint result, Exception ex){
                // A null result is treated as a network failure; the exception argument is not
                // examined.
                if(result == null){
                    loadCallback.onNetworkError();
                    return;
                }
                if(!result.isSuccess()){
                    loadCallback.onServerError(result.getState(),result.getMessage());
                    return;
                }
                List<KnowledgePoint> pointList = result.transformToKnowPointList();
                if(pointList != null && pointList.size()>0){
                    loadCallback.onSuccess(pointList);
                    // An empty or unsuccessful result leaves the previous currentList in place, so
                    // the next loadMoreData still counts from it.
                    currentList = pointList;
                }else {
                    loadCallback.onEmpty();
                }
            }
        };
        new ForecastKnowPointTask(context,hrForecastKnowPointTaskListener,param.start,param.count,param.categroyId).execute();
    }

    @Override
    public void loadMoreData(final LoadMoreCallback loadMoreCallback) {
        // The offset equals the number of rows already held. For example, it is 20 after one full
        // page, and 40 once a further page of 20 has been appended.
        param.start = currentList.size();
        TaskListener<HRForecastKnowPoint> hrForecastKnowPointTaskListener = new TaskListener<HRForecastKnowPoint>() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onTaskComplete(TaskListener<HRForecastKnowPoint> task, HRForecastKnowPoint result, Exception e) {
                handleResult(task,result,e);
            }

            @Override
            public void onTaskStart(TaskListener<HRForecastKnowPoint> task) {

            }

            public void handleResult(TaskListener<HRForecastKnowPoint> task, HRForecastKnowPoint result, Exception ex){
                // Here a non-null result is judged only by its list: rows are passed on, and an
                // empty or missing list is reported as the end of the data, whatever isSuccess
                // returns.
                if(result != null){
                    List<KnowledgePoint> pointList = result.transformToKnowPointList();
                    if(pointList != null && pointList.size()>0){
                        loadMoreCallback.onLoadMoreSuccess(pointList);
                    }else {
                        loadMoreCallback.onLoadMoreEmpty();
                    }
                }else {
                    loadMoreCallback.onLoadMoreNetworkError();
                }
            }
        };
        new ForecastKnowPointTask(context,hrForecastKnowPointTaskListener,param.start,param.count,param.categroyId).execute();

    }
}
