/*
 * Requests a page of questions for doing a homework. The constructor stores the homework id, start
 * and count. addParam sends all three as string parameters, and getPath builds the do path. The
 * reply is parsed into the dodo package's LessonHomeworkResult.
 */
package com.peltaren.uschool.task.lesson.homework.dodo;

import com.hq.hqlib.util.PathBuilder;
import android.content.Context;

import com.hq.hqlib.task.TaskListener;
import com.hq.hqlib.net.RequestParam;
import com.peltaren.uschool.net.LegacyHttpTask;

import java.util.List;

public class LessonHomeworkTask extends LegacyHttpTask<LessonHomeworkResult> {
    private String homeworkId;
    private String start;
    private String count;

    public LessonHomeworkTask(Context context, TaskListener<LessonHomeworkResult> listener, String homeworkId, String start, String count) {
        super(context, listener, LessonHomeworkResult.class);
        this.homeworkId = homeworkId;
        this.start = start;
        this.count = count;
    }

    @Override
    protected void addParam(List<RequestParam> list) {
        list.add(new RequestParam("homework_id", homeworkId));
        list.add(new RequestParam("start", start));
        list.add(new RequestParam("count", count));
    }

    @Override
    protected String getPath() {
        return PathBuilder.build("lesson/homework", "v1.5.0", "do");
    }
}
