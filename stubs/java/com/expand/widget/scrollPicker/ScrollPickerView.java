// Stand-in for the maker's scroll picker widget (com.expand.widget.scrollPicker), written from its
// callers: a wheel showing five items of its adapter with the selected one in the middle. Dragging
// turns it, and on release it settles on the nearest item; a tap on an item turns to it. A change of
// the selection by the user is reported to the listener.
package com.expand.widget.scrollPicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ScrollPickerView extends View {
    private static final int VISIBLE_ITEMS = 5;

    public interface OnSelectedIndexChangedListener {
        void onSelectedIndexChanged(int selectedIndex);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ScrollPickerAdapter adapter;
    private OnSelectedIndexChangedListener listener;
    private int selectedIndex;
    private float offset; // drag distance in pixels, positive when dragged down
    private float downY, lastY;

    public ScrollPickerView(Context context) {
        super(context);
    }

    public ScrollPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(ScrollPickerAdapter adapter) {
        this.adapter = adapter;
        selectedIndex = clamp(selectedIndex);
        invalidate();
    }

    public ScrollPickerAdapter getAdapter() {
        return adapter;
    }

    public void setOnSelectedIndexChangedListener(OnSelectedIndexChangedListener listener) {
        this.listener = listener;
    }

    public int getCurrentSelectIndex() {
        return clamp(selectedIndex);
    }

    public void setCurrentSelectIndex(int index) {
        selectedIndex = adapter == null ? Math.max(0, index) : clamp(index);
        offset = 0;
        invalidate();
    }

    private int count() {
        return adapter == null || adapter.isEmpty() ? 0 : adapter.getCount();
    }

    private int clamp(int index) {
        return Math.max(0, Math.min(index, count() - 1));
    }

    private float itemHeight() {
        return getHeight() / (float) VISIBLE_ITEMS;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int itemCount = count();
        if (itemCount == 0 || getHeight() == 0) return;
        float rowHeight = itemHeight(), centre = getHeight() / 2f + offset;
        int current = clamp(selectedIndex);
        for (int i = Math.max(0, current - VISIBLE_ITEMS); i < Math.min(itemCount, current + VISIBLE_ITEMS + 1); i++) {
            float y = centre + (i - current) * rowHeight;
            float distance = Math.min(1f, Math.abs(y - getHeight() / 2f) / (getHeight() / 2f));
            paint.setTextSize(rowHeight * (0.55f - 0.15f * distance));
            paint.setColor(distance < 0.5f / VISIBLE_ITEMS * 2 ? Color.rgb(0x33, 0x33, 0x33) : Color.rgb(0x99, 0x99, 0x99));
            String text = adapter.getString(i);
            canvas.drawText(text == null ? "" : text, (getWidth() - paint.measureText(text == null ? "" : text)) / 2,
                    y + paint.getTextSize() / 3, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (count() == 0 || getHeight() == 0) return false;
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = e.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                offset += e.getY() - lastY;
                lastY = e.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                int target;
                if (Math.abs(e.getY() - downY) < itemHeight() / 4) {
                    // a tap: turn to the item under the finger
                    target = selectedIndex + Math.round((e.getY() - getHeight() / 2f) / itemHeight());
                } else {
                    target = selectedIndex - Math.round(offset / itemHeight());
                }
                settle(clamp(target));
                performClick();
                return true;
            case MotionEvent.ACTION_CANCEL:
                settle(selectedIndex);
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void settle(int index) {
        offset = 0;
        boolean changed = index != selectedIndex;
        selectedIndex = index;
        invalidate();
        if (changed && listener != null) listener.onSelectedIndexChanged(index);
    }
}
