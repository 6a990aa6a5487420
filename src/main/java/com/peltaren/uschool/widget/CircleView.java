/*
 * Draws a percentage arc over a grey fill, with the number as text. setProgress stores the value
 * and redraws, and onSizeChanged keeps the arc bounds equal to the full view.
 */
package com.peltaren.uschool.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

public class CircleView extends View {

    Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    RectF arcBounds = new RectF();

    int progress;

    public CircleView(Context context) {
        super(context);
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        arcBounds.set(0, 0, w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.GRAY);
        // Integer arithmetic truncates: progress 33 gives 11880 / 100 = 118 degrees, starting at 3
        // o'clock.
        canvas.drawArc(arcBounds, 0, (progress * 360/100), false, arcPaint);
        // The text is placed at fixed pixel coordinates, whatever the view's size.
        canvas.drawText(progress + "%", 270, 290, textPaint);
    }
}
