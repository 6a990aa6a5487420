/*
 * Draws the 27 LETTERS entries in equal rows down the view and maps a touch's height to one of
 * them. A touch stores that row in chosen, tells the listener and shows the letter in the optional
 * overlay TextView until the finger lifts or the gesture is cancelled; setChosenIndex moves the
 * same highlighted row from outside.
 */
package com.peltaren.uschool.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Letter index bar ("#", A to Z) at the side of a list. Touching a letter reports it to the
 * listener and shows it in the overlay TextView while the finger is down; setChosenIndex
 * highlights the letter of the list's current position.
 */
public class SideBar extends View {

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String letter);
    }

    private static final String[] LETTERS = {"#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
            "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTouchingLetterChangedListener listener;
    private TextView textView;
    /**
     * Row drawn highlighted and bold; -1 means none, so nothing is highlighted until a touch or
     * setChosenIndex picks a row.
     */
    private int chosen = -1;

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    public void setChosenIndex(String letter) {
        for (int i = 0; i < LETTERS.length; i++) {
            // A letter not in LETTERS, or the one already chosen, leaves chosen as it is and skips
            // the redraw.
            if (LETTERS[i].equals(letter) && i != chosen) {
                chosen = i;
                invalidate();
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getHeight() / (float) LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == chosen ? 0xFF1A9FF2 : 0xFF666666);
            paint.setFakeBoldText(i == chosen);
            // Centres the glyph in its row: ascent is negative, so subtracting half of ascent plus
            // descent moves the baseline down by half the text height.
            canvas.drawText(LETTERS[i], getWidth() / 2f, cell * i + cell / 2 - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The touch's fraction of the height times 27 gives the row, e.g. y 50 in a 270-pixel bar
        // is row 5, "E"; the clamp keeps touches above or below the bar on "#" or "Z".
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        index = Math.max(0, Math.min(LETTERS.length - 1, index));
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (textView != null) {
                    textView.setVisibility(INVISIBLE);
                }
                return true;
            default:
                // ACTION_DOWN always reports, even on the row already chosen, so a tap on the
                // highlighted letter is still passed on; moves report only when the row changes.
                if (index != chosen || event.getAction() == MotionEvent.ACTION_DOWN) {
                    chosen = index;
                    if (listener != null) {
                        listener.onTouchingLetterChanged(LETTERS[index]);
                    }
                    if (textView != null) {
                        textView.setText(LETTERS[index]);
                        textView.setVisibility(VISIBLE);
                    }
                    invalidate();
                }
                return true;
        }
    }
}
