/*
 * Shows one choice question as a page with a header for the session title and the question's
 * 1-based position out of the total. newInstance packs the question, total, position and title
 * into an arguments bundle, and onCreateRender unpacks them into the base class's fields. Answer
 * feedback is turned off, and updateStatus sets the answer state from the question's done flag and
 * answer. It refreshes the option headers without animation on first display and with animation
 * after a click.
 */
package com.peltaren.uschool.activities.question.questiondetailpractice;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zennotor.common.activtiy.questioncontent.BaseChoiceRender;
import com.zennotor.common.model.ChoiceQuestion;
import com.peltaren.uschool.R;

public class QuestionDetailPracticeRender extends BaseChoiceRender {

    private String title;

    public static QuestionDetailPracticeRender newInstance(ChoiceQuestion question, int total, int position, String title) {
        QuestionDetailPracticeRender render = new QuestionDetailPracticeRender();
        Bundle bundle = new Bundle();
        bundle.putParcelable("question", question);
        bundle.putInt("totalAmount", total);
        bundle.putInt("pagePosition", position);
        bundle.putString("mTitle", title);
        render.setArguments(bundle);
        return render;
    }

    @Override
    protected void onCreateRender() {
        // Without arguments the base fields keep their defaults.
        if (getArguments() != null) {
            question = getArguments().getParcelable("question");
            total = getArguments().getInt("totalAmount");
            position = getArguments().getInt("pagePosition");
            title = getArguments().getString("mTitle");
        }
    }

    @Override
    protected void onInflated() {
        // Turning answer display off keeps the correct option hidden while practising.
        showAnswer = false;
    }

    @Override
    protected void onRootViewCreated(View root) {
        initHeader(root);
    }

    @Override
    protected void onHeaderContainerReady(FrameLayout headerContainer) {
        View header = View.inflate(getContext(), R.layout.childview_question_detail_review_header, headerContainer);
        TextView title = (TextView) header.findViewById(R.id.title_name_tv);
        TextView quizIndex = (TextView) header.findViewById(R.id.quiz_index);
        TextView quizCount = (TextView) header.findViewById(R.id.quiz_count);
        bindHeader(title, quizIndex, quizCount);
    }

    private void bindHeader(TextView title, TextView quizIndex, TextView quizCount) {
        title.setText(this.title);
        // The position is zero-based, so page 0 shows "1".
        quizIndex.setText(position + 1 + "");
        quizCount.setText(total + "");
    }

    @Override
    protected void onViewReady(View root) {
        bindOptionClicks();
        updateStatus(false);
    }

    @Override
    protected void onAfterOptionClick() {
        updateStatus(true);
    }

    private void updateStatus(boolean animate) {
        // 1: not answered yet, 4: answered
        if (!question.isHaveDonePractice() && TextUtils.isEmpty(question.getYourAnswer())) {
            answerState = 1;
        } else {
            answerState = 4;
        }
        updateOptionHeaders(animate);
    }
}
