/*
 * Fetches wrong-answer questions in pages for the viewing activity. Each loadQuestions call starts
 * a NewWrongQuestionContentTask with the subject, filter, start index and amount, and reports back
 * through a ListTaskListener wrapping the given action.
 */
package com.peltaren.uschool.activities.question.questiondetailwrong;

import android.content.Context;

import com.zennotor.common.activtiy.questioncontent.BaseQuestionLoader;
import com.zennotor.common.activtiy.questioncontent.QuestionLoader;
import com.zennotor.common.activtiy.questionlist.ListTaskListener;
import com.zennotor.common.model.ChoiceQuestion;
import com.peltaren.uschool.task.student.wrong.detail.NewWrongQuestionContentTask;

import java.util.List;

public class WrongContentLoader extends BaseQuestionLoader<ChoiceQuestion> {
    /**
     * Holds only the most recent task, so cancelTask cancels that one; before the first load it is
     * null and cancelling does nothing.
     */
    private NewWrongQuestionContentTask task;
    /**复习标志*/
    private int filterFlag;

    /**科目ID*/
    private int subjectId;

    public WrongContentLoader(List<ChoiceQuestion> questions, int startIndex, Context context, QuestionLoader.LoadListener listener, int filterFlag, int subjectId) {
        super(questions, startIndex, context, listener, false, false);
        this.filterFlag = filterFlag;
        this.subjectId = subjectId;
    }

    @Override
    protected void loadQuestions(int startIndex, int amountToLoad, ListTaskListener.IAction action) {
        // The param takes subjectId before filterFlag, the reverse of this constructor's order.
        task = new NewWrongQuestionContentTask(
                context,
                new ListTaskListener<>(
                        action
                ),
                new NewWrongQuestionContentTask.WrongQuestionContentParam(subjectId,filterFlag,startIndex,amountToLoad)
        );
        task.execute();
    }

    @Override
    public void cancelTask() {
        if (task != null) {
            task.cancel();
        }
    }
}
