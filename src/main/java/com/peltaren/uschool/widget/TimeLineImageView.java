/*
 * Draws a horizontal timeline segment through the vertical centre, behind an ImageView's picture.
 * The alignment attribute chooses which part of the width the segment covers. The success flag,
 * from XML or setSuccess, chooses between two fixed colours. All drawing happens in onDraw with
 * one Paint built by the constructors.
 */
package com.peltaren.uschool.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.peltaren.uschool.R;

public class TimeLineImageView extends ImageView {

    private Paint paint;

    private String alignment;

    /**
     * Read in onDraw to pick one of two fixed line colours; it defaults to false when the
     * attribute is absent.
     */
    private boolean success;

    public boolean getSuccess() {
        return success;
    }

    /**
     * Sets the success flag that picks the line colour, and redraws.
     */
    public void setSuccess(boolean success) {
        this.success = success;

        invalidate();
    }

    public TimeLineImageView(Context context) {
        super(context);
        // Built without attributes, alignment stays null, so onDraw draws no line.
        initPaint();
    }

    public TimeLineImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        initPaint();
    }

    public TimeLineImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        initPaint();
    }

    public TimeLineImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        readAttributes(context, attrs);
        initPaint();
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TimeLineImageView);
        alignment = typedArray.getString(R.styleable.TimeLineImageView_tliv_alignment);
        success = typedArray.getBoolean(R.styleable.TimeLineImageView_tliv_success, false);
        typedArray.recycle();
    }

    private void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The 3 px stroke sets the thickness of the drawn line.
        paint.setStrokeWidth(3f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Rect clipBounds = new Rect(0, 0, canvas.getWidth(), canvas.getHeight());
        if (success) {
            paint.setColor(Color.rgb(253, 155, 43));
        } else {
            paint.setColor(Color.rgb(232, 232, 232));
        }

        // "left" draws the right half, from the centre to the edge, and "right" draws the left
        // half. "center" and any other value span the full width, and a null alignment draws
        // nothing.
        if (alignment != null) {
            switch (alignment) {
                case "left":
                    canvas.drawLine(clipBounds.centerX(), clipBounds.centerY(), clipBounds.right, clipBounds.centerY(), paint);
                    break;
                case "right":
                    canvas.drawLine(0, clipBounds.centerY(), clipBounds.centerX(), clipBounds.centerY(), paint);
                    break;
                case "center":
                    canvas.drawLine(0, clipBounds.centerY(), clipBounds.right, clipBounds.centerY(), paint);
                    break;
                default:
                    canvas.drawLine(0, clipBounds.centerY(), clipBounds.right, clipBounds.centerY(), paint);
                    break;
            }
        }

        // The image is drawn after the line, so it covers the line where they overlap.
        super.onDraw(canvas);
    }
}
