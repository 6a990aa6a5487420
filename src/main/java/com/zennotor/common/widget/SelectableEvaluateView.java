/*
 * Adds one bordered TextView chip per label and keeps the ticked labels in a single list.
 * Listeners and getSelectedLabels share that same list. Each chip's click goes to toggle, which
 * updates the list and the chip's colours and then notifies the listener. setLabels rebuilds the
 * chips and discards every previous tick.
 */
package com.zennotor.common.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.zennotor.common.model.evaluate.EvaluateLabel;
import com.zennotor.common.widget.wordwrapview.WordWrapView;

import java.util.ArrayList;
import java.util.List;

/**
 * Cloud of evaluation labels the user can tick, at most MAX_CHECKED of them. A tap toggles a
 * label; a tap that would exceed the limit changes nothing and calls onCheckedNoChange.
 */
public class SelectableEvaluateView extends WordWrapView {

    public interface OnTagsCheckedChangeListener {
        void onCheckedChanged(EvaluateLabel checkedTag, ArrayList<EvaluateLabel> checkedTags);

        void onCheckedNoChange(ArrayList<EvaluateLabel> checkedTags);
    }

    private static final int MAX_CHECKED = 5;

    private final ArrayList<EvaluateLabel> selected = new ArrayList<>();
    private OnTagsCheckedChangeListener listener;

    public SelectableEvaluateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLabels(ArrayList<EvaluateLabel> labels) {
        // Clearing the views and the selection together keeps the list in step with the chips on
        // screen; a null list leaves the view empty.
        removeAllViews();
        selected.clear();
        if (labels == null) {
            return;
        }
        for (final EvaluateLabel label : labels) {
            final TextView chip = new TextView(getContext());
            chip.setText(label.getName());
            chip.setTextSize(13);
            chip.setGravity(Gravity.CENTER);
            int pad = ConfirmDialog.dp(getContext(), 10);
            chip.setPadding(pad, pad / 3, pad, pad / 3);
            style(chip, false);
            chip.setOnClickListener(v -> toggle(chip, label));
            addView(chip);
        }
    }

    private void toggle(TextView chip, EvaluateLabel label) {
        // contains and remove rely on EvaluateLabel equality. A tap on a ticked label always
        // unticks it, even when the limit is reached.
        if (selected.contains(label)) {
            selected.remove(label);
            style(chip, false);
        } else if (selected.size() >= MAX_CHECKED) {
            if (listener != null) {
                listener.onCheckedNoChange(selected);
            }
            return;
        } else {
            selected.add(label);
            style(chip, true);
        }
        if (listener != null) {
            // The listener gets the internal list itself, not a copy, so it reflects later
            // toggles.
            listener.onCheckedChanged(label, selected);
        }
    }

    private void style(TextView chip, boolean checked) {
        int color = checked ? 0xFFFF7E00 : 0xFF999999;
        chip.setTextColor(color);
        // Each call makes a new drawable: orange border and text when the chip is ticked, gray
        // otherwise, with 14dp rounded corners.
        GradientDrawable bg = new GradientDrawable();
        bg.setStroke(1, color);
        bg.setCornerRadius(ConfirmDialog.dp(getContext(), 14));
        chip.setBackground(bg);
    }

    public List<EvaluateLabel> getSelectedLabels() {
        // Returns the internal list itself, which changes as chips are toggled and is emptied by
        // setLabels.
        return selected;
    }

    public void setOnTagsCheckedChangeListener(OnTagsCheckedChangeListener listener) {
        this.listener = listener;
    }
}
