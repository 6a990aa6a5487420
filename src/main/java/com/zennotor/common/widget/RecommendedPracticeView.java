/*
 * Lays out one horizontal row in code: a title that takes all spare width, then the difficulty
 * text and a 12dp-high StarRatingBar. Each setter pushes its value straight into its child view;
 * only the title is also kept in a field so it can be read back.
 */
package com.zennotor.common.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/** One recommended practice under a question: knowledge point, difficulty text and level stars. */
public class RecommendedPracticeView extends LinearLayout {

    private final TextView titleView;
    private final TextView degreeView;
    private final StarRatingBar levelView;
    private String knowledgePointTitle;

    public RecommendedPracticeView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = ConfirmDialog.dp(context, 12);
        setPadding(pad, pad, pad, pad);
        titleView = new TextView(context);
        titleView.setTextSize(14);
        titleView.setTextColor(0xFF333333);
        // Width 0 with weight 1 makes the title absorb the remaining width, which pushes the
        // degree text and the stars to the right end.
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        degreeView = new TextView(context);
        degreeView.setTextSize(12);
        degreeView.setTextColor(0xFF999999);
        degreeView.setPadding(pad / 2, 0, pad / 2, 0);
        addView(degreeView);
        levelView = new StarRatingBar(context, null);
        addView(levelView, new LayoutParams(LayoutParams.WRAP_CONTENT, ConfirmDialog.dp(context, 12)));
    }

    public String getKnowledgePointTitle() {
        return knowledgePointTitle;
    }

    /**
     * The title is stored exactly as given, null included, so the getter returns this value rather
     * than the TextView's text.
     */
    public void setKnowledgePointTitle(String title) {
        knowledgePointTitle = title;
        titleView.setText(title);
    }

    public void setDifficultyDegree(String degree) {
        degreeView.setText(degree);
    }

    public void setDifficultyLevel(float level) {
        levelView.setCurrentRate(level);
    }
}
