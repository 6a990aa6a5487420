/*
 * Supplies report questions to the paged question screen by running a GetPracticeAnalyzeDataTask
 * for each page the base loader asks for. Each task uses the practice id, type and origin type
 * given at construction. The base class decides when loadData runs; this class builds and starts
 * the task and keeps it so that cancelTask can stop it.
 */
package com.peltaren.uschool.activities.question.questiondetailreport;

import android.content.Context;

import com.zennotor.common.activtiy.questionlist.ListTaskListener;
import com.zennotor.common.activtiy.questioncontent.BaseQuestionLoader;
import com.zennotor.common.activtiy.questioncontent.QuestionLoader;
import com.zennotor.common.model.ChoiceQuestion;
import com.peltaren.uschool.task.student.GetPracticeAnalyzeDataTask;

import java.util.List;

public class QuestionDetailReportLoader extends BaseQuestionLoader<ChoiceQuestion> {
    private GetPracticeAnalyzeDataTask task;
    private String practiceId;
    private int type;
    private String fromType;

    public QuestionDetailReportLoader(List<ChoiceQuestion> studentAnswers, int startPosition, Context context,
                                      QuestionLoader.LoadListener listener, String practiceId, int type, String fromType) {
        super(studentAnswers, startPosition, context, listener);
        this.practiceId = practiceId;
        this.type = type;
        this.fromType = fromType;
        // Sets cachedCount and the two base-class counts to 100; the activity reads cachedCount
        // from a throwaway instance to offset its first page.
        cachedCount = preLoadLastCount = onceLoadCount = 100;
    }

    @Override
    protected void loadData(int page, int countPerPage, ListTaskListener.IAction listener) {
        // Each call replaces task, so cancelTask stops only the most recent request.
        task = new GetPracticeAnalyzeDataTask(context,
                new ListTaskListener<>(listener),
                new GetPracticeAnalyzeDataTask.GetPracticeAnalyzeDataParam(practiceId, type, page, countPerPage), fromType);
        task.execute();
    }

    @Override
    public void cancelTask() {
        if (task != null) {
            task.cancel();
        }
    }
    /**
     * Public so the activity can read it; it is assigned only in the constructor.
     */
    public int cachedCount;

}
