package com.zennotor.common.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One answer option of a choice question: a round letter header and the option content in a
 * WrapWebView. The header shows the option state (normal, checked / your choice, correct, your
 * wrong choice); the blue or green style sets the colour of a checked option. With a click
 * listener set, a tap anywhere on the row (web content included) is the row's click.
 */
public class SelectionAnswerWebView extends LinearLayout {

    private static final int BLUE = 0xFF1A9FF2;
    private static final int GREEN = 0xFF2BC17E;
    private static final int RED = 0xFFFF5A5A;
    private static final int GRAY = 0xFF999999;

    private final TextView header;
    private final WrapWebView contentView;
    private int accent = BLUE;

    public SelectionAnswerWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        int pad = ConfirmDialog.dp(context, 10);
        setPadding(pad, pad / 2, pad, pad / 2);
        header = new TextView(context);
        header.setGravity(Gravity.CENTER);
        header.setTextSize(14);
        int size = ConfirmDialog.dp(context, 28);
        LayoutParams headerParams = new LayoutParams(size, size);
        headerParams.rightMargin = pad;
        headerParams.topMargin = pad / 2;
        addView(header, headerParams);
        contentView = new WrapWebView(context, null);
        addView(contentView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        setHeaderAsNormal();
    }

    public WrapWebView getOptionContentView() {
        return contentView;
    }

    public String getOptionHead() {
        return header.getText().toString();
    }

    public void setHeaderWord(String word) {
        header.setText(word);
    }

    public void setHeaderBlueStyle() {
        accent = BLUE;
    }

    public void setHeaderGreenStyle() {
        accent = GREEN;
    }

    public void setChecked(boolean checked) {
        if (checked) {
            paint(accent, true);
        } else {
            setHeaderAsNormal();
        }
    }

    public void setHeaderAsNormal() {
        paint(GRAY, false);
    }

    public void setHeaderAsCorrect() {
        paint(GREEN, true);
    }

    public void setHeaderAsYourWrong() {
        paint(RED, true);
    }

    public void setHeaderAsYourChoose() {
        paint(accent, true);
    }

    private void paint(int color, boolean filled) {
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setStroke(ConfirmDialog.dp(getContext(), 1), color);
        circle.setColor(filled ? color : 0x00000000);
        header.setBackground(circle);
        header.setTextColor(filled ? 0xFFFFFFFF : color);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return hasOnClickListeners() || super.onInterceptTouchEvent(ev);
    }
}
