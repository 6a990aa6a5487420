/*
 * Describes the homework detail request. The constructor stores the homework id and provide type,
 * addParam sends them as homework_id and provide_type, and getPath builds the detail path. Replies
 * are parsed as HomeworkDetailResult, the class handed to the superclass.
 */
package com.peltaren.uschool.task.lesson.homework;

import com.hq.hqlib.util.PathBuilder;
import android.content.Context;

import com.hq.hqlib.task.TaskListener;
import com.hq.hqlib.net.RequestParam;
import com.peltaren.uschool.net.LegacyHttpTask;

import java.util.List;

public class HomeworkDetailTask extends LegacyHttpTask<HomeworkDetailResult> {
    private String homeworkId;
    private String type;

    public HomeworkDetailTask(Context context, TaskListener<HomeworkDetailResult> listener, String homeworkId, String type) {
        super(context, listener, HomeworkDetailResult.class);
        this.homeworkId = homeworkId;
        this.type = type;
    }

    @Override
    protected void addParam(List<RequestParam> list) {
        list.add(new RequestParam("homework_id", homeworkId));
        list.add(new RequestParam("provide_type", type));
    }

    @Override
    protected String getPath() {
        return PathBuilder.build("lesson/homework", "v1.5.0", "detail");
    }
}
