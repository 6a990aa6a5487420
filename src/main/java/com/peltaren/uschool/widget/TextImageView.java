/*
 * Draws one line of text centred over an ImageView's picture, with its colour, pixel size and
 * vertical offset read from XML attributes or set in code. The constructors fill the fields and
 * build a single Paint that onDraw reuses. The setters trigger a redraw, and the view swallows
 * every move event.
 */
package com.peltaren.uschool.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.peltaren.uschool.R;

public class TextImageView extends ImageView {

    private String text;
    private Paint paint;
    private int textColor;
    private int textSize;
    private float verticalBias;

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;

        invalidate();
    }

    public TextImageView(Context context) {
        super(context);
        // Without attributes the view starts with black 20 px text, no text and no vertical
        // offset.
        textColor = Color.BLACK;
        textSize = 20;
        initPaint();
    }

    public TextImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        initPaint();
    }

    public TextImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        initPaint();
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TextImageView);

        // The default size is 20 px.
        text = typedArray.getString(R.styleable.TextImageView_tiv_text);
        textColor = typedArray.getColor(R.styleable.TextImageView_tiv_textColor, Color.BLACK);
        textSize = typedArray.getDimensionPixelSize(R.styleable.TextImageView_tiv_textSize, 20);
        verticalBias = typedArray.getFloat(R.styleable.TextImageView_tiv_verticalBias, 0.0f);

        typedArray.recycle();
    }

    private void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(3f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Null or empty text leaves only the image. Text is painted after super.onDraw, so it sits
        // on top of the picture.
        if (text != null && text.length() > 0) {
            Rect clipBounds = new Rect(0, 0, canvas.getWidth(), canvas.getHeight());
            paint.setTextSize(textSize);
            paint.setColor(textColor);
            Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
            // Centres the font box vertically, then shifts the baseline by verticalBias times the
            // height. E.g. height 100 with font top -19 and bottom 5 gives 50 - 12 + 19 = 57, and
            // a bias of 0.1 moves it to 67.
            int baseline = (int) (clipBounds.centerY() - (fontMetricsInt.bottom - fontMetricsInt.top) / 2
                    - fontMetricsInt.top + clipBounds.height() * verticalBias);

            // Centre alignment makes centerX the middle of the text rather than its left end.
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(text, clipBounds.centerX(), baseline, paint);
        }
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;

        invalidate();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            // A move is reported as handled without reaching onTouchEvent or any touch listener;
            // downs, ups and other actions are dispatched normally.
            case MotionEvent.ACTION_MOVE:
                return true;
        }
        return super.dispatchTouchEvent(event);
    }
}
