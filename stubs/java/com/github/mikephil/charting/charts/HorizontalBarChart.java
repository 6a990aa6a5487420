// Stand-in for MPAndroidChart (the maker's 3.0.x fork, com.github.mikephil.charting), written from its callers:
// bars laid across: the x axis runs up the left side (categories, labelled by the x axis formatter),
// values run to the right on the left y axis's range. Each bar's value text comes from its set's
// value formatter; in the fork an arrow bitmap ends each category row. A tap on a row reports the
// first set's entry of that row.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;

public class HorizontalBarChart extends Chart<BarData> {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap itemArrow;
    private float minLeftOffset, minRightOffset;
    private boolean dragEnabled = true, scaleEnabled = true;

    public HorizontalBarChart(Context context) {
        super(context);
    }

    public HorizontalBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() { return xAxis; }

    public YAxis getAxisLeft() { return axisLeft; }

    /**
     * The right axis is never drawn, and neither y axis draws labels, lines or grid, unlike
     * MPAndroidChart, which draws both y axes by default.
     */
    public YAxis getAxisRight() { return axisRight; }

    public BarData getBarData() { return data; }

    public void groupBars(float fromX, float groupSpace, float barSpace) {
        data.groupBars(fromX, groupSpace, barSpace);
        invalidate();
    }

    /**
     * The drag and scale flags are only stored; this stub has no panning or pinch zoom, unlike
     * MPAndroidChart.
     */
    public void setDragEnabled(boolean enabled) { dragEnabled = enabled; }

    public void setScaleEnabled(boolean enabled) { scaleEnabled = enabled; }

    /** Fork: the arrow drawn at the end of each category row. */
    public void setItemArrow(Bitmap arrow) { itemArrow = arrow; invalidate(); }

    /** Fork: least space left of the content, in dp (room for the labels). */
    public void setMinLeftOffset(float dp) { minLeftOffset = dp; }

    public void setMinRightOffset(float dp) { minRightOffset = dp; }

    private float xMin() {
        return Float.isNaN(xAxis.getAxisMinimum()) ? 0 : xAxis.getAxisMinimum();
    }

    private float xMax() {
        if (!Float.isNaN(xAxis.getAxisMaximum())) return xAxis.getAxisMaximum();
        int n = 0;
        for (BarDataSet s : data.getDataSets()) n = Math.max(n, s.getEntryCount());
        return n;
    }

    private float yMax() {
        return Float.isNaN(axisLeft.getAxisMaximum()) ? Math.max(1, data.getYMax()) : axisLeft.getAxisMaximum();
    }

    private float labelWidth() {
        paint.setTextSize(dp(xAxis.getTextSize()));
        float width = 0;
        int rows = (int) Math.ceil(xMax() - xMin());
        for (int i = 0; i < rows && xAxis.getValueFormatter() != null; i++) {
            width = Math.max(width, paint.measureText(xAxis.getValueFormatter().getFormattedValue(xMin() + i)));
        }
        return width;
    }

    private float left() { return dp(Math.max(minOffset, minLeftOffset)) + labelWidth(); }

    private float right() {
        return getWidth() - dp(Math.max(minOffset, minRightOffset)) - (itemArrow == null ? 0 : itemArrow.getWidth());
    }

    private float top() { return dp(minOffset); }

    private float bottom() { return getHeight() - dp(minOffset) - dp(extraBottomOffset); }

    /** Pixel row of an x value: x grows upward from the bottom. */
    private float rowY(float x) {
        float span = xMax() - xMin();
        return span <= 0 ? bottom() : bottom() - (x - xMin()) / span * (bottom() - top());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null) return;
        viewPortHandler.getContentRect().set(left(), top(), right(), bottom());
        float span = xMax() - xMin();
        int rows = (int) Math.ceil(span);
        float rowHeight = span <= 0 ? 0 : (bottom() - top()) / span;
        for (int i = 0; i < rows; i++) {
            float yTop = rowY(xMin() + i + 1), yBottom = rowY(xMin() + i);
            if (xAxis.isDrawGridLinesEnabled()) {
                paint.setColor(xAxis.getGridColor());
                paint.setStrokeWidth(dp(xAxis.getGridLineWidth()));
                canvas.drawLine(left(), yBottom, right(), yBottom, paint);
            }
            if (xAxis.isDrawLabelsEnabled() && xAxis.getValueFormatter() != null) {
                paint.setColor(xAxis.getTextColor());
                paint.setTextSize(dp(xAxis.getTextSize()));
                float labelY = xAxis.isCenterAxisLabelsEnabled() ? (yTop + yBottom) / 2 : yBottom;
                canvas.drawText(xAxis.getValueFormatter().getFormattedValue(xMin() + i), dp(minOffset), labelY + paint.getTextSize() / 3, paint);
            }
            if (itemArrow != null) {
                canvas.drawBitmap(itemArrow, right(), (yTop + yBottom - itemArrow.getHeight()) / 2, null);
            }
        }
        float yMin = Float.isNaN(axisLeft.getAxisMinimum()) ? 0 : axisLeft.getAxisMinimum();
        float scale = (right() - left()) / Math.max(1e-6f, yMax() - yMin);
        for (int s = 0; s < data.getDataSetCount(); s++) {
            BarDataSet set = data.getDataSetByIndex(s);
            for (BarEntry e : set.getValues()) {
                float cy = rowY(e.getX()), half = data.getBarWidth() * rowHeight / 2;
                float barEnd = left() + (e.getY() - yMin) * scale;
                // Every bar takes its set's first color, unlike MPAndroidChart, which gives entry
                // i the set's color i modulo the color count.
                paint.setColor(set.getColor(0));
                canvas.drawRect(left(), cy - half, barEnd, cy + half, paint);
                if (data.isDrawValuesEnabled()) {
                    String text = set.getValueFormatter() == null ? String.valueOf(e.getY())
                            : set.getValueFormatter().getFormattedValue(e.getY(), e, s, viewPortHandler);
                    paint.setColor(set.getValueTextColor());
                    paint.setTextSize(dp(set.getValueTextSize()));
                    canvas.drawText(text, barEnd + dp(4), cy + paint.getTextSize() / 3, paint);
                }
            }
        }
    }

    @Override
    protected boolean pickValueAt(float px, float py) {
        if (data == null || !data.isHighlightEnabled() || data.getDataSetCount() == 0 || py < top() || py > bottom()) return false;
        float span = xMax() - xMin();
        float x = xMin() + (bottom() - py) / (bottom() - top()) * span;
        int row = (int) Math.floor(x - xMin());
        // Only the first set is searched and the tapped bar is not highlighted, unlike
        // MPAndroidChart, which picks the nearest bar of any set and draws a highlight.
        for (BarEntry e : data.getDataSetByIndex(0).getValues()) {
            if ((int) Math.floor(e.getX() - xMin()) == row) {
                if (selectionListener != null) selectionListener.onValueSelected(e, new Highlight(e.getX(), e.getY(), 0));
                return true;
            }
        }
        return false;
    }
}
