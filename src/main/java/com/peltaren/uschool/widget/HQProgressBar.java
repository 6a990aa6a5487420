/*
 * Custom-draws a horizontal ProgressBar: two thin track lines, a filled rounded bar up to the
 * progress point, a two-color thumb at its end, and an open circle at the right end. Inside that
 * circle sits a round cutout of a drawable whose visible part slides with progress. onDraw
 * recomputes the size and track length on each frame and passes the progress ratio to each step.
 * All steps share one Paint, so each step relies on the style, color and stroke set before it.
 */
package com.peltaren.uschool.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ProgressBar;

import com.peltaren.uschool.R;

public class HQProgressBar extends ProgressBar {
    private Paint paint = new Paint();
    /**
     * Field initializers run after the ProgressBar constructor, so dpToPx can reach the resources
     * here.
     */
    private int barHeight = dpToPx(9);
    private int progressColor = Color.argb(255,39,217,161);
    private int trackLength;
    private int width;
    private int height;
    private int padding = dpToPx(15);
    private int thumbColor = Color.argb(255,246,204,61);
    private int thumbRadius = dpToPx(4) ;
    private int lineWidth = dpToPx(2);
    private Bitmap thumbBitmap;

    public HQProgressBar(Context context) {
        this(context, null);
    }

    public HQProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HQProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setHorizontalScrollBarEnabled(true);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        float ratio = getProgress()*1f/getMax();
        // The ratio has a floor of 0.05, so the bar and thumb stay visible at zero. Example:
        // progress 30 of max 100 on a 300 px wide view with 15 px padding gives trackLength 270
        // and a bar ending at 81 px.
        if(ratio < 0.05) {
            ratio = 0.05f;
        }
        height = getHeight();
        width = getWidth();
        trackLength = width - padding*2;
        drawTrackLines(canvas);
        drawProgressBar(canvas, ratio);
        drawThumb(canvas,ratio);
        drawEndArc(canvas);
        drawThumbBitmap(canvas,ratio);
    }

    private void drawTrackLines(Canvas canvas) {
        canvas.save();
        paint.setStrokeWidth(lineWidth);
        paint.setAntiAlias(true);
        paint.setColor(progressColor);
        canvas.translate(0,height/2);
        // With the origin at the vertical center, both lines sit lineWidth inside the bar's top
        // and bottom edges and run from 3 dp to the track end.
        canvas.drawLine(dpToPx(3), barHeight/2 - lineWidth, trackLength, barHeight/2 - lineWidth, paint);
        canvas.drawLine(dpToPx(3), barHeight/-2 + lineWidth, trackLength, barHeight/-2 + lineWidth, paint);
        canvas.restore();
    }

    private void drawProgressBar(Canvas canvas, float ratio) {
        canvas.save();
        canvas.translate(0,height/2);
        paint.setColor(progressColor);
        paint.setStrokeWidth(barHeight);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRoundRect(new RectF(0, -barHeight/2, trackLength * ratio, barHeight/2), dpToPx(3), dpToPx(3), paint);
        canvas.restore();
    }

    private void drawThumb(Canvas canvas, float ratio) {
        canvas.save();
        canvas.translate(trackLength * ratio, height/2);
        paint.setColor(progressColor);
        // Uses the FILL style left on the shared paint by drawProgressBar. The outer circle in
        // progressColor is 3 dp larger, which leaves a ring around the thumbColor center.
        canvas.drawCircle(0, 0, thumbRadius + dpToPx(3), paint);
        paint.setColor(thumbColor);
        canvas.drawCircle(0, 0, thumbRadius, paint);
        canvas.restore();
    }

    private void drawEndArc(Canvas canvas) {
        canvas.save();
        canvas.translate(trackLength + padding, height/2);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(lineWidth);
        paint.setColor(progressColor);
        // The circle is centered padding past the track end and swept 344 degrees from 188, which
        // leaves a 16-degree gap on its left side.
        canvas.drawArc(new RectF(-padding, -padding + lineWidth,  padding - lineWidth*2, padding - lineWidth), 188, 344, false, paint);
        canvas.restore();
    }

    private void drawThumbBitmap(Canvas canvas,float ratio) {
        Drawable drawable = getResources().getDrawable(R.drawable.hq_progress_bg);
        thumbBitmap = ((BitmapDrawable) drawable).getBitmap();
        // The cutout's diameter is the view height minus twice lineWidth, and it is placed at x =
        // trackLength, y = lineWidth.
        canvas.drawBitmap(createCircleBitmap(thumbBitmap,height - lineWidth*2,ratio),trackLength,lineWidth,paint);
    }

    private Bitmap createCircleBitmap(Bitmap source, int diameter,float ratio) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        Bitmap target = Bitmap.createBitmap(diameter, diameter, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(target);
        canvas.drawCircle(diameter / 2, diameter / 2, diameter / 2, paint);
        // After an opaque circle is drawn, SRC_IN keeps source pixels only where that circle is,
        // which clips the bitmap to a disc. The source is shifted up by 14 dp plus (height - 2 dp)
        // times ratio, so higher progress shows a lower part of it.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(source, 0, -dpToPx(14)-(height-dpToPx(2))*ratio,paint);
        return target;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    protected int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
