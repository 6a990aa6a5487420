/*
 * Requests the detail of one classroom. getPath names the classroom detail endpoint and addParam
 * adds the single classroom id, and the reply is declared to the base task as SchoolDetailResult.
 */
package com.peltaren.uschool.task.schooldetail;

import com.hq.hqlib.util.PathBuilder;
import android.content.Context;

import com.hq.hqlib.task.TaskListener;
import com.hq.hqlib.net.RequestParam;
import com.peltaren.uschool.model.schooldetail.SchoolDetailResult;
import com.peltaren.uschool.net.LegacyHttpTask;

import java.util.List;

public class SchoolDetailTask extends LegacyHttpTask<SchoolDetailResult> {
    private String classroomId;

    public SchoolDetailTask(Context context, TaskListener listener, String classroomId) {
        super(context, listener, SchoolDetailResult.class);
        this.classroomId = classroomId;
    }

    @Override
    protected String getPath() {
        return PathBuilder.build("classroom", "v1.1.0", "detail");
    }

    @Override
    protected void addParam(List<RequestParam> params) {
        // The id is added exactly as passed to the constructor, with no check for null or empty.
        params.add(new RequestParam("classroom_id", classroomId));
    }
}
