/*
 * Rebuilds a rounded-rectangle clip path the size of the view on every draw, with a fixed 6dp
 * corner radius, and lets ImageView paint inside it.
 */
package com.zennotor.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/** ImageView whose picture is clipped to a rectangle with rounded corners. */
public class RoundCornerImageView extends ImageView {

    private final Path clip = new Path();
    private final RectF bounds = new RectF();
    private final float radius;

    public RoundCornerImageView(Context context) {
        this(context, null);
    }

    public RoundCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = ConfirmDialog.dp(context, 6);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path and rect are reused fields; reset clears the previous frame's outline so that a
        // size change gets a fresh shape.
        clip.reset();
        bounds.set(0, 0, getWidth(), getHeight());
        clip.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        // save and restore limit the clip to this view's own drawing, so later work on the canvas
        // is not clipped.
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
