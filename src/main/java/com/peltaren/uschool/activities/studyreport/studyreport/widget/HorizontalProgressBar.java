/*
 * Draws a horizontal progress bar made of a rounded track, a gradient segment up to the current
 * progress, vertical milestone ticks, text labels under the track and a thumb image. All of these
 * are placed from a ProgressNodes list whose positions are fractions of the view width. The
 * constructors read styled attributes and build the paints once; onMeasure sizes the height from
 * the tallest track element plus the label row; onDraw recomputes the track ends and paints the
 * layers in a fixed order. setNodes triggers a new measure because the label height depends on
 * node text, while setProgress only redraws.
 */
package com.peltaren.uschool.activities.studyreport.studyreport.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.zennotor.common.utils.ScreenUtils;
import com.peltaren.uschool.R;
import com.peltaren.uschool.activities.studyreport.studyreport.viewmodel.ProgressNodes;

public class HorizontalProgressBar extends View {
    /**
     * fromValue maps an attribute integer to a position and falls back to BOTTOM for any unknown
     * value, such as 7.
     */
    public enum BarPosition {
        TOP(0), BOTTOM(1);

        final int value;

        BarPosition(int value) {
            this.value = value;
        }

        public static BarPosition fromValue(int value) {
            for (BarPosition position : BarPosition.values()) {
                if (position.value == value) {
                    return position;
                }
            }

            return BOTTOM;
        }
    }

    private int startColor;
    private int endColor;
    private int textColor;
    private int baseColor;
    private int markerColor;

    private int baseStrokeWidth;
    private int markerHeight;
    private int markerStrokeWidth;
    private int trackHeight; // the largest of stroke width, marker height and thumb height

    private Rect textBounds = new Rect();
    private int textHeight; // the height of the label text

    private int labelPadding;
    private int textSize;
    private int textBaseline; // the baseline position of text

    private Paint basePaint;
    private Paint progressPaint;
    private Paint markerPaint;
    private Paint textPaint;

    private BarPosition barPosition;

    private int trackStart;
    private int trackEnd;

    private ProgressNodes nodes = new ProgressNodes();

    private int thumbResId;
    private Drawable thumbDrawable;

    public HorizontalProgressBar(Context context) {
        this(context, null);
    }

    public HorizontalProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        readAttributes(context, attrs, defStyle);
        initPaints();
    }

    private void readAttributes(Context context, AttributeSet attrs, int defStyle) {
        // Attributes are read only when attrs is non-null; otherwise the thumb uses its default
        // drawable. onMeasure reads thumbDrawable's height.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HorizontalProgressBar, defStyle, 0);

            this.startColor = typedArray.getColor(R.styleable.HorizontalProgressBar_startColor, 0xFF888888);
            this.endColor = typedArray.getColor(R.styleable.HorizontalProgressBar_endColor, 0xFF000000);
            this.textColor = typedArray.getColor(R.styleable.HorizontalProgressBar_textColor, 0xFF000000);
            this.baseColor = typedArray.getColor(R.styleable.HorizontalProgressBar_baseColor, 0xFFFFFFFF);
            this.markerColor = typedArray.getColor(R.styleable.HorizontalProgressBar_markerColor, 0xFF888888);

            // The dimension defaults are raw pixels, not density-scaled, so a layout without these
            // attributes draws the same pixel sizes on every screen.
            this.baseStrokeWidth = typedArray.getDimensionPixelSize(R.styleable.HorizontalProgressBar_baseStrokeWidth, 30);
            this.markerHeight = typedArray.getDimensionPixelSize(R.styleable.HorizontalProgressBar_markerHeight, 54);
            this.markerStrokeWidth = typedArray.getDimensionPixelSize(R.styleable.HorizontalProgressBar_markerStrokeWidth, 2);

            this.labelPadding = typedArray.getDimensionPixelSize(R.styleable.HorizontalProgressBar_labelPadding, 9);
            this.barPosition = BarPosition.fromValue(typedArray.getInt(R.styleable.HorizontalProgressBar_progressBarPosition, 1));

            this.textSize = typedArray.getDimensionPixelSize(R.styleable.HorizontalProgressBar_textSize, 36);

            this.thumbResId = typedArray.getResourceId(R.styleable.HorizontalProgressBar_thumbDrawable,
                    R.drawable.ic_study_report_progress_bar_position);
            // thumbDrawable supplies the intrinsic size used to measure and place the thumb;
            // drawThumb decodes thumbResId separately to paint it.
            this.thumbDrawable = getResources().getDrawable(this.thumbResId);

            // The TypedArray is recycled only after every attribute has been read from it.
            typedArray.recycle();
        } else {
            this.thumbResId = R.drawable.ic_study_report_progress_bar_position;
            this.thumbDrawable = getResources().getDrawable(this.thumbResId);
        }
    }

    private void initPaints() {
        initBasePaint();
        initMarkerPaint();
        initTextPaint();
    }

    private void initBasePaint() {
        basePaint = new Paint();
        basePaint.setStyle(Paint.Style.FILL);
        basePaint.setAntiAlias(true);
        basePaint.setStrokeWidth(baseStrokeWidth);
        basePaint.setColor(baseColor);
        basePaint.setStrokeCap(Paint.Cap.ROUND);
    }

    private void initMarkerPaint() {
        // Copying basePaint keeps anti-aliasing and the round cap, so the ticks get rounded ends;
        // only the width and colour change.
        markerPaint = new Paint(basePaint);
        markerPaint.setStrokeWidth(markerStrokeWidth);
        markerPaint.setColor(markerColor);
    }

    private void initTextPaint() {
        textPaint = new Paint();
        textPaint.setTextSize(textSize);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setAntiAlias(true);
        // Centre alignment makes the x passed to drawText the middle of each label, so every label
        // centres on its node position.
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(textColor);
    }

    /**
     * Rebuilt on every draw so the gradient runs from x 0 to the given right edge: startColor sits
     * at the left and endColor lands exactly at the end of the progress segment, whatever the
     * progress.
     */
    private void initProgressPaint(int right) {
        progressPaint = new Paint(basePaint);
        progressPaint.setShader(new LinearGradient(0, 0, right, 0,
                new int[]{startColor, endColor},
                new float[]{0f, 1f},
                Shader.TileMode.CLAMP));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The track height must be known before the total height. The text metrics depend on the
        // current nodes, which is why setNodes requests a new layout.
        computeTrackHeight();

        computeTextMetrics();

        // For example, with trackHeight 54, labelPadding 9 and textHeight 38, the desired height
        // is 101 pixels.
        int measuredHeight = trackHeight + labelPadding + textHeight;

        setMeasuredDimension(ScreenUtils.measureWidth(getSuggestedMinimumWidth(), widthMeasureSpec),
                ScreenUtils.measureHeight(getSuggestedMinimumHeight(), measuredHeight, heightMeasureSpec));
    }

    private void computeTrackHeight() {
        this.trackHeight = Math.max(baseStrokeWidth, markerHeight);
        // The thumb counts here because it is drawn from y 0 inside the track row; a thumb 60
        // pixels high makes the row 60 even with a 54-pixel marker.
        this.trackHeight = Math.max(trackHeight, thumbDrawable.getIntrinsicHeight());
    }

    private void computeTextMetrics() {
        Paint.FontMetricsInt fontMetricsInt = textPaint.getFontMetricsInt();
        // This is the font-based fallback: with ascent -30, leading 0 and descent 8, the baseline
        // is 30 and the height 38.
        textBaseline = -fontMetricsInt.ascent - fontMetricsInt.leading;
        textHeight = textBaseline + fontMetricsInt.descent;

        // All node texts are joined into one string so that a single measurement gives bounds tall
        // enough for every label.
        String allText = "";
        for (ProgressNodes.ProgressNode node : nodes.getNodes()) {
            allText += node.getText();
        }

        if (!TextUtils.isEmpty(allText)) {
            textPaint.getTextBounds(allText, 0, allText.length(), textBounds);

            // When text is present, tight glyph bounds replace the font metrics: a top of -25 and
            // a bottom of 6 give a baseline of 25 and a height of 31.
            this.textBaseline = -textBounds.top;
            this.textHeight = textBounds.height();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The drawing order sets the stacking: the track covers the middle of each tick, and the
        // progress and then the thumb paint over the track.
        computeTrackBounds();
        drawMarkers(canvas);
        drawTrack(canvas);
        drawLabels(canvas);
        drawProgress(canvas);
        drawThumb(canvas);
    }

    private void computeTrackBounds() {
        this.trackStart = baseStrokeWidth / 2; // Paint.Cap.ROUND extends exactly half of the line width.
        // For example, a stroke of 30 and a width of 300 give a track from 15 to 285, so the
        // rounded ends stay inside the view.
        this.trackEnd = getMeasuredWidth() - trackStart;
    }

    private void drawMarkers(Canvas canvas) {
        // Ticks are centred vertically on the track row; integer division can shift them by a
        // pixel when a height is odd.
        int markerTop = trackHeight / 2 - markerHeight / 2;
        int markerBottom = trackHeight / 2 + markerHeight / 2;

        for (ProgressNodes.ProgressNode node : nodes.getMilestones()) {
            // x uses the full width without the trackStart inset, so position 0 lands on the
            // view's left edge, outside the track's end point.
            int x = (int) (getMeasuredWidth() * node.getPosition());
            canvas.drawLine(x, markerTop, x, markerBottom, markerPaint);
        }
    }

    private void drawTrack(Canvas canvas) {
        canvas.drawLine(trackStart, trackHeight / 2, trackEnd, trackHeight / 2, basePaint);
    }

    private void drawLabels(Canvas canvas) {
        for (ProgressNodes.ProgressNode node : nodes.getTexts()) {
            int textCenter = (int) (getMeasuredWidth() * node.getPosition());
            // Labels sit below the track row, with their baseline at trackHeight + labelPadding +
            // textBaseline from the top.
            canvas.drawText(node.getText(), textCenter, trackHeight + labelPadding + textBaseline, textPaint);
        }
    }

    private void drawProgress(Canvas canvas) {
        int progX1 = (int) (getMeasuredWidth() * nodes.getProgress());
        // Pulling back by trackStart lets the round cap end at the progress point, and the clamps
        // keep the line within the track. With width 300, stroke 30 and progress 0.5, 150 becomes
        // 135, the cap reaches 150 and the gradient spans 0 to 150. Progress 0 gives a zero-length
        // line that still paints a round dot at 15.
        progX1 = Math.max(progX1 - trackStart, trackStart);

        progX1 = Math.min(progX1, trackEnd);
        initProgressPaint(progX1 + trackStart);
        canvas.drawLine(trackStart, trackHeight / 2, progX1, trackHeight / 2, progressPaint);
    }

    private void drawThumb(Canvas canvas) {
        int progX1 = (int) (getMeasuredWidth() * nodes.getProgress());
        // Centres the thumb on the progress point, then clamps it inside the view: width 300, a
        // thumb 40 wide and progress 1.0 give 280, which is clamped to 260.
        progX1 -= thumbDrawable.getIntrinsicWidth() / 2;
        progX1 = Math.max(0, progX1);
        progX1 = Math.min(progX1, getMeasuredWidth() - thumbDrawable.getIntrinsicWidth());
        Bitmap thumbBitmap = BitmapFactory.decodeResource(getResources(), thumbResId);
        // Drawn at y 0, so the thumb's top lines up with the top of the track row.
        canvas.drawBitmap(thumbBitmap, progX1,0, new Paint());
    }

    /**
     * The view keeps a reference to the given object, so later changes by the caller show on the
     * next draw, and setProgress below writes into that same object.
     */
    public void setNodes(ProgressNodes nodes) {
        this.nodes = nodes;
        requestLayout();
        invalidate();
    }

    /**
     * Only PROGRESS nodes move. No re-measure is requested because the height doesn't depend on
     * progress, and without a PROGRESS node in the list nothing changes.
     */
    public void setProgress(float progress) {
        this.nodes.setProgress(progress);
        this.invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }
}
