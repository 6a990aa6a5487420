/*
 * Starts knowledge-point practice and fetches its questions and answers as a
 * PracticeQuestionListResult. The knowledge point's type and id, plus stage and subject, are all
 * sent in the request.
 */
package com.peltaren.uschool.task.practice;

import android.content.Context;

import com.hq.hqlib.task.TaskListener;
import com.hq.hqlib.util.PathBuilder;
import com.hq.hqlib.net.RequestParam;
import com.peltaren.uschool.model.apiresult.PracticeQuestionListResult;
import com.peltaren.uschool.net.LegacyHttpTask;

import java.util.List;

/**
 *
 * Description: 知识点开始 获取练习题目、答案
 */
public class KnowledgeQuestionTask extends LegacyHttpTask<PracticeQuestionListResult> {

    /**
     * Kept as an int and sent as decimal text, for example 1 becomes "1".
     */
    private int type;
    private String id;
    private String stage;
    private String subject_id;

    /**
     * @param context      上下文对象
     * @param taskListener 任务回调
     * @param type         知识点类型
     * @param id           知识点 id
     */
    public KnowledgeQuestionTask(Context context, TaskListener<PracticeQuestionListResult> taskListener, int type, String id, String stage, String subject_id) {
        // The constructor takes stage before subject_id, so callers must pass the two strings in
        // that order.
        super(context, taskListener, PracticeQuestionListResult.class);
        this.type = type;
        this.id = id;
        this.subject_id = subject_id;
        this.stage = stage;
    }

    @Override
    protected void addParam(List<RequestParam> paramList) {
        // The id, stage and subject are added as they are, with no null check.
        paramList.add(new RequestParam("type", String.valueOf(type)));
        paramList.add(new RequestParam("id", id));
        paramList.add(new RequestParam("stage", stage));
        paramList.add(new RequestParam("subject_id", subject_id));
    }

    @Override
    protected String getPath() {
        return PathBuilder.build("student/practice/knowledge", "v1.3.0",
                "start");
    }
}
