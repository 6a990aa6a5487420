// Stand-in for MPAndroidChart (the maker's 3.0.x fork, com.github.mikephil.charting), written from its callers:
// base of the chart views: keeps its data, description, legend and listeners; a tap is handed to
// the subclass to find the value under it (reported to the value listener) and to the gesture listener.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ViewPortHandler;

public abstract class Chart<T extends ChartData<?>> extends View {
    protected T data;
    protected Description description = new Description();
    protected final Legend legend = new Legend();
    protected final ViewPortHandler viewPortHandler = new ViewPortHandler();
    protected OnChartValueSelectedListener selectionListener;
    protected OnChartGestureListener gestureListener;
    protected boolean touchEnabled = true;
    protected float minOffset = 15f;
    protected float extraBottomOffset;
    private float downX, downY;

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(T data) {
        this.data = data;
        invalidate();
    }

    public T getData() { return data; }

    public void setDescription(Description description) { this.description = description; }

    public Description getDescription() { return description; }

    public Legend getLegend() { return legend; }

    public void setTouchEnabled(boolean enabled) { touchEnabled = enabled; }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) { selectionListener = l; }

    public void setOnChartGestureListener(OnChartGestureListener l) { gestureListener = l; }

    /** Minimum space around the content, in dp. */
    public void setMinOffset(float dp) { minOffset = dp; }

    public void setExtraBottomOffset(float dp) { extraBottomOffset = dp; }

    /** The stand-in draws at once: an animation is a redraw. */
    public void animateY(int durationMillis) {
        invalidate();
    }

    protected float dp(float v) {
        return v * getResources().getDisplayMetrics().density;
    }

    /** Picks the value under (x, y) and tells the selection listener; false when there is none. */
    protected abstract boolean pickValueAt(float x, float y);

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!touchEnabled || data == null) return false;
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = e.getX();
                downY = e.getY();
                if (gestureListener != null) gestureListener.onChartGestureStart(e, ChartTouchListener.ChartGesture.NONE);
                return true;
            case MotionEvent.ACTION_UP:
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                boolean tap = Math.abs(e.getX() - downX) < slop && Math.abs(e.getY() - downY) < slop;
                if (tap) {
                    if (gestureListener != null) gestureListener.onChartSingleTapped(e);
                    if (!pickValueAt(e.getX(), e.getY()) && selectionListener != null) selectionListener.onNothingSelected();
                    performClick();
                }
                if (gestureListener != null) {
                    gestureListener.onChartGestureEnd(e, tap ? ChartTouchListener.ChartGesture.SINGLE_TAP : ChartTouchListener.ChartGesture.DRAG);
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
