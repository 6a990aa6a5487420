/*
 * Builds the request that fetches the list of subjects and categories, parsed into
 * TeachSubjectResult. The path is fixed and addParam adds no parameters, so the request carries
 * nothing that varies per call.
 */
package com.peltaren.uschool.task.findteacher;

import com.hq.hqlib.util.PathBuilder;
import android.content.Context;

import com.hq.hqlib.task.TaskListener;
import com.hq.hqlib.net.RequestParam;
import com.peltaren.uschool.model.findteacher.TeachSubjectResult;
import com.peltaren.uschool.net.LegacyHttpTask;

import java.util.List;

/**
 * 获取科目和类别
 */
public class GetTeachSubjectTask extends LegacyHttpTask<TeachSubjectResult> {


    public GetTeachSubjectTask(Context context, TaskListener<TeachSubjectResult> listener, Param param) {
        super(context, listener, TeachSubjectResult.class);
    }

    @Override
    protected String getPath() {
        // PathBuilder combines the module "subject/teach", API version "v1.6.0" and action "list"
        // into the request path.
        return PathBuilder.build("subject/teach", "v1.6.0", "list");
    }

    /**
     * The list is left empty, so only whatever the base task adds itself is sent.
     */
    @Override
    protected void addParam(List<RequestParam> list) {

    }

    public static class Param {
        public String grade;
        public String stage;
    }

}
