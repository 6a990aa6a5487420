/*
 * Builds one comment entry in code. A header row holds a 36 dp avatar, a weighted column with the
 * name above the stars, and the date at the right. Below it are three text lines for labels,
 * content and grade plus subject, then a divider. Each setView call copies one Evaluate into these
 * views and loads the avatar with Glide. setBottomSplitLineVisibility switches the divider apart
 * from the data.
 */
package com.zennotor.common.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zennotor.common.model.evaluate.Evaluate;
import com.zennotor.common.utils.TimeUtils;

/** One student comment: avatar, name, date, stars, tags, grade and subject, text, split line. */
public class EvaluateInfoView extends LinearLayout {

    private final ImageView avatarView;
    private final TextView nameView;
    private final TextView dateView;
    private final StarRatingBar starView;
    private final TextView labelsView;
    private final TextView contentView;
    private final TextView courseView;
    private final View splitLine;

    public EvaluateInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int pad = ConfirmDialog.dp(context, 12);
        LinearLayout head = new LinearLayout(context);
        head.setPadding(pad, pad, pad, 0);
        avatarView = new ImageView(context);
        int size = ConfirmDialog.dp(context, 36);
        head.addView(avatarView, new LayoutParams(size, size));
        LinearLayout nameBox = new LinearLayout(context);
        nameBox.setOrientation(VERTICAL);
        nameBox.setPadding(pad, 0, 0, 0);
        nameView = text(context, 14, 0xFF333333);
        nameBox.addView(nameView);
        // Created with null attrs. Its height is fixed at 14 dp by the params below, and the width
        // wraps.
        starView = new StarRatingBar(context, null);
        nameBox.addView(starView, new LayoutParams(LayoutParams.WRAP_CONTENT, ConfirmDialog.dp(context, 14)));
        // The weighted name column takes the free width, which pushes the date to the right edge.
        head.addView(nameBox, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        dateView = text(context, 12, 0xFF999999);
        head.addView(dateView);
        addView(head);
        labelsView = text(context, 12, 0xFF1A9FF2);
        contentView = text(context, 14, 0xFF333333);
        courseView = text(context, 12, 0xFF999999);
        // All three lines get side padding and half the padding above them, stacked in this order.
        for (TextView view : new TextView[]{labelsView, contentView, courseView}) {
            view.setPadding(pad, pad / 2, pad, 0);
            addView(view);
        }
        splitLine = new View(context);
        splitLine.setBackgroundColor(0xFFE5E5E5);
        LayoutParams lineParams = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
        // The top margin keeps the divider a full padding below the last text line.
        lineParams.topMargin = pad;
        addView(splitLine, lineParams);
    }

    private static TextView text(Context context, int sp, int color) {
        TextView view = new TextView(context);
        view.setTextSize(sp);
        view.setTextColor(color);
        return view;
    }

    public void setView(Evaluate evaluate) {
        // When there is no student, name and avatar are left untouched and keep whatever an
        // earlier setView call put there.
        if (evaluate.getStudent() != null) {
            nameView.setText(evaluate.getStudent().getName());
            Glide.with(getContext()).load(evaluate.getStudent().getThumbUrl()).into(avatarView);
        }
        dateView.setText(TimeUtils.formatDate(evaluate.getCreateTime()));
        starView.setCurrentRate(evaluate.getStarLevel());
        // Joins labels with two spaces, e.g. ["patient", "clear"] gives "patient  clear". A null
        // list gives "".
        labelsView.setText(evaluate.getEvaluteLabels() == null ? "" : TextUtils.join("  ", evaluate.getEvaluteLabels()));
        // Reads the text back, so a null list and an empty list both hide the line.
        labelsView.setVisibility(TextUtils.isEmpty(labelsView.getText()) ? GONE : VISIBLE);
        contentView.setText(evaluate.getContent());
        String subject = evaluate.getSubject() == null ? "" : evaluate.getSubject().getName();
        // A grade is followed by one space before the subject. Grade "Grade 3" with no subject
        // gives "Grade 3 "; with neither, the line is empty but still shown.
        courseView.setText((evaluate.getGradeName() == null ? "" : evaluate.getGradeName() + " ") + subject);
    }

    public void setBottomSplitLineVisibility(int visibility) {
        splitLine.setVisibility(visibility);
    }
}
