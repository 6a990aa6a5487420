/*
 * Fetches review questions in pages for the review activity. Each loadQuestions call starts a
 * NewWrongQuestionReviewTask with the subject, filter, start index and amount, and reports back
 * through a ListTaskListener wrapping the given action.
 */
package com.peltaren.uschool.activities.question.questiondetailreview;

import android.content.Context;

import com.zennotor.common.activtiy.questioncontent.BaseQuestionLoader;
import com.zennotor.common.activtiy.questioncontent.QuestionLoader;
import com.zennotor.common.activtiy.questionlist.ListTaskListener;
import com.zennotor.common.model.ChoiceQuestion;
import com.peltaren.uschool.task.student.wrong.review.NewWrongQuestionReviewTask;

import java.util.List;

public class ReviewContentLoader extends BaseQuestionLoader<ChoiceQuestion> {
    /**
     * Holds only the most recent task, so cancelTask cancels that one; before the first load it is
     * null and cancelling does nothing.
     */
    private NewWrongQuestionReviewTask task;
    /**复习标志*/
    private int filterFlag;

    /**科目ID*/
    private int subjectId;

    public ReviewContentLoader(List<ChoiceQuestion> questions, int startIndex, Context context, QuestionLoader.LoadListener listener, int filterFlag, int subjectId) {
        super(questions, startIndex, context, listener, false, false);
        this.filterFlag = filterFlag;
        this.subjectId = subjectId;
    }

    @Override
    protected void loadQuestions(int startIndex, int amountToLoad, ListTaskListener.IAction action) {
        // The param takes subjectId before filterFlag, the reverse of this constructor's order.
        task = new NewWrongQuestionReviewTask(
                context,
                new ListTaskListener<>(
                        action
                ),
                new NewWrongQuestionReviewTask.WrongQuestionContentParam(subjectId,filterFlag,startIndex,amountToLoad)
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
