/*
 * Requests the study report's knowledge list and builds its form parameters from the map given to
 * the constructor. The base list task receives the context, listener, result class and map.
 * addParam reads five keys from the map, and getPath names the knowledgeList endpoint.
 */
package com.peltaren.uschool.task.student.studyreport.knowledgelist;

import com.hq.hqlib.util.PathBuilder;
import android.content.Context;

import com.hq.hqlib.task.TaskListener;
import com.hq.hqlib.net.RequestParam;
import com.zennotor.common.activtiy.basemodule.baselist.baselist.BaseListTask;

import java.util.List;
import java.util.Map;

/**
 * 学情数据列表异步Task
 */
public class KnowledgeProficiencyTask extends BaseListTask {
    /**
     * Each value is cast to String, so an entry of any other type throws ClassCastException, and a
     * missing key passes null to RequestParam.
     */
    @Override
    protected void addParam(List params, Map paramMap) {
        params.add(new RequestParam("period_type", (String) paramMap.get("period_type")));
        params.add(new RequestParam("period_value", (String) paramMap.get("period_value")));
        params.add(new RequestParam("subject_id", (String) paramMap.get("subject_id")));
        params.add(new RequestParam("type", (String) paramMap.get("type")));
        params.add(new RequestParam("stage", (String) paramMap.get("stage")));
    }

    public KnowledgeProficiencyTask(Context context, TaskListener listener, Class clz, Map paramMap) {
        super(context, listener, clz, paramMap);
    }

    @Override
    protected String getPath() {
        // The path joins the study report module, version v1.7.0 and the knowledgeList action.
        return PathBuilder.build("student/studyreport", "v1.7.0", "knowledgeList");
    }
}
