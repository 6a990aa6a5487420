/*
 * Draws an arc gauge with an opening at the bottom, on top of the ImageView's own image. onDraw
 * paints three layers in order: the remaining background arc, the progress arc from the gauge's
 * left end, then an optional indicator bitmap placed and rotated at the progress end. All geometry
 * comes from sweepAngle, progress (0 to 100) and radius, centred on the measured size. Attributes
 * are read in the constructors before the shared Paint is set up, so the stroke width uses the
 * attribute value.
 */
package com.peltaren.uschool.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.peltaren.uschool.R;

public class ArcProgressBar extends ImageView {

    public ArcProgressBar(Context context) {
        super(context);
        initPaint();
    }

    public ArcProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        initPaint();
    }

    public ArcProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
        initPaint();
    }

    /**
     * Runs only for the XML constructors; the one-argument constructor keeps the field
     * initializers. The dimension defaults are raw pixel counts.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ArcProgressBar);
        // These defaults replace the field initializers, so progress starts at 77, not 60.
        backgroundColor = array.getColor(R.styleable.ArcProgressBar_apb_backgroundColor, 0xFF00FF00);
        progressColor = array.getColor(R.styleable.ArcProgressBar_apb_progressColor, 0xFFFF0000);
        strokeWidth = array.getDimensionPixelSize(R.styleable.ArcProgressBar_apb_strokeWidth, 3);
        radius = array.getDimensionPixelSize(R.styleable.ArcProgressBar_apb_radius, 200);
        sweepAngle = array.getFloat(R.styleable.ArcProgressBar_apb_sweepAngle, 300);
        progress = array.getFloat(R.styleable.ArcProgressBar_apb_progress, 77);
        indicatorDrawable = array.getDrawable(R.styleable.ArcProgressBar_apb_indicator);
        array.recycle();
    }

    /**
     * Style and width are set once here; each draw step only changes the colour.
     */
    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBackgroundArc(canvas);
        drawProgressArc(canvas);
        drawIndicator(canvas);
    }

    private void drawBackgroundArc(Canvas canvas) {
        // Android angles run clockwise from 3 o'clock. With sweepAngle 300, the 60-degree gap is
        // centred on 90 (the bottom), so the gauge begins at 120. At progress 60, the background
        // begins 180 degrees later, at 300.
        float startAngle = 90 + (360 - sweepAngle) / 2 + (sweepAngle * progress / 100f);
        // This covers the rest of the sweep: 300 * 40 / 100 = 120 degrees, ending at 420, which is
        // 60, the gauge's right end.
        float sweep = sweepAngle * (100 - progress) / 100f;
        Path path = new Path();
        path.addArc(getRect(), startAngle, sweep);
        paint.setColor(backgroundColor);
        canvas.drawPath(path, paint);
    }

    private void drawProgressArc(Canvas canvas) {
        // Progress 60 of sweep 300 gives 180 degrees, starting at the gauge's left end.
        Path path = createProgressPath(sweepAngle * progress / 100f);
        paint.setColor(progressColor);
        canvas.drawPath(path, paint);
    }

    private void drawIndicator(Canvas canvas) {
        if (indicatorDrawable != null) {
            // The indicator must be a BitmapDrawable, or this cast throws ClassCastException.
            Bitmap targetBitmap = ((BitmapDrawable) indicatorDrawable).getBitmap();
            // Angle of the progress end, measured from straight down toward the right, in the
            // sin/cos form used below. With sweep 300 and progress 60 it is 360 - (30 + 180) = 150
            // degrees.
            double indicatorAngle = (360 - ((360 - sweepAngle) / 2 + sweepAngle * progress / 100f)) / 180f * Math.PI;
            // x = centre + r * sin 150° = centre + 0.5r and y = centre + r * cos 150° ≈ centre -
            // 0.866r, which is Android angle 300, where the progress arc ends. Half the bitmap
            // size is subtracted so the bitmap's centre sits there.
            float targetX = (float) (getMeasuredWidth() / 2 - targetBitmap.getWidth() / 2 + radius * Math.sin(indicatorAngle));
            float targetY = (float) (getMeasuredHeight() / 2 - targetBitmap.getHeight() / 2 + radius * Math.cos(indicatorAngle));

            Matrix matrix = new Matrix();
            matrix.reset();// 重置matrix
            matrix.setTranslate(targetX, targetY);
            // preRotate applies the rotation before the translation, so the bitmap turns about its
            // own centre: (30 + 180) - 180 = 30 degrees in the example.
            matrix.preRotate(((360 - sweepAngle) / 2 + sweepAngle * progress / 100f) - 180, targetBitmap.getWidth() / 2, targetBitmap.getHeight() / 2);
            canvas.drawBitmap(targetBitmap, matrix, null);
        }
    }

    @NonNull
    private Path createProgressPath(float sweep) {
        float startAngle = 90 + (360 - sweepAngle) / 2;
        Path path = new Path();
        path.addArc(getRect(), startAngle, sweep);
        return path;
    }

    /**
     * A square of side 2 * radius centred in the measured bounds. A radius larger than half the
     * view gives negative left and top, and the stroke extends half its width beyond this
     * rectangle.
     */
    private RectF getRect() {
        float width = getMeasuredWidth();
        float height = getMeasuredHeight();
        float left = (width - radius * 2) / 2f;
        float top = (height - radius * 2) / 2f;
        float right = width - left;
        float bottom = height - top;
        return new RectF(left, top, right, bottom);
    }

    /**
     * 背景色
     */
    private int backgroundColor = 0xFF00FF00;

    /**
     * 进度色
     */
    private int progressColor = 0xFFFF0000;

    /**
     * 画笔宽度
     */
    private float strokeWidth = 3;

    /**
     * 半径
     */
    private float radius = 200;

    /**
     * 圆弧度数
     */
    private float sweepAngle = 300;

    /**
     * 进度（0~100）
     */
    private float progress = 60;

    private Paint paint;
    private Drawable indicatorDrawable;


    public float getProgress() {
        return progress;
    }

    /**
     * Not clamped; values outside 0 to 100 make the arcs overrun or reverse.
     */
    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

}
