/*
 * Builds the homework detail request with the same path and the same homework_id and provide_type
 * parameters as HomeworkDetailTask. The reply is parsed into the detail package's
 * LessonHomeworkResult.
 */
package com.peltaren.uschool.task.lesson.homework.detail;

import com.hq.hqlib.util.PathBuilder;
import android.content.Context;

import com.hq.hqlib.task.TaskListener;
import com.hq.hqlib.net.RequestParam;
import com.peltaren.uschool.net.LegacyHttpTask;

import java.util.List;

public class LessonHomeworkTask extends LegacyHttpTask<LessonHomeworkResult> {
    /**
     * The provide-type codes are strings because provideType is sent as a string request
     * parameter; callers can pass one of them as the provideType argument.
     */
    public static final String HOMEWORK_PROVIDE_TYPE_AUTO = "0";
    public static final String HOMEWORK_PROVIDE_TYPE_MANUAL = "1";
    public static final String HOMEWORK_PROVIDE_TYPE_PICTURE = "2";

    private String homeworkId;
    private String provideType;

    public LessonHomeworkTask(Context context, TaskListener<LessonHomeworkResult> listener, String homeworkId, String provideType) {
        super(context, listener, LessonHomeworkResult.class);
        this.homeworkId = homeworkId;
        this.provideType = provideType;
    }

    @Override
    protected void addParam(List<RequestParam> list) {
        list.add(new RequestParam("homework_id", homeworkId));
        list.add(new RequestParam("provide_type", provideType));
    }

    @Override
    protected String getPath() {
        return PathBuilder.build("lesson/homework", "v1.5.0", "detail");
    }
}
