/*
 * Renders one choice question of the report as a fragment page, adding a header with the practice
 * title and the question's number out of the total. newInstance stores the question, display
 * index, total, title, subject and stage in the fragment arguments. onCreateRender copies them
 * into the base fields and into this class's fields. Practice clicks reported by the base class
 * open QuestionDetailPracticeActivity with this page's subject and stage.
 */
package com.peltaren.uschool.activities.question.questiondetailreport;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zennotor.common.activtiy.basemodule.base.BaseActivity2;
import com.zennotor.common.activtiy.questioncontent.BaseChoiceRender;
import com.zennotor.common.model.ChoiceQuestion;
import com.peltaren.uschool.R;
import com.peltaren.uschool.activities.question.questiondetailpractice.QuestionDetailPracticeActivity;

public class QuestionDetailReportRender extends BaseChoiceRender {

    private String subjectId;
    private String stage;
    private String title;

    /**
     * The position passed here is the activity's offset plus the pager position, not the raw pager
     * index.
     */
    public static QuestionDetailReportRender newInstance(ChoiceQuestion question, int position, int totalCount, String title,
                                                         String subjectId, String stage) {
        QuestionDetailReportRender fragment = new QuestionDetailReportRender();
        Bundle args = new Bundle();
        args.putParcelable("question", question);
        args.putInt("pagePosition", position);
        args.putInt("totalAmount", totalCount);
        args.putString("mTitle", title);
        args.putString("subjectId", subjectId);
        args.putString("stage", stage);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onCreateRender() {
        // With no arguments, question, position and total keep their base-class values and the
        // three strings stay null.
        if (getArguments() != null) {
            question = getArguments().getParcelable("question");
            position = getArguments().getInt("pagePosition");
            total = getArguments().getInt("totalAmount");
            title = getArguments().getString("mTitle");
            subjectId = getArguments().getString("subjectId");
            stage = getArguments().getString("stage");
        }
    }

    @Override
    protected void onInflated() {
        super.onInflated();
    }

    @Override
    protected void onRootViewCreated(View rootView) {
        initHeader(rootView);
    }

    @Override
    protected void onHeaderContainerReady(FrameLayout headerContainer) {
        // Inflates the review header into the container the base class provides, then fills its
        // title, index and count views.
        View header = View.inflate(getContext(), R.layout.childview_question_detail_review_header, headerContainer);
        TextView titleNameTv = (TextView) header.findViewById(R.id.title_name_tv);
        TextView questionIndexTv = (TextView) header.findViewById(R.id.quiz_index);
        TextView questionCountTv = (TextView) header.findViewById(R.id.quiz_count);
        bindHeader(titleNameTv, questionIndexTv, questionCountTv);
    }

    /**
     * Shows a one-based number: position 0 displays as "1", next to the total. A null title shows
     * as empty text.
     */
    private void bindHeader(TextView titleName, TextView questionIndex, TextView questionCount) {
        titleName.setText(title);
        questionIndex.setText(position + 1 + "");
        questionCount.setText(total + "");
    }

    /**
     * Forwards the clicked practice id and title with this page's subject and stage, and passes
     * the BaseActivity2 given by the base class through as the listener.
     */
    @Override
    protected void onPracticeClick(String practiceId, String practiceTitle, BaseActivity2 listener) {
        QuestionDetailPracticeActivity.startRecommendPractice(
                subjectId,
                practiceId,
                stage,
                practiceTitle,
                listener,
                true
        );
    }


}
