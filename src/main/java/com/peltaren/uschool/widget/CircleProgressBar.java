/*
 * A ring progress view drawn over a stage image. Its size is the background drawable's intrinsic
 * size, or 600x600 in the layout editor. onDraw paints a stage bitmap chosen by progress, then the
 * full track circle, then the progress arc clockwise from 12 o'clock. All three steps share one
 * Paint, and the arc step relies on stroke settings made by the track step. Both circles are
 * centred 4 dp right of the view's centre.
 */
package com.peltaren.uschool.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ProgressBar;

import com.peltaren.uschool.R;

public class CircleProgressBar extends ProgressBar {

    /**
     * Set in onMeasure and reused when drawing, to find the centre.
     */
    private int width;
    private int height;

    /**
     * 圆环宽度
     */
    private int strokeWidth = dpToPx(6);

    /**
     * 划过区域颜色
     */
    private int progressColor = Color.rgb(255, 222, 87);

    /**
     * 未划过区域颜色
     */
    private int trackColor = Color.WHITE;

    /**
     * 半径
     */
    private int radius = dpToPx(53);

    private Paint paint;
    private Drawable background;

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measure specs are ignored entirely, so the parent cannot resize this view.
        background = getBackground();
        if (isInEditMode()) {
            width = 600;
            height = 600;
        } else {
            width = background.getIntrinsicWidth();
            height = background.getIntrinsicHeight();
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        // 填充进度
        drawIndicator(canvas);
        //画圆，先画底部的视图
        drawTrackCircle(canvas);
        //画上层的滑动过的弧度
        drawProgressArc(canvas);
    }

    private void drawProgressArc(Canvas canvas) {
        // The float cast avoids integer division: progress 45 of max 100 gives 0.45.
        float progress = (float) getProgress() * 1 / getMax();

        // 将坐标原点移到圆心
        canvas.translate((float) width / 2 + dpToPx(4), height / 2);

        // The canvas origin has already been moved to the centre, so the oval spans plus and minus
        // radius around it. Because this step runs last, the translation does not affect the other
        // layers.
        RectF oval = new RectF(-radius, -radius, radius, radius);
        paint.setStrokeJoin(Paint.Join.ROUND);
        //进度弧形的颜色
        paint.setColor(progressColor);
        paint.setStrokeCap(Paint.Cap.ROUND);
        //根据进度画圆弧
        canvas.drawArc(oval, -90, 360 * progress, false, paint);
    }

    private void drawTrackCircle(Canvas canvas) {
        // Style, width and anti-aliasing set here stay on the shared paint, so the progress arc
        // drawn next uses them too.
        paint.setColor(trackColor);
        //设置抗锯齿
        paint.setAntiAlias(true);
        //设置画笔宽度
        paint.setStrokeWidth(strokeWidth);
        //设置空心画笔
        paint.setStyle(Paint.Style.STROKE);
        //画圆
        canvas.drawCircle(width / 2f + dpToPx(4), height / 2, radius, paint);

    }

    /**
     * 设置背景图片后重新绘制view
     *
     * @param resId 背景图片的id
     */
    @Override
    public void setBackgroundResource(int resId) {
        super.setBackgroundResource(resId);
        this.invalidate();
    }

    private void drawIndicator(Canvas canvas) {
        // Drawn at the untranslated origin, before any stroke settings are applied on the first
        // draw.
        canvas.drawBitmap(getBitmap(), 0, 0, paint);
    }

    private Bitmap getBitmap() {
        Bitmap bitmap = null;
        float progress = (float) getProgress() * 1 / getMax();
        // 0.45 falls in the middle band; 0.7 and above, up to 1, picks the last image.
        if (progress < 0.3) {
            bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.progress_0_3);
        } else if (progress < 0.7) {
            bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.progress_3_7);
        } else if (progress <= 1) {
            bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.progress_7_10);
        }
        return bitmap;
    }

    /**
     * dp转成px
     */
    protected int dpToPx(int dp) {
        // The cast truncates: at density 1.5, 53 dp is 79.5 and becomes 79.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

}
