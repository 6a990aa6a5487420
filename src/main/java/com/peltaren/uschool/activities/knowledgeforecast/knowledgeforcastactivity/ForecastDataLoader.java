/*
 * Runs two tasks behind the forecast screen, one for a category list and one for knowledge points,
 * and reports each outcome to the controller. Each load builds a task with a listener and executes
 * it. The listener then routes success, failure or cancellation to the matching controller
 * callback. Success is decided by the response type's isSuccess check, not by whether an exception
 * is present.
 */
package com.peltaren.uschool.activities.knowledgeforecast.knowledgeforcastactivity;

import android.content.Context;

import com.hq.hqlib.task.TaskListener;
import com.peltaren.uschool.model.knowledgegraph.KnowledgeCategory;
import com.peltaren.uschool.task.knowledgemap.category.list.GetCategoryListTask;
import com.peltaren.uschool.task.knowledgemap.category.list.HRCategoryList;
import com.peltaren.uschool.task.knowledgemap.knowledge.list.ForecastKnowPointListTask;
import com.peltaren.uschool.task.knowledgemap.knowledge.list.HRKnowPointList;

/**
 * Data loading encapsulation for knowledge forecast.
 */
public class ForecastDataLoader {

    /**
     * Package-private, and held so the task listeners can call back into it.
     */
    ForecastController controller;
    Context context;
    /**
     * Both fields are overwritten on each loadKnowPoints call, so they refer only to the latest
     * request.
     */
    private TaskListener<HRKnowPointList> knowPointCallback;
    private ForecastKnowPointListTask.HPKnowPointList knowPointRequest;

    public ForecastDataLoader(ForecastController controller, Context context) {
        this.controller = controller;
        this.context = context;
    }


    public void loadCategories(String syllabusId, String textbookVersion, String textbookId) {

        // The listener is a raw TaskListener, so the result arrives as Object and is cast to
        // HRCategoryList before it is checked.
        final GetCategoryListTask task = new GetCategoryListTask(context, new TaskListener() {

            @Override
            public void onTaskStart(TaskListener listener) {
            }


            @Override
            public void onTaskComplete(TaskListener listener, Object result, Exception exception) {
                onCategoryListResult(listener, (HRCategoryList) result, exception);
            }

            // A helper, not an override. Failure covers both a thrown exception and a response
            // that isSuccess rejects, and the exception is forwarded as given.
            public void onCategoryListResult(TaskListener<HRCategoryList> listener, HRCategoryList hr, Exception exception) {

                if (HRCategoryList.isSuccess(hr)) {
                    controller.onCategoriesLoaded(hr.getCategoryList());
                } else {
                    controller.onCategoriesFailed(exception);
                }

            }

            @Override
            public void onCancel() {
                controller.onCategoriesCancelled();
            }

        }, syllabusId, textbookVersion, textbookId);
        task.execute();
    }

    public void loadKnowPoints(String syllabusId, String textbookVersion, String textbookId, KnowledgeCategory category) {
        knowPointCallback = new TaskListener() {

            @Override
            public void onTaskStart(TaskListener listener) {
            }


            @Override
            public void onTaskComplete(TaskListener listener, Object result, Exception exception) {
                onKnowPointResult(listener, (HRKnowPointList) result, exception);
            }

            public void onKnowPointResult(TaskListener<HRKnowPointList> listener, HRKnowPointList hr, Exception exception) {

                if (HRKnowPointList.isSuccess(hr)) {
                    controller.onKnowPointsLoaded(hr.transformToKnowPointList());
                } else {
                    controller.onKnowPointsFailed(exception);
                }
            }

            @Override
            public void onCancel() {
                controller.onKnowPointsCancelled();
            }
        };
        // The request fields are filled from the arguments. The category supplies both its own id
        // and its syllabus category id, so category must be non-null.
        knowPointRequest = new ForecastKnowPointListTask.HPKnowPointList();
        knowPointRequest.syllabus_id = syllabusId;
        // The textbookVersion argument goes into material_id.
        knowPointRequest.material_id = textbookVersion;
        knowPointRequest.textbook_id = textbookId;
        knowPointRequest.category_id = category.getCategoryId();
        knowPointRequest.syllabus_category_id = category.getSyllabusCategoryId();
        ForecastKnowPointListTask knowPointTask = new ForecastKnowPointListTask(context, knowPointCallback, knowPointRequest);
        knowPointTask.execute();


    }
}
