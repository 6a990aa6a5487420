/*
 * Fetches the teacher list by running a MyTeacherListTask and turns its result into one call on
 * the supplied LoadDataCallback. The task's completion hook sorts each result into one of four
 * outcomes, and the callback fires from that hook.
 */
package com.peltaren.uschool.activities.myteacherlist;

import android.content.Context;

import com.hq.hqlib.task.TaskListener;
import com.zennotor.common.model.Teacher;
import com.peltaren.uschool.task.student.message.contact.MyTeacherListResult;
import com.peltaren.uschool.task.student.message.contact.MyTeacherListTask;

import java.util.List;

public class MyTeacherListModel implements MyTeacherListContract.Model {

    private final Context context;

    public MyTeacherListModel(Context context) {
        this.context = context;
    }


    @Override
    public void loadData(final MyTeacherListContract.Model.LoadDataCallback callback) {
        new MyTeacherListTask(context, new TaskListener() {
            @Override
            public void onTaskStart(TaskListener listener) {

            }

            @Override
            public void onTaskComplete(TaskListener listener, Object result, Exception e) {
                handleResult(listener, (MyTeacherListResult) result, e);
            }

            public void handleResult(TaskListener<MyTeacherListResult> listener, MyTeacherListResult result, Exception e) {
                // A null result leads to onFailure whatever the exception e holds. An unsuccessful
                // result passes its state and message to onServerError. A successful result with a
                // null or empty list maps to onEmpty, so onSuccess only ever receives a non-empty
                // list.
                if (result == null) {
                    callback.onFailure();
                } else if (!result.isSuccess()) {
                    callback.onServerError(result.getState(), result.getMessage());
                } else {
                    //Result Success
                    List<Teacher> teachers = result.convertToResult();
                    if (teachers == null || teachers.size() <= 0) {
                        callback.onEmpty();
                    } else {
                        callback.onSuccess(teachers);
                    }
                }
            }


            @Override
            public void onCancel() {

            }
        }).execute();
    }

    @Override
    public void loadMoreData(MyTeacherListContract.Model.LoadMoreCallback callback) {

    }
}
