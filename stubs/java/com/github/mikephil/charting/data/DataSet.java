// Stand-in for MPAndroidChart (the maker's 3.0.x fork, com.github.mikephil.charting), written from its callers:
// entries drawn alike (colors, value texts).
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.IValueFormatter;

import java.util.ArrayList;
import java.util.List;

public abstract class DataSet<T extends Entry> {
    private final List<T> entries;
    private final String label;
    private List<Integer> colors = new ArrayList<>();
    private int highLightColor = Color.BLACK;
    private int valueTextColor = Color.BLACK;
    private float valueTextSize = 10f;
    private IValueFormatter valueFormatter;

    public DataSet(List<T> entries, String label) {
        this.entries = entries == null ? new ArrayList<T>() : entries;
        this.label = label;
        colors.add(Color.rgb(140, 234, 255));
    }

    public List<T> getValues() { return entries; }

    public int getEntryCount() { return entries.size(); }

    public String getLabel() { return label; }

    public void setColor(int color) {
        colors = new ArrayList<>();
        colors.add(color);
    }

    public void setColors(List<Integer> colors) { this.colors = colors; }

    /** The color of entry i (colors repeat). */
    public int getColor(int i) { return colors.get(i % colors.size()); }

    public void setHighLightColor(int color) { highLightColor = color; }

    public int getHighLightColor() { return highLightColor; }

    public void setValueTextColor(int color) { valueTextColor = color; }

    public int getValueTextColor() { return valueTextColor; }

    public void setValueTextSize(float size) { valueTextSize = size; }

    public float getValueTextSize() { return valueTextSize; }

    public void setValueFormatter(IValueFormatter f) { valueFormatter = f; }

    /**
     * Gives null until a formatter is set, unlike MPAndroidChart, which falls back to a default
     * value formatter.
     */
    public IValueFormatter getValueFormatter() { return valueFormatter; }

    public float getYMax() {
        float max = -Float.MAX_VALUE;
        for (T e : entries) max = Math.max(max, e.getY());
        return max;
    }
}
