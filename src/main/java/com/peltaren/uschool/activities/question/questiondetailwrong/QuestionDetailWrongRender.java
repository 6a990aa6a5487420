/*
 * Draws one wrong-question page, with a header showing mastery and last answer time and a mask
 * over the analysis until the user asks for it. The question and subject id travel through the
 * fragment arguments. The question's showAnalysis flag decides visibility. The mask's button sets
 * that flag, and updateAnalysisVisibility switches the mask, the analysis and the answer state
 * together. This happens both when the mask is first inflated and after each tap.
 */
package com.peltaren.uschool.activities.question.questiondetailwrong;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennotor.common.activtiy.questioncontent.BaseChoiceRender;
import com.zennotor.common.model.ChoiceQuestion;
import com.zennotor.common.utils.TimeUtils;
import com.peltaren.uschool.R;

public class QuestionDetailWrongRender extends BaseChoiceRender {
    private String subjectId;
    public static QuestionDetailWrongRender newInstance(ChoiceQuestion question,String subjectId) {
        QuestionDetailWrongRender render = new QuestionDetailWrongRender();
        Bundle args = new Bundle();
        args.putParcelable("question", question);
        args.putString("subjectId", subjectId);
        render.setArguments(args);
        return render;
    }

    @Override
    protected void onCreateRender() {
        // Without arguments, the fields keep their defaults.
        if (getArguments() != null) {
            question = getArguments().getParcelable("question");
            subjectId = getArguments().getString("subjectId");
        }
    }

    @Override
    protected void onRootViewCreated(View rootView) {
        // Unlike the review render, this page also sets up the custom container that holds the
        // mask.
        initHeader(rootView);
        initCustomContainer(rootView);
    }

    @Override
    protected void onHeaderContainerReady(FrameLayout headerContainer) {
        View view = View.inflate(getContext(), R.layout.childview_question_detail_wrong_header, headerContainer);
        ImageView iconGetedTag = (ImageView) view.findViewById(R.id.icon_geted_tag);
        TextView textGetedTag = (TextView) view.findViewById(R.id.text_geted_tag);
        TextView textTimeTag = (TextView) view.findViewById(R.id.text_time_tag);
        bindHeader(iconGetedTag, textGetedTag, textTimeTag);
    }

    private void bindHeader(ImageView iconGetedTag, TextView textGetedTag, TextView textTimeTag) {
        int getedTagRes;
        String text;
        // A master state of "1" picks the answered icon and label, and any other value picks the
        // not-reviewed pair. getMasterState must not be null, because equals is called on it.
        if (question.getMasterState().equals("1")) {
            getedTagRes = R.drawable.icon_havegeted;
            text = "已答对";
        } else {
            getedTagRes = R.drawable.icon_ungeted;
            text = "未复习";
        }
        iconGetedTag.setImageResource(getedTagRes);

        textGetedTag.setText(text);

        // The last answer time is formatted by TimeUtils.formatDate.
        textTimeTag.setText(TimeUtils.formatDate(question.getLastDidTime()));
    }

    @Override
    protected void onCustomContainerReady(final FrameLayout customContainer) {
        View view = View.inflate(getContext(), R.layout.childview_question_detail_wrong_footer_mask, customContainer);
        View detailBtn = view.findViewById(R.id.detail_button);
        detailBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is stored on the question object, not only in the view.
                question.setShowAnalysis(true);
                updateAnalysisVisibility(customContainer);
            }
        });
        // Called once here so a question whose flag is already set opens without the mask.
        updateAnalysisVisibility(customContainer);
    }

    /**
     * 已查看解析时隐藏遮罩并显示解析，否则显示遮罩
     */
    private void updateAnalysisVisibility(FrameLayout customContainer) {
        // answerState 3 goes with the shown analysis and 1 with the mask, and refreshOptionHeaders
        // redraws the options from it.
        if (question.isShowAnalysis()) {
            customContainer.setVisibility(View.GONE);
            detailContainer.setVisibility(View.VISIBLE);
            answerState = 3;
        } else {
            detailContainer.setVisibility(View.GONE);
            customContainer.setVisibility(View.VISIBLE);
            answerState = 1;
        }

        refreshOptionHeaders();
    }
}
