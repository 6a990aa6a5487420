/*
 * Stacks a top divider, a padded row with an 18 dp icon before a title, and a bottom divider.
 * line() creates both dividers as GONE. setImageTitleData sets the title and icon and shows each
 * divider only when asked.
 */
package com.zennotor.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Title row with an icon before the title and optional divider lines above and below. */
public class ChangeLessonBoardTitleView extends LinearLayout {

    private final ImageView iconView;
    private final TextView titleView;
    private final View topLine;
    private final View bottomLine;

    public ChangeLessonBoardTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        topLine = line(context);
        addView(topLine, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        int pad = ConfirmDialog.dp(context, 12);
        row.setPadding(pad, pad, pad, pad);
        iconView = new ImageView(context);
        // 18 dp at density 3 is 54 px for both icon width and height.
        int size = ConfirmDialog.dp(context, 18);
        LayoutParams iconParams = new LayoutParams(size, size);
        // The gap between icon and title is half the 12 dp row padding.
        iconParams.rightMargin = pad / 2;
        row.addView(iconView, iconParams);
        titleView = new TextView(context);
        titleView.setTextSize(15);
        titleView.setTextColor(0xFF333333);
        row.addView(titleView);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        bottomLine = line(context);
        addView(bottomLine, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
    }

    /**
     * Returns a grey divider, one pixel high where it is added, hidden by default. A row never
     * given data therefore shows no lines.
     */
    private static View line(Context context) {
        View line = new View(context);
        line.setBackgroundColor(0xFFE5E5E5);
        line.setVisibility(GONE);
        return line;
    }

    public void setImageTitleData(String title, boolean showTopLine, boolean showBottomLine, int iconRes) {
        titleView.setText(title);
        // iconRes must be a drawable resource id. setImageResource loads it right away.
        iconView.setImageResource(iconRes);
        topLine.setVisibility(showTopLine ? VISIBLE : GONE);
        bottomLine.setVisibility(showBottomLine ? VISIBLE : GONE);
    }
}
