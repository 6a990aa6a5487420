/*
 * Builds the request for the star-teacher list, whose reply is parsed into `StarTeacherResult`.
 * `addParam` copies the seven string fields of the caller's `Param` into request parameters
 * without changing them. `start` and `count` select the page that is requested.
 */
package com.peltaren.uschool.task.student.teacher.teacher;

import android.content.Context;

import com.hq.hqlib.task.TaskListener;
import com.hq.hqlib.net.RequestParam;
import com.hq.hqlib.util.PathBuilder;
import com.peltaren.uschool.net.LegacyHttpTask;

import java.util.List;

/**
 * 明星老师
 */
@SuppressWarnings("unchecked")
public class StarTeacherTask extends LegacyHttpTask<StarTeacherResult> {

    /**
     * Read in `addParam`, so it must be non-null before the request is built.
     */
    private Param param;

    public StarTeacherTask(Context context,
                           TaskListener<StarTeacherResult> taskListener,
                           Param param
                           ) {
        super(context, taskListener, StarTeacherResult.class);
        this.param = param;
    }

    @Override
    protected void addParam(List<RequestParam> param) {
        param.add(new RequestParam("longitude", this.param.longitude));
        param.add(new RequestParam("latitude", this.param.latitude));
        param.add(new RequestParam("stage", this.param.stage));
        param.add(new RequestParam("grade", this.param.grade));
        param.add(new RequestParam("start", this.param.start));
        param.add(new RequestParam("count", this.param.count));
        param.add(new RequestParam("type", this.param.type));
    }

    @Override
    protected String getPath() {
        return PathBuilder.build("student/teacher", "v1.3.11", "star");
    }

    /**
     * A plain holder with no constructor: the caller fills the public fields, and any field left
     * unset is passed on as null.
     */
    public static class Param {
        public String longitude;//经度
        public String latitude;//纬度
        public String stage;
        public String grade;
        public String start;
        public String count;
        public String type;
    }

}
