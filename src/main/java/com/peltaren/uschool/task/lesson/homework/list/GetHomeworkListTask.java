/*
 * Requests the homework list for one course lesson through the legacy HTTP task base. The lesson
 * id is sent as the single course_lesson_id parameter, and the reply is parsed into
 * HRGetHomeworkList.
 */
package com.peltaren.uschool.task.lesson.homework.list;

import com.hq.hqlib.util.PathBuilder;
import android.content.Context;

import com.hq.hqlib.task.TaskListener;
import com.hq.hqlib.net.RequestParam;
import com.peltaren.uschool.net.LegacyHttpTask;

import java.util.List;

public class GetHomeworkListTask extends LegacyHttpTask<HRGetHomeworkList> {

    /**
     * Replaced by the constructor argument, so the empty default only matters before construction
     * finishes.
     */
    String id = "";
    public GetHomeworkListTask(final Context context, TaskListener<HRGetHomeworkList> taskListener, String id) {
        super(context, taskListener, HRGetHomeworkList.class);
        this.id = id;
    }

    @Override
    protected String getPath() {
        return PathBuilder.build("lesson/homework", "v1.5.0", "list");
    }

    @Override
    protected void addParam(List<RequestParam> paramList) {
        paramList.add(new RequestParam("course_lesson_id", this.id));
    }

}
