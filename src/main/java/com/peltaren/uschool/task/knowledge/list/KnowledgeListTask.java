/*
 * Requests the knowledge points of one syllabus, parsed into the tree-shaped KnowledgeListResult.
 * The syllabus id given to the constructor is the only parameter sent.
 */
package com.peltaren.uschool.task.knowledge.list;

import com.hq.hqlib.util.PathBuilder;
import android.content.Context;

import com.hq.hqlib.task.TaskListener;
import com.hq.hqlib.net.RequestParam;
import com.peltaren.uschool.net.LegacyHttpTask;

import java.util.List;

/**
 * 获取知识点列表
 */

public class KnowledgeListTask extends LegacyHttpTask<KnowledgeListResult> {


    /**
     * ID
     */
    private String syllabusId;

    public KnowledgeListTask(Context context, TaskListener<KnowledgeListResult> listener, String syllabusId) {
        super(context, listener, KnowledgeListResult.class);
        this.syllabusId = syllabusId;
    }

    @Override
    protected String getPath() {
        // Module "syllabus", version "v1.5.0", action "knowledgeList".
        return PathBuilder.build("syllabus", "v1.5.0", "knowledgeList");
    }

    @Override
    protected void addParam(List<RequestParam> list) {
        // The key is "syllabus_id", while the field is syllabusId.
        list.add(new RequestParam("syllabus_id", syllabusId));
    }


}
