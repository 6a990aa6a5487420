// Stand-in for MPAndroidChart (the maker's 3.0.x fork, com.github.mikephil.charting), written from its callers:
// a pie (or, with a max angle, part of one) with an optional hole and, in the fork, an outer
// decorating ring; slices take the data set's colors in order.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

public class PieChart extends Chart<PieData> {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float maxAngle = 360f;
    private float rotationAngle = 270f;
    private boolean rotationEnabled = true;
    private boolean drawHole = true;
    private boolean drawCenterText = true;
    private int holeColor = 0xffffffff;
    private float holeRadius = 50f;
    private float transparentCircleRadius = 55f;
    private float outerDecorateRadius;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxAngle(float degrees) { maxAngle = degrees; invalidate(); }

    public void setRotationAngle(float degrees) { rotationAngle = degrees; invalidate(); }

    /**
     * The rotation, center-text and transparent-circle settings are only stored: a drag never
     * turns this pie and neither the text nor the circle is drawn, unlike MPAndroidChart.
     */
    public void setRotationEnabled(boolean enabled) { rotationEnabled = enabled; }

    public void setDrawHoleEnabled(boolean enabled) { drawHole = enabled; invalidate(); }

    public void setDrawCenterText(boolean enabled) { drawCenterText = enabled; }

    public void setHoleColor(int color) { holeColor = color; invalidate(); }

    /** In percent of the pie's radius. */
    public void setHoleRadius(float percent) { holeRadius = percent; invalidate(); }

    public void setTransparentCircleRadius(float percent) { transparentCircleRadius = percent; }

    /** Fork: width of a ring drawn around the slices, in percent of the radius. */
    public void setOuterDecorateRadius(float percent) { outerDecorateRadius = percent; invalidate(); }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.getDataSetCount() == 0) return;
        PieDataSet set = data.getDataSet();
        float total = 0;
        for (PieEntry e : set.getValues()) total += Math.max(0, e.getValue());
        float radius = Math.min(getWidth(), getHeight()) / 2f - dp(minOffset) / 2f;
        if (radius <= 0) return;
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        float inner = radius * (100f - outerDecorateRadius) / 100f;
        RectF outerBox = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        RectF box = new RectF(cx - inner, cy - inner, cx + inner, cy + inner);
        if (outerDecorateRadius > 0) {
            paint.setColor(set.getColor(0));
            paint.setAlpha(60);
            canvas.drawArc(outerBox, rotationAngle, maxAngle, true, paint);
            paint.setAlpha(255);
        }
        float angle = rotationAngle;
        for (int i = 0; i < set.getEntryCount(); i++) {
            float sweep = total <= 0 ? 0 : maxAngle * Math.max(0, set.getValues().get(i).getValue()) / total;
            paint.setColor(set.getColor(i));
            float space = Math.min(set.getSliceSpace(), sweep / 2);
            canvas.drawArc(box, angle + space / 2, sweep - space, true, paint);
            angle += sweep;
        }
        if (drawHole) {
            paint.setColor(holeColor);
            canvas.drawCircle(cx, cy, inner * holeRadius / 100f, paint);
        }
    }

    @Override
    protected boolean pickValueAt(float x, float y) {
        // A tap never selects a slice here, so the value listener only gets onNothingSelected,
        // unlike MPAndroidChart, which highlights the tapped slice and reports its entry.
        return false;
    }
}
