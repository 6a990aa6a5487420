/*
 * Plots each summary's parsed getConclusion value as a point, evenly spaced across the width and
 * joined by lines, with its rounded value above and getTitle along the bottom. Heights scale so
 * the largest value reaches the top margin. A lifted touch selects the point horizontally nearest
 * the finger and passes its summary to the listener; setData selects the last point but does not
 * redraw, which refresh() does.
 */
package com.peltaren.uschool.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.peltaren.uschool.activities.studyreport.studyreport.viewmodel.StudyReportSummary;

import java.util.ArrayList;

/**
 * Line chart of the study report: one point per period summary, its height the period's question
 * count (getConclusion), labelled with the period's date range (getTitle). A tap on a point
 * selects it and reports its summary; the last point starts selected.
 */
public class StudyReportLineChart extends View {

    public interface OnSummaryClickListener {
        void onSummaryClick(StudyReportSummary summary);
    }

    private final Paint line = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private ArrayList<StudyReportSummary> data = new ArrayList<>();
    private OnSummaryClickListener listener;
    /**
     * Index of the enlarged, highlighted point; setData sets it to size minus 1, which is -1 for
     * an empty list.
     */
    private int selected = -1;

    public StudyReportLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        line.setStrokeWidth(2 * density);
        text.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
        text.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(ArrayList<StudyReportSummary> summaries) {
        data = summaries == null ? new ArrayList<StudyReportSummary>() : summaries;
        selected = data.size() - 1;
    }

    public void setListener(OnSummaryClickListener listener) {
        this.listener = listener;
    }

    public void refresh() {
        invalidate();
    }

    /**
     * A null, blank or non-numeric conclusion counts as 0, since the null dereference and the
     * parse error are both RuntimeExceptions.
     */
    private static float value(StudyReportSummary summary) {
        try {
            return Float.parseFloat(summary.getConclusion().trim());
        } catch (RuntimeException e) {
            return 0f;
        }
    }

    private float pointX(int i) {
        float pad = 24 * density;
        // Points sit 24 dp in from each edge with equal gaps; e.g. width 348 at density 1 with 4
        // points gives x = 24, 124, 224, 324. A single point is centred, which also avoids
        // dividing by size minus 1 = 0.
        return data.size() == 1 ? getWidth() / 2f : pad + i * (getWidth() - 2 * pad) / (data.size() - 1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (180 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data.isEmpty()) {
            return;
        }
        // Starting at 1 keeps the divisor positive when every value is 0 or below.
        float max = 1f;
        for (StudyReportSummary summary : data) {
            max = Math.max(max, value(summary));
        }
        float top = 24 * density;
        float bottom = getHeight() - 24 * density;
        line.setColor(0xFFE5E5E5);
        canvas.drawLine(0, bottom, getWidth(), bottom, line);
        float lastX = 0;
        float lastY = 0;
        for (int i = 0; i < data.size(); i++) {
            float v = value(data.get(i));
            float x = pointX(i);
            // A value equal to max lands on top, 0 on bottom; e.g. top 24, bottom 156, v 5 of max
            // 10 gives y = 156 - 132 * 0.5 = 90.
            float y = bottom - (bottom - top) * v / max;
            line.setColor(0xFF1A9FF2);
            if (i > 0) {
                canvas.drawLine(lastX, lastY, x, y, line);
            }
            canvas.drawCircle(x, y, (i == selected ? 5 : 3) * density, line);
            text.setColor(i == selected ? 0xFF1A9FF2 : 0xFF999999);
            canvas.drawText(String.valueOf(Math.round(v)), x, y - 8 * density, text);
            String label = data.get(i).getTitle();
            canvas.drawText(label == null ? "" : label, x, getHeight() - 8 * density, text);
            lastX = x;
            lastY = y;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data.isEmpty()) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int nearest = 0;
            for (int i = 1; i < data.size(); i++) {
                // Strict less-than keeps the earlier index when two points are equally close.
                if (Math.abs(pointX(i) - event.getX()) < Math.abs(pointX(nearest) - event.getX())) {
                    nearest = i;
                }
            }
            selected = nearest;
            invalidate();
            if (listener != null) {
                listener.onSummaryClick(data.get(nearest));
            }
        }
        // Consuming every event from ACTION_DOWN on is what lets the view receive the ACTION_UP.
        return true;
    }
}
