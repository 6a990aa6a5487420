// Stand-in for MPAndroidChart (the maker's 3.0.x fork, com.github.mikephil.charting), written from its callers:
// a value axis.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    /** Old name of setAxisMinimum. */
    public void setAxisMinValue(float min) { setAxisMinimum(min); }

    /** Old name of setAxisMaximum. */
    public void setAxisMaxValue(float max) { setAxisMaximum(max); }
}
