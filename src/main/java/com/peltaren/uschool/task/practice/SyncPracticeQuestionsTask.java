/*
 * Starts synchronized practice for one chapter of one textbook and fetches its questions as a
 * PracticeQuestionListResult. Both ids are ints and are sent as decimal text.
 */
package com.peltaren.uschool.task.practice;

import android.content.Context;

import com.hq.hqlib.task.TaskListener;
import com.hq.hqlib.util.PathBuilder;
import com.hq.hqlib.net.RequestParam;
import com.peltaren.uschool.model.apiresult.PracticeQuestionListResult;
import com.peltaren.uschool.net.LegacyHttpTask;

import java.util.List;

public class SyncPracticeQuestionsTask extends LegacyHttpTask<PracticeQuestionListResult> {
    private int chapter_id;
    private int textbook_id;

    /**
     * 同步练习开始
     * @param context 上下文对象
     * @param taskListener 任务回调
     */
    public SyncPracticeQuestionsTask(Context context, TaskListener<PracticeQuestionListResult> taskListener, int chapter_id, int textbook_id) {
        super(context, taskListener, PracticeQuestionListResult.class);
        this.chapter_id = chapter_id;
        this.textbook_id = textbook_id;
    }

    @Override
    protected void addParam(List<RequestParam> paramList) {
        // String.valueOf turns each int into its decimal text, for example chapter 7 becomes "7".
        paramList.add(new RequestParam("chapter_id", String.valueOf(chapter_id)));
        paramList.add(new RequestParam("textbook_id", String.valueOf(textbook_id)));
    }

    @Override
    protected String getPath() {
        // This path sits under the same "synchro" base as ChaptersTask, but uses the "start"
        // action.
        return PathBuilder.build("student/practice/synchro", "v1.3.0",
                "start");
    }
}
