/*
 * Fetches material versions by running GetMaterialsTask for a stage and subject, then turns the
 * outcome into calls on the contract's listener. A successful result is converted with
 * convertToMaterialVersionBean before onSuccess is called. Cancellation is passed through as
 * onCancel.
 */
package com.peltaren.uschool.activities.knowledgegragh.choosetachingmaterial;

import android.content.Context;

import com.hq.hqlib.task.TaskListener;
import com.peltaren.uschool.task.material.all.GetMaterialsTask;
import com.peltaren.uschool.task.material.all.HRMaterialVersion;

public class ChooseTeachingMaterialModel implements ChooseTeachingMaterialContract.Model {
    @Override
    public void loadTeachingMaterial(Context context, final ChooseTeachingMaterialContract.MaterialLoadListener listener, String stageID, String subjectID) {
        new GetMaterialsTask(context, new TaskListener<HRMaterialVersion>() {
            @Override
            public void onTaskStart(TaskListener<HRMaterialVersion> task) {

            }

            @Override
            public void onTaskComplete(TaskListener<HRMaterialVersion> task, HRMaterialVersion result, Exception error) {
                handleResult(task, result, error);
            }

            public void handleResult(TaskListener<HRMaterialVersion> task, HRMaterialVersion result, Exception error) {
                // A null result and a result whose isSuccess is false both go to onError. The
                // task's exception argument is not inspected.
                if (result == null || !result.isSuccess() ) {
                    listener.onError();
                    return;
                }
                listener.onSuccess(result.convertToMaterialVersionBean());
            }

            @Override
            public void onCancel() {
                listener.onCancel();
            }
        },stageID, subjectID).execute();
    }
}
