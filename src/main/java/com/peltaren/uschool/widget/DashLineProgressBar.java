/*
 * Draws a circular progress ring on top of an ImageView. A dashed arc runs clockwise from twelve
 * o'clock for the done part, and a second dashed arc runs counterclockwise for the rest; plain
 * outer and inner rings are stroked around them. Sizes, colors and dash settings are read from
 * styled attributes once, in the constructor, which then sets up the four paints. onMeasure sizes
 * the view from the radius and widths alone, and onDraw reads the current progress on every frame.
 * Progress changes through setProgress, either directly or from a ValueAnimator that calls it on
 * each frame.
 */
package com.peltaren.uschool.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.peltaren.uschool.R;

public class DashLineProgressBar extends ImageView {

    private int radius = 100;
    private int strokeWidth = 10;
    private int dashCount = 30;
    /**
     * Fraction of each dash interval left blank: 0 gives a solid ring and 0.5 gives equal dash and
     * gap. It is not range checked.
     */
    private float dashRatio = 0;

    private float progress = 0.8f;
    /**
     * Target of the last setProgressAnimatedFromLast call; no other method reads or writes it.
     */
    private float lastProgress = 0;

    private int backgroundColor = Color.RED;
    private int outerRingWidth = 0;
    private int innerRingWidth = 0;
    private int progressColor = Color.GREEN;
    private int outerRingColor = Color.GRAY;
    private int innerRingColor = Color.GRAY;

    private Paint progressPaint = new Paint();
    private Paint backgroundPaint = new Paint();
    private Paint outerRingPaint = new Paint();
    private Paint innerRingPaint = new Paint();
    private ValueAnimator animator;

    public DashLineProgressBar(Context context) {
        this(context, null);
    }

    public DashLineProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DashLineProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The defaults are raw pixels, not dp.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.DashLineProgressBar, defStyleAttr, 0);
        radius = array.getDimensionPixelSize(R.styleable.DashLineProgressBar_dlpb_radius, 100);
        strokeWidth = array.getDimensionPixelSize(R.styleable.DashLineProgressBar_dlpb_strokeWidth, 10);
        // The ring width defaults here are 10, which replace the 0 field initializers, because
        // every constructor chains into this one.
        outerRingWidth = array.getDimensionPixelSize(R.styleable.DashLineProgressBar_dlpb_outerRingWidth, 10);
        innerRingWidth = array.getDimensionPixelSize(R.styleable.DashLineProgressBar_dlpb_innerRingWidth, 10);
        dashCount = array.getInt(R.styleable.DashLineProgressBar_dlpb_dashCount, 30);
        dashRatio = array.getFloat(R.styleable.DashLineProgressBar_dlpb_dashRatio, 0);
        progress = array.getFloat(R.styleable.DashLineProgressBar_dlpb_progress, 0.8f);
        backgroundColor = array.getInt(R.styleable.DashLineProgressBar_dlpb_backgroundColor, Color.RED);
        outerRingColor = array.getInt(R.styleable.DashLineProgressBar_dlpb_outerRingColor, Color.GRAY);
        innerRingColor = array.getInt(R.styleable.DashLineProgressBar_dlpb_innerRingColor, Color.GRAY);
        progressColor = array.getInt(R.styleable.DashLineProgressBar_dlpb_progressColor, Color.GREEN);
        array.recycle();
        // The dash effects are built once, from the radius, strokeWidth, dashCount and dashRatio
        // read above. Later changes to those fields do not reach the paints; setRingFillColor updates the progress color.
        initPaint(progressPaint, progressColor, true);
        initPaint(backgroundPaint, backgroundColor, false);
        initOuterPaint();
        initInnerPaint();
    }

    //外环paint设置
    private void initOuterPaint() {
        outerRingPaint.setStyle(Paint.Style.STROKE);
        outerRingPaint.setAntiAlias(true);
        outerRingPaint.setStrokeWidth(outerRingWidth);
        outerRingPaint.setColor(outerRingColor);
    }

    //内环paint设置
    private void initInnerPaint() {
        innerRingPaint.setStyle(Paint.Style.STROKE);
        innerRingPaint.setAntiAlias(true);
        innerRingPaint.setStrokeWidth(innerRingWidth);
        innerRingPaint.setColor(innerRingColor);
    }

    /**
     * Shared by the progress and background paints; isProgressPaint only changes the dash phase.
     * The round cap adds half the stroke width to both ends of each dash, so a gap shorter than
     * strokeWidth closes up.
     */
    private void initPaint(Paint paint, int color, boolean isProgressPaint) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(color);
        PathEffect pathEffect = createDashEffect(isProgressPaint);

        paint.setPathEffect(pathEffect);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    //根据间隔比率生成pathEffect
    private PathEffect createDashEffect(boolean isProgressPaint) {
        // Splits the circumference of the radius circle into dashCount equal intervals. Example:
        // radius 100 and dashCount 30 give 2π·100/30 ≈ 20.94 px; with dashRatio 0.25 that is about
        // 15.71 px of dash and 5.24 px of blank.
        float intervalLength = (float) (2 * Math.PI * radius) / dashCount;
        float dashLength = intervalLength * (1 - dashRatio);
        float blankLength = intervalLength * dashRatio;
        // The background pattern starts at phase dashLength, so its first segment begins in the
        // blank part. The progress pattern starts with a full dash at the arc's start.
        return isProgressPaint ? new DashPathEffect(new float[]{dashLength, blankLength}, 0) :
                new DashPathEffect(new float[]{dashLength, blankLength}, dashLength);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The order sets the stacking: arcs first, then rings over them. drawInnerRing must stay
        // last because it translates the canvas without restoring it, which would shift anything
        // drawn after it.
        drawBackgroundArc(canvas);
        drawProgressArc(canvas);
        drawOuterRing(canvas);
        drawInnerRing(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's measure specs and always reports a square. Example: radius 100,
        // strokeWidth 10 and outerRingWidth 10 give 200 + 10 + 20 = 230 px per side.
        int diameter = radius * 2 + strokeWidth + outerRingWidth * 2;
        setMeasuredDimension(diameter, diameter);
    }

    private void drawOuterRing(Canvas canvas) {
        Path path = new Path();
        // Centers the radius circle in the measured size, then grows the bound by outerRingWidth
        // on every side; the stroke is centered on that grown bound.
        int left = getMeasuredWidth() / 2 - radius;
        int top = getMeasuredHeight() / 2 - radius;
        RectF bound = new RectF(left - outerRingWidth, top - outerRingWidth, left + radius * 2 + outerRingWidth, top + radius * 2 + outerRingWidth);
        path.addArc(bound, 0, 360);
        canvas.drawPath(path, outerRingPaint);
    }

    private void drawInnerRing(Canvas canvas) {
        Path path = new Path();
        // Moves the origin to the view center so the bound can be written symmetrically: the
        // radius circle shrunk by innerRingWidth on each side.
        canvas.translate(getMeasuredWidth() / 2, getMeasuredHeight() / 2);
        RectF bound = new RectF(-radius + innerRingWidth, -radius + innerRingWidth, radius - innerRingWidth, radius - innerRingWidth);
        path.addArc(bound, 0, 360);
        canvas.drawPath(path, innerRingPaint);
    }

    private void drawProgressArc(Canvas canvas) {
        // The sweep is progress times 360 degrees clockwise from the top: 0.8 gives 288 degrees.
        if (progress > 0) {
            Path path = createArcPath(360 * progress);
            canvas.drawPath(path, progressPaint);
        }
    }

    private void drawBackgroundArc(Canvas canvas) {
        // Covers the remainder counterclockwise from the top, so the two arcs meet there and at
        // the progress end; at 0.8 this sweep is -72 degrees. It is skipped when progress is 1 or
        // more.
        if (progress < 1) {
            Path path = createArcPath(-360 * (1 - progress));
            canvas.drawPath(path, backgroundPaint);
        }
    }

    /**
     * A start angle of -90 is twelve o'clock in Android's angle system, where 0 is three o'clock
     * and positive sweeps run clockwise.
     */
    private Path createArcPath(float sweep) {
        Path path = new Path();
        int left = getMeasuredWidth() / 2 - radius;
        int top = getMeasuredHeight() / 2 - radius;
        RectF bound = new RectF(left + 0, top + 0, left + radius * 2, top + radius * 2);
        path.addArc(bound, -90, sweep);
        return path;
    }

    /**
     * Out-of-range targets are dropped without notice. A non-negative interval cancels any running
     * animation and then always animates up from 0, not from the progress on screen. A negative
     * interval jumps straight to the target. lastProgress is not touched.
     */
    public void setProgressAnimated(float progress,long interval) {
        if (isOutOfRange(progress)) {
            return;
        }
        if(interval>=0) {
            if(animator!=null) {
                animator.cancel();
            }
            animator = ValueAnimator.ofFloat(0,progress);
            animator.setDuration(interval);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (float) animation.getAnimatedValue();
                    setProgress(value);
                }
            });
            animator.start();
        } else {
            setProgress(progress);
        }

    }

    /**
     * Works like setProgressAnimated but starts from lastProgress, which begins at 0. lastProgress
     * is set to the new target at once, before the animation ends, so a call made mid-animation
     * starts from the old target rather than the value on screen.
     */
    public void setProgressAnimatedFromLast(float progress,long interval) {
        if (isOutOfRange(progress)) {
            return;
        }

        if(interval>=0) {
            if(animator!=null) {
                animator.cancel();
            }
            float start = lastProgress;   //设置初值为上一次的进度值
            animator = ValueAnimator.ofFloat(start,progress);
            animator.setDuration(interval);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (float) animation.getAnimatedValue();
                    setProgress(value);
                }
            });
            animator.start();
        } else {
            setProgress(progress);
        }
        lastProgress = progress;
    }

    /**
     * The bounds are inclusive, so 0 and 1 are accepted.
     */
    private boolean isOutOfRange(float progress) {
        return progress < 0 || progress > 1;
    }

    /**
     * Has no range check; each animator frame comes through here and triggers a redraw.
     */
    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    public float getProgress() {
        return this.progress;
    }

    /**
     * Only the progress paint changes; the background and ring colors stay as read in the
     * constructor.
     */
    public void setRingFillColor(int color) {
        progressColor = color;
        progressPaint.setColor(color);
        invalidate();
    }
}
