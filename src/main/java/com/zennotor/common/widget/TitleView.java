/*
 * Builds a horizontal row in code: a small accent bar, a title that takes the remaining width, and
 * a '›' arrow at the right. The constructor creates the child views first and only then applies
 * tv_titleText and tv_showRightBtn, since both write into those views; the setters change the same
 * views later.
 */
package com.zennotor.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennotor.common.R;

/**
 * Section title row: an accent bar, the title and an optional arrow at the right. Title and arrow
 * come from the layout attributes tv_titleText / tv_showRightBtn or from the setters.
 */
public class TitleView extends LinearLayout {

    private final TextView titleView;
    private final TextView rightBtn;

    public TitleView(Context context) {
        this(context, null);
    }

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = ConfirmDialog.dp(context, 12);
        setPadding(pad, pad, pad, pad);
        View bar = new View(context);
        bar.setBackgroundColor(0xFF1A9FF2);
        LayoutParams barParams = new LayoutParams(ConfirmDialog.dp(context, 3), ConfirmDialog.dp(context, 14));
        barParams.rightMargin = ConfirmDialog.dp(context, 8);
        addView(bar, barParams);
        titleView = new TextView(context);
        titleView.setTextSize(16);
        titleView.setTextColor(0xFF333333);
        // Width 0 with weight 1 lets the title absorb all free space, which pushes the arrow to
        // the right edge.
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        rightBtn = new TextView(context);
        rightBtn.setText("›");
        rightBtn.setTextSize(20);
        rightBtn.setTextColor(0xFF999999);
        addView(rightBtn);
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.TitleView);
        // With no tv_titleText attribute getString returns null and the title stays empty.
        titleView.setText(attributes.getString(R.styleable.TitleView_tv_titleText));
        setShowRightBtn(attributes.getBoolean(R.styleable.TitleView_tv_showRightBtn, false));
        attributes.recycle();
    }

    public void setTitleTextName(CharSequence title) {
        titleView.setText(title);
    }

    public void setShowRightBtn(boolean show) {
        // GONE rather than INVISIBLE, so a hidden arrow takes no width and the title runs to the
        // padding.
        rightBtn.setVisibility(show ? VISIBLE : GONE);
    }
}
