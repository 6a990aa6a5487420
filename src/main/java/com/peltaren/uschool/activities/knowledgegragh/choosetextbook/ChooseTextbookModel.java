/*
 * Each loadTextbook call builds a new ChooseTextbookTask and runs it immediately. The task's
 * listener turns the task outcome into calls on the contract's callback: completion goes through
 * handleResult, cancellation goes to onCancel, and task start is ignored.
 */
package com.peltaren.uschool.activities.knowledgegragh.choosetextbook;

import android.content.Context;

import com.hq.hqlib.task.TaskListener;
import com.peltaren.uschool.task.knowledgegraph.book.list.ChooseTextbookTask;
import com.peltaren.uschool.task.knowledgegraph.book.list.HRTextbookInfo;

/**
 * Loads textbooks for a textbook edition and syllabus through ChooseTextbookTask and reports
 * exactly one outcome to the callback.
 */
public class ChooseTextbookModel implements ChooseTextbookContract.Model{
    @Override
    public void loadTextbook(Context context, final ChooseTextbookContract.Callback callback, String materialId, String syllabusId) {
        ChooseTextbookTask task = new ChooseTextbookTask(context, new TaskListener<HRTextbookInfo>() {
            @Override
            public void onTaskStart(TaskListener<HRTextbookInfo> listener) {

            }

            @Override
            public void onTaskComplete(TaskListener<HRTextbookInfo> listener, HRTextbookInfo result, Exception e) {
                handleResult(listener,result,e);
            }

            public void handleResult(TaskListener<HRTextbookInfo> listener, HRTextbookInfo result, Exception e) {
                // A null result and a result whose isSuccess is false are both treated as failure;
                // the exception is not inspected.
                if (result != null && result.isSuccess()){
                    callback.onLoadSuccess(result.convertToTextbookBean());
                }else {
                    callback.onLoadFailed();
                }
            }

            @Override
            public void onCancel() {
                callback.onCancel();
            }
        }, HRTextbookInfo.class, syllabusId, materialId);
        task.execute();	// 执行
    }

}
