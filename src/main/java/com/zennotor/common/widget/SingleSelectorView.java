/*
 * Places one TextView per Adapter entry in a single horizontal LinearLayout inside the scroll
 * view. The selection is tracked as an index into that row. Both clicks and setCurrentSelectIndex
 * restyle every option, but only a click on a different option notifies the listener. The index
 * starts at -1 and is kept across setAdapter calls.
 */
package com.zennotor.common.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A horizontal, scrollable row of options of which one is selected. A tap selects an option and
 * reports its index; setCurrentSelectIndex selects without reporting.
 */
public class SingleSelectorView extends HorizontalScrollView {

    public interface Adapter {
        int getCount();

        String getString(int position);
    }

    public interface OnSelectedIndexChangedListener {
        void onSelectedIndexChange(int index);
    }

    private final LinearLayout row;
    /**
     * -1 matches no child, so every option is drawn unselected until an index is set.
     */
    private int currentSelectIndex = -1;
    private OnSelectedIndexChangedListener listener;

    public SingleSelectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        addView(row);
    }

    public void setAdapter(Adapter adapter) {
        row.removeAllViews();
        int pad = ConfirmDialog.dp(getContext(), 12);
        for (int i = 0; i < adapter.getCount(); i++) {
            final int index = i;
            TextView option = new TextView(getContext());
            option.setText(adapter.getString(i));
            option.setTextSize(14);
            option.setGravity(Gravity.CENTER);
            option.setPadding(pad, pad / 2, pad, pad / 2);
            option.setOnClickListener(v -> {
                // A tap on the option already selected is ignored, so clicks never report the same
                // index twice in a row.
                if (index != currentSelectIndex) {
                    setCurrentSelectIndex(index);
                    if (listener != null) {
                        listener.onSelectedIndexChange(index);
                    }
                }
            });
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Every option, the last one included, gets a right margin of half the padding.
            params.rightMargin = pad / 2;
            row.addView(option, params);
        }
        // Reapplies the stored index to the new options. For example, an index of 3 kept from a
        // longer list matches none of 2 new options, so nothing looks selected while
        // currentSelectIndex stays 3.
        setCurrentSelectIndex(currentSelectIndex);
    }

    public void setCurrentSelectIndex(int index) {
        // Any int is accepted; an out-of-range value leaves all options unselected.
        currentSelectIndex = index;
        for (int i = 0; i < row.getChildCount(); i++) {
            // The cast holds because setAdapter adds only TextViews to row.
            TextView option = (TextView) row.getChildAt(i);
            boolean selected = i == index;
            int color = selected ? 0xFF1A9FF2 : 0xFF999999;
            option.setSelected(selected);
            option.setTextColor(color);
            // The selected option gets a blue border and text, the others gray, all with 4dp
            // corners. setSelected also lets state-based drawables follow the selection.
            GradientDrawable bg = new GradientDrawable();
            bg.setStroke(1, color);
            bg.setCornerRadius(ConfirmDialog.dp(getContext(), 4));
            option.setBackground(bg);
        }
    }

    public void setOnSelectedIndexChangedListener(OnSelectedIndexChangedListener listener) {
        this.listener = listener;
    }
}
