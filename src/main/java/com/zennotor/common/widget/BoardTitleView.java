/*
 * Builds a vertical title block in code: a padded row holding title, sub title and right text,
 * with a thin divider below it. setLineTitleData fills all three texts and switches the sub title
 * and divider on or off. The divider stays hidden until that call asks for it.
 */
package com.zennotor.common.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Board title row: title, optional sub title, a text at the right, and an optional bottom line. */
public class BoardTitleView extends LinearLayout {

    private final TextView titleView;
    private final TextView subTitleView;
    private final TextView rightView;
    private final View line;

    public BoardTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        // ConfirmDialog.dp turns 12 dp into pixels, e.g. 24 px at density 2. Half of that (12 px)
        // is the gap before the sub title.
        int pad = ConfirmDialog.dp(context, 12);
        row.setPadding(pad, pad, pad, pad);
        titleView = text(context, 15, 0xFF333333);
        row.addView(titleView);
        subTitleView = text(context, 12, 0xFF999999);
        subTitleView.setPadding(pad / 2, 0, 0, 0);
        // Zero width with weight 1 makes the sub title fill all space between title and right
        // text, which pushes the right text to the row's end.
        row.addView(subTitleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        rightView = text(context, 13, 0xFF999999);
        row.addView(rightView);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        line = new View(context);
        line.setBackgroundColor(0xFFE5E5E5);
        // Height 1 is one raw pixel, not 1 dp.
        addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
        line.setVisibility(GONE);
    }

    private static TextView text(Context context, int sp, int color) {
        TextView view = new TextView(context);
        view.setTextSize(sp);
        view.setTextColor(color);
        return view;
    }

    public void setLineTitleData(String title, String subTitle, String rightText, boolean showBottomLine) {
        titleView.setText(title);
        subTitleView.setText(subTitle);
        // An empty sub title becomes INVISIBLE, not GONE, so it keeps its weighted space and the
        // right text stays at the right edge.
        subTitleView.setVisibility(TextUtils.isEmpty(subTitle) ? INVISIBLE : VISIBLE);
        rightView.setText(rightText);
        line.setVisibility(showBottomLine ? VISIBLE : GONE);
    }
}
