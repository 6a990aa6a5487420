/*
 * Draws one vertical bar per value, scaled against the largest value, with the value above each
 * bar and its label below. setData replaces the data and resets the selection to the first bar. A
 * tap is mapped to a bar by dividing the view's width into equal slots, and the chosen bar is then
 * redrawn in the selected colour.
 */
package com.peltaren.uschool.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Bar chart of the knowledge forecast: one bar per category (e.g. its knowledge point count),
 * labelled below and valued above. A tap on a bar selects it and reports its index.
 */
public class KnowledgeForcastChart extends View {

    public interface OnBarClickListener {
        void onBarClick(int index);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private final List<String> labels = new ArrayList<>();
    private final List<Float> values = new ArrayList<>();
    private OnBarClickListener listener;
    private int selected;

    public KnowledgeForcastChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setData(List<String> barLabels, List<Float> barValues) {
        labels.clear();
        values.clear();
        if (barLabels != null && barValues != null) {
            // Pairs are taken up to the shorter list, so labels and values always have the same
            // size and onDraw can index both.
            for (int i = 0; i < Math.min(barLabels.size(), barValues.size()); i++) {
                labels.add(barLabels.get(i));
                values.add(barValues.get(i));
            }
        }
        selected = 0;
        invalidate();
    }

    public void setOnBarClickListener(OnBarClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the width it is given; the height defaults to 180dp unless the parent's spec
        // limits it.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (180 * density), heightMeasureSpec));
    }

    private float slot() {
        // Each bar owns an equal slice of the width; with no data the slot is 0.
        return values.isEmpty() ? 0 : getWidth() / (float) values.size();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Starting at 1 keeps a chart of zeros from dividing by zero and keeps values below 1 from
        // filling the full height.
        float max = 1f;
        for (Float v : values) {
            max = Math.max(max, v);
        }
        float top = 20 * density;
        float bottom = getHeight() - 20 * density;
        float slot = slot();
        for (int i = 0; i < values.size(); i++) {
            float cx = slot * i + slot / 2;
            // The half-width is a quarter of the slot, capped at 14dp, so wide views do not get
            // overly thick bars.
            float half = Math.min(slot / 4, 14 * density);
            // Example with density 2 and height 360px: top is 40, bottom is 320. For values [10,
            // 20], max is 20, so bar 0 rises to 320 - 280 × 10/20 = 180.
            float y = bottom - (bottom - top) * values.get(i) / max;
            paint.setColor(i == selected ? 0xFF1A9FF2 : 0xFFA9D8F8);
            canvas.drawRect(cx - half, y, cx + half, bottom, paint);
            paint.setColor(0xFF666666);
            canvas.drawText(String.valueOf(Math.round(values.get(i))), cx, y - 4 * density, paint);
            canvas.drawText(labels.get(i) == null ? "" : labels.get(i), cx, getHeight() - 6 * density, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no bars the touch is not taken, so it passes on to views below.
        if (values.isEmpty()) {
            return false;
        }
        // Returning true for every event, including ACTION_DOWN, is what lets the view receive the
        // ACTION_UP that selects a bar.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Example: width 400 with 4 bars gives a slot of 100, so x = 250 selects bar 2. The
            // clamp turns x = 400 at the right edge into 3, and a negative x into 0.
            selected = Math.max(0, Math.min(values.size() - 1, (int) (event.getX() / slot())));
            invalidate();
            if (listener != null) {
                listener.onBarClick(selected);
            }
        }
        return true;
    }
}
