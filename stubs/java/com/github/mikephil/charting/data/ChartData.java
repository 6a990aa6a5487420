// Stand-in for MPAndroidChart (the maker's 3.0.x fork, com.github.mikephil.charting), written from its callers:
// the data sets of a chart.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class ChartData<T extends DataSet<? extends Entry>> {
    protected final List<T> dataSets;
    private boolean drawValues = true;
    private boolean highlightEnabled = true;

    @SafeVarargs
    protected ChartData(T... sets) {
        dataSets = new ArrayList<>(Arrays.asList(sets));
    }

    public List<T> getDataSets() { return dataSets; }

    public T getDataSetByIndex(int i) { return dataSets.get(i); }

    public int getDataSetCount() { return dataSets.size(); }

    /** Entries of all sets together. */
    public int getEntryCount() {
        int n = 0;
        for (T s : dataSets) n += s.getEntryCount();
        return n;
    }

    public float getYMax() {
        float max = -Float.MAX_VALUE;
        for (T s : dataSets) max = Math.max(max, s.getYMax());
        return max;
    }

    /**
     * Only stores a flag here, unlike MPAndroidChart, where this setting is passed on to every
     * data set.
     */
    public void setDrawValues(boolean enabled) { drawValues = enabled; }

    public boolean isDrawValuesEnabled() { return drawValues; }

    public void setHighlightEnabled(boolean enabled) { highlightEnabled = enabled; }

    public boolean isHighlightEnabled() { return highlightEnabled; }
}
