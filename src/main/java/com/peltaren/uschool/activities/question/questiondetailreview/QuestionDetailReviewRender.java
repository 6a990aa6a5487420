/*
 * Draws one page of the review. newInstance packs the question, total and page index into the
 * fragment arguments, and onCreateRender unpacks them. The header shows a fixed title with a
 * one-based index over the total. The question's done flag decides whether the analysis shows and
 * how the options respond, both when the view is first ready and after every option click.
 */
package com.peltaren.uschool.activities.question.questiondetailreview;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zennotor.common.activtiy.questioncontent.BaseChoiceRender;
import com.zennotor.common.model.ChoiceQuestion;
import com.peltaren.uschool.R;

public class QuestionDetailReviewRender extends BaseChoiceRender {
    public static QuestionDetailReviewRender newInstance(ChoiceQuestion question, int total, int position) {
        QuestionDetailReviewRender render = new QuestionDetailReviewRender();
        Bundle args = new Bundle();
        args.putParcelable("question", question);
        args.putInt("totalAmount", total);
        args.putInt("pagePosition", position);
        render.setArguments(args);
        return render;
    }

    @Override
    protected void onCreateRender() {
        // Without arguments, the inherited fields keep their defaults.
        if (getArguments() != null) {
            question = getArguments().getParcelable("question");
            total = getArguments().getInt("totalAmount");
            position = getArguments().getInt("pagePosition");
        }
    }

    @Override
    protected void onRootViewCreated(View rootView) {
        initHeader(rootView);
    }

    @Override
    protected void onHeaderContainerReady(FrameLayout headerContainer) {
        View header = View.inflate(getContext(), R.layout.childview_question_detail_review_header, headerContainer);
        TextView titleName = (TextView) header.findViewById(R.id.title_name_tv);
        TextView quizIndex = (TextView) header.findViewById(R.id.quiz_index);
        TextView quizCount = (TextView) header.findViewById(R.id.quiz_count);
        bindHeader(titleName, quizIndex, quizCount);
    }

    private void bindHeader(TextView titleName, TextView quizIndex, TextView quizCount) {
        titleName.setText("错题复习");
        // 1 + position is added as ints before the string concatenation, so position 4 shows "5".
        quizIndex.setText(1 + position + "");
        quizCount.setText(total + "");
    }

    @Override
    protected void onViewReady(View contentView) {
        bindOptionClicks();

        updateStatus();
    }

    @Override
    protected void onAfterOptionClick() {
        updateStatus();
    }

    /**
     * 已做过的题显示解析，否则隐藏解析并允许作答
     */
    private void updateStatus() {
        // answerState is 3 for a done question and 1 otherwise, and refreshOptionHeaders redraws
        // the options from it.
        if (question.isHaveDonePractice()) {
            detailContainer.setVisibility(View.VISIBLE);
            answerState = 3;
        } else {
            detailContainer.setVisibility(View.GONE);
            answerState = 1;
        }

        refreshOptionHeaders();
    }
}
