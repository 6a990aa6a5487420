/*
 * Lays out two children, found by the ids answer_charactor and answer_content, side by side: the
 * marker first, then the content right after it. Measuring is left to LinearLayout; only placement
 * changes. When the content is shorter than the marker, both are centred vertically; otherwise
 * both sit at the top.
 */
package com.peltaren.uschool.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.peltaren.uschool.R;

public class AlignableSelectionAnswerView extends LinearLayout {


    @Override
    protected void onLayout(boolean isChanged, int l, int t, int r, int b) {
        // Decided again on every layout pass from the current measured heights, so changing the
        // content text can switch between the two modes.
        boolean isShort = isContentShorter();
        if (isShort) {
            layoutCentered(isChanged, l, t, r, b);
        } else {
            layoutTopAligned(isChanged, l, t, r, b);
        }
    }

    private void layoutCentered(boolean isChanged, int l, int t, int r, int b) {
        // Child coordinates are relative to this view, so x starts at its left edge; padding is
        // not applied.
        int left = 0;
        final View answerCharactorTextView = findViewById(
            R.id.answer_charactor);
        // With a view height of 60, a marker of 40 and content of 30, the marker's top is (60 -
        // 40) / 2 = 10 and the content's top is (60 - 30) / 2 = 15.
        int top = (getMeasuredHeight() - answerCharactorTextView.getMeasuredHeight())
            / 2;
        answerCharactorTextView.layout(left, top, left
            + answerCharactorTextView.getMeasuredWidth(),
            top + answerCharactorTextView.getMeasuredHeight());

        // The content starts exactly where the marker ends, with no gap.
        left += answerCharactorTextView.getMeasuredWidth();
        final View answerContentTextView = findViewById(R.id.answer_content);
        top = (getMeasuredHeight() - answerContentTextView.getMeasuredHeight())
            / 2;
        answerContentTextView.layout(left, top, left
            + answerContentTextView.getMeasuredWidth(),
            top + answerContentTextView.getMeasuredHeight());
    }

    /**
     * Used when the content is as tall as the marker or taller, so both line up at y = 0.
     */
    private void layoutTopAligned(boolean isChanged, int l, int t, int r, int b) {
        int left = 0;
        int top = 0;
        final View answerCharactorTextView = findViewById(R.id.answer_charactor);
        answerCharactorTextView.layout(left, top, left + answerCharactorTextView.getMeasuredWidth(),
            top + answerCharactorTextView.getMeasuredHeight());

        left += answerCharactorTextView.getMeasuredWidth();
        final View answerContentTextView = findViewById(R.id.answer_content);
        answerContentTextView.layout(left, top, left + answerContentTextView.getMeasuredWidth(),
            top + answerContentTextView.getMeasuredHeight());
    }

    private boolean isContentShorter() {
        final View answerCharactorTextView =
            findViewById(R.id.answer_charactor);
        final View answerContentTextView = findViewById(R.id.answer_content);
        // Strictly less than, so equal heights take the top-aligned path.
        return answerContentTextView.getMeasuredHeight() < answerCharactorTextView
            .getMeasuredHeight();
    }

    protected AlignableSelectionAnswerView() {
        super(null);
    }

    public AlignableSelectionAnswerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
