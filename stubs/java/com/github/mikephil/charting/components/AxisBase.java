// Stand-in for MPAndroidChart (the maker's 3.0.x fork, com.github.mikephil.charting), written from its callers:
// what an axis is set to show.
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;

public abstract class AxisBase {
    float min = Float.NaN, max = Float.NaN;
    boolean drawAxisLine = true, drawGridLines = true, drawLabels = true, centerAxisLabels;
    int axisLineColor = Color.GRAY, gridColor = Color.GRAY, textColor = Color.BLACK;
    float gridLineWidth = 1f, textSize = 10f, granularity = 1f;
    IndexAxisValueFormatter valueFormatter;

    public void setAxisMinimum(float min) { this.min = min; }

    public void setAxisMaximum(float max) { this.max = max; }

    /**
     * Unset bounds stay NaN, so both getters give NaN, unlike MPAndroidChart, which gives the
     * range it computed from the data.
     */
    public float getAxisMinimum() { return min; }

    public float getAxisMaximum() { return max; }

    public void setDrawAxisLine(boolean enabled) { drawAxisLine = enabled; }

    public void setDrawGridLines(boolean enabled) { drawGridLines = enabled; }

    public void setDrawLabels(boolean enabled) { drawLabels = enabled; }

    public boolean isDrawGridLinesEnabled() { return drawGridLines; }

    public boolean isDrawLabelsEnabled() { return drawLabels; }

    public void setCenterAxisLabels(boolean enabled) { centerAxisLabels = enabled; }

    public boolean isCenterAxisLabelsEnabled() { return centerAxisLabels; }

    public void setAxisLineColor(int color) { axisLineColor = color; }

    public void setGridColor(int color) { gridColor = color; }

    public int getGridColor() { return gridColor; }

    public void setGridLineWidth(float width) { gridLineWidth = width; }

    public float getGridLineWidth() { return gridLineWidth; }

    public void setTextColor(int color) { textColor = color; }

    public int getTextColor() { return textColor; }

    public void setTextSize(float size) { textSize = size; }

    public float getTextSize() { return textSize; }

    /**
     * Granularity is only stored; the stub's bar chart steps its labels by one whatever it is.
     */
    public void setGranularity(float granularity) { this.granularity = granularity; }

    public void setValueFormatter(IndexAxisValueFormatter f) { valueFormatter = f; }

    public IndexAxisValueFormatter getValueFormatter() { return valueFormatter; }
}
