/*
 * Searches knowledge points for a stage, subject and city, and reads the reply as KnowledgeResult.
 * All values come from a KnowledgeTaskParams object, and the major type is normalized before it is
 * sent.
 */
package com.peltaren.uschool.task.practice;

import android.content.Context;

import com.hq.hqlib.task.TaskListener;
import com.hq.hqlib.util.PathBuilder;
import com.hq.hqlib.net.RequestParam;
import com.peltaren.uschool.model.practice.KnowledgeResult;
import com.peltaren.uschool.model.practice.KnowledgeTaskParams;
import com.peltaren.uschool.net.LegacyHttpTask;

import java.util.List;

/**
 * Description: 根据科目和年级获取知识点
 */
public class KnowledgeListTask extends LegacyHttpTask<KnowledgeResult> {

    /**
     * It must be non-null when addParam runs; its getters are called with no check.
     */
    private KnowledgeTaskParams params;

    public KnowledgeListTask(Context context, TaskListener<KnowledgeResult> taskListener, KnowledgeTaskParams params) {
        super(context, taskListener, KnowledgeResult.class);
        this.params = params;
    }

    @Override
    protected void addParam(List<RequestParam> paramList) {
        paramList.add(new RequestParam("stage", params.getStage()));
        paramList.add(new RequestParam("subject_id", params.getSubject_id()));
        paramList.add(new RequestParam("city", params.getCity()));
        // The major type is not sent as it is; it passes through getRightMajorType first.
        paramList.add(new RequestParam("major_type", getRightMajorType(params.getMajor_type())));
    }

    /**
     * Because equals is called on the literals, a null majorType gives no exception and falls back
     * to "0". For example, "2" gives "2", and "3" or " 1" gives "0".
     */
    private String getRightMajorType(String majorType){
        // only "0", "1" and "2" are passed through; anything else falls back to "0"
        if ("0".equals(majorType) ||
                "1".equals(majorType)||"2".equals(majorType)){
            return majorType;
        } else {
            return "0";
        }
    }

    @Override
    protected String getPath() {
        return PathBuilder.build("student/practice/knowledge", "v1.0.0", "search");
    }
}
