/*
 * Draws a top-half arc gauge: a light gray half circle as the track, a colored arc over it whose
 * sweep is progress out of maxValue, and the progress printed as a percentage. Everything is sized
 * from the view width and the stroke width on each draw.
 */
package com.peltaren.uschool.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class HalfCircleView extends View {

    /**
     * 圆弧边界
     */
    private RectF arcBounds;
    /**
     * 画笔
     */
    private Paint paint;
    /**
     * 圆弧线宽度
     */
    private int strokeWidth;
    /**
     * 显示的进度
     */
    private float progress;

    /**
     * 最大进度
     */
    private int maxValue = 100;

    /**
     * Only this constructor exists, so an AttributeSet must be passed. strokeWidth stays 0 until
     * setCircleLineStrokeWidth is called.
     */
    public HalfCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        arcBounds = new RectF();
        paint = new Paint();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int radius = getRadius();

        updateArcBounds(radius);

        drawArcs(canvas);
        drawProgressText(canvas, radius);
    }

    private void drawProgressText(Canvas canvas, int radius) {
        paint.setStrokeWidth(3);
        // Concatenating a float prints a decimal, so progress 50 shows as "50.0%". The text size
        // is a quarter of the radius value.
        String text = progress + "%";
        paint.setTextSize(radius / 4);
        int textWidth = (int) paint.measureText(text, 0, text.length()); // 测量字体宽度，我们需要根据字体的宽度设置在圆环中间
        paint.setStyle(Paint.Style.FILL);
        canvas.drawText(text, radius / 2 - textWidth / 2, radius / 2,
                paint); // 画出进度百分比
    }

    /**
     * The track is drawn first and the progress arc over it; both start at 180 degrees (nine
     * o'clock) and run clockwise over the top. The sweep is progress / maxValue * 180, so 50 of
     * 100 gives 90 degrees.
     */
    private void drawArcs(Canvas canvas) {
        canvas.drawColor(Color.TRANSPARENT);
        paint.setAntiAlias(true);  // 消除锯齿

        // 图形的属性
        paint.setColor(Color.rgb(0xe9, 0xe9, 0xe9));
        paint.setStrokeWidth(strokeWidth);

        paint.setStyle(Paint.Style.STROKE);
        /********** 画圆弧背景 **********/
        canvas.drawArc(arcBounds, 180, 180, false, paint);

        // Above 80 the progress arc is green, otherwise orange; at exactly 80 it is orange.
        if(progress > 80) {
            paint.setColor(Color.rgb(0x22, 0xdb, 0x7e));
        } else {
            paint.setColor(Color.rgb(0xf7, 0xa9, 0x2d));
        }
        /********** 画圆弧（显示进度）**********/
        canvas.drawArc(arcBounds, 180, progress / maxValue * 180, false, paint);
    }

    private void updateArcBounds(int radius) {
        arcBounds.left = strokeWidth/2;
        arcBounds.top = strokeWidth/2;
        arcBounds.right = radius - strokeWidth/2;
        arcBounds.bottom = radius - strokeWidth/2;
    }

    /**
     * 获取半圆的半径
     *
     * @return 半圆的半径
     */
    private int getRadius() {
        // The returned value is used as the side of the square arc bounds, not as a radius.
        // Example: width 200 and strokeWidth 10 give 180, and the bounds run from 5 to 175.
        return getWidth() - strokeWidth * 2;
    }

    /**
     * 设置进度并在UI线程中调用invalidate()刷新界面
     *
     * @param progress 进度
     */
    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    /**
     * 设置进度并通过postInvalidate()刷新界面，可在非UI线程中调用
     */
    public void setProgressNotInUiThread(float progress){
        this.progress = progress;
        this.postInvalidate();
    }

    public void setCircleLineStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        invalidate();
    }
}
