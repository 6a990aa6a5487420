/*
 * Draws STEP_COUNT dots evenly spaced along a horizontal line, colouring the dots up to and
 * including currentPosition and the segments leading to them; setCurrentPosition stores the
 * position and redraws.
 */
package com.zennotor.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Progress of a course as a row of STEP_COUNT dots on a line: the dots and line up to the current
 * position (0-based) are coloured, the rest gray.
 */
public class TimelineProgressView extends View {

    private static final int STEP_COUNT = 4;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int currentPosition;

    public TimelineProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(ConfirmDialog.dp(context, 2));
    }

    public void setCurrentPosition(int position) {
        currentPosition = position;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize(ConfirmDialog.dp(getContext(), 24), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The dot radius is a quarter of the height, so the dots span half of it; the first and
        // last centres are inset by one radius so no dot is cut off.
        float radius = getHeight() / 4f;
        float left = getPaddingLeft() + radius;
        float step = (getWidth() - getPaddingRight() - radius - left) / (STEP_COUNT - 1);
        float y = getHeight() / 2f;
        for (int i = 0; i < STEP_COUNT; i++) {
            int color = i <= currentPosition ? 0xFF1A9FF2 : 0xFFDDDDDD;
            // A segment from dot i to dot i+1 is coloured only when i < currentPosition, so with
            // position 1 dots 0 and 1 and the first segment are blue.
            paint.setColor(i < currentPosition ? 0xFF1A9FF2 : 0xFFDDDDDD);
            if (i < STEP_COUNT - 1) {
                canvas.drawLine(left + i * step, y, left + (i + 1) * step, y, paint);
            }
            paint.setColor(color);
            canvas.drawCircle(left + i * step, y, radius, paint);
        }
    }
}
