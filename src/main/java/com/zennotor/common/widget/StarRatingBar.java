/*
 * Draws five stars whose gray shapes are coloured from the left up to the current rate, and with
 * srb_editable turns taps and drags into whole-star rates. onMeasure asks for five square cells,
 * starSize derives the actual cell from the laid-out size, and onDraw stamps one rebuilt star path
 * into each cell, clipping the coloured copy for partial fills. currentRate is only written
 * through setCurrentRate, which keeps it within 0 to 5.
 */
package com.zennotor.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.zennotor.common.R;

/**
 * Five stars filled up to the current rate (0 to 5, fractions fill part of a star). With the
 * layout attribute srb_editable a tap or drag sets the rate to whole stars.
 */
public class StarRatingBar extends View {

    private static final int STAR_COUNT = 5;

    private final Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    private final boolean editable;
    private float currentRate;

    public StarRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        emptyPaint.setColor(0xFFDDDDDD);
        fillPaint.setColor(0xFFFFB400);
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.StarRatingBar);
        editable = attributes.getBoolean(R.styleable.StarRatingBar_srb_editable, false);
        attributes.recycle();
    }

    public float getCurrentRate() {
        return currentRate;
    }

    public void setCurrentRate(float rate) {
        // Clamps into 0..5, so 7 becomes 5 and -1 becomes 0.
        currentRate = Math.max(0, Math.min(STAR_COUNT, rate));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = ConfirmDialog.dp(getContext(), 18);
        int width = resolveSize(size * STAR_COUNT + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    private float starSize() {
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float width = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) STAR_COUNT;
        // Cells are square: the smaller of the content height and a fifth of the content width, so
        // 200 wide by 30 high gives 30.
        return Math.min(height, width);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = starSize();
        if (size <= 0) {
            return;
        }
        buildStar(size * 0.9f);
        for (int i = 0; i < STAR_COUNT; i++) {
            canvas.save();
            canvas.translate(getPaddingLeft() + i * size + size * 0.05f, getPaddingTop() + size * 0.05f);
            canvas.drawPath(star, emptyPaint);
            // Stars fill 90% of a cell inside a 5% margin; a rate of 3.5 gives fills of 1, 1, 1,
            // 0.5 and 0.
            float fill = Math.max(0, Math.min(1, currentRate - i));
            if (fill > 0) {
                canvas.clipRect(0, 0, size * 0.9f * fill, size);
                canvas.drawPath(star, fillPaint);
            }
            // Drops this cell's translate and clip before the next one.
            canvas.restore();
        }
    }

    private void buildStar(float size) {
        star.reset();
        float r = size / 2;
        float inner = r * 0.4f;
        // Ten points 36° apart starting straight up, alternating radius r and 0.4r around (r, r),
        // so the star fits a size-wide box at the origin.
        for (int i = 0; i < 10; i++) {
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float radius = i % 2 == 0 ? r : inner;
            float x = r + (float) (radius * Math.cos(angle));
            float y = r + (float) (radius * Math.sin(angle));
            if (i == 0) {
                star.moveTo(x, y);
            } else {
                star.lineTo(x, y);
            }
        }
        star.close();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!editable || !isEnabled()) {
            return super.onTouchEvent(event);
        }
        float size = starSize();
        if (size > 0 && (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE
                || event.getAction() == MotionEvent.ACTION_UP)) {
            // Rounds up to the touched cell: with size 50 and no padding, x = 120 gives 2.4 and so
            // 3 stars; out-of-range results are clamped.
            setCurrentRate((float) Math.ceil((event.getX() - getPaddingLeft()) / size));
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // Keeps a scrolling parent from taking the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        return true;
    }
}
