package com.peltaren.uschool.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.peltaren.uschool.R;
import com.peltaren.uschool.model.choosegrade.BaseRadioButtonLabel;
import com.zennotor.common.widget.wordwrapview.WordWrapView;

import java.util.ArrayList;
import java.util.List;

/**
 * Labels shown as chips over as many lines as needed. By default one label is selected at a
 * time (a tap selects it and clears the others); with the layout attribute mrg_multiSelect each
 * tap toggles its label alone. Each tap is reported to the OnLabelSelectedListener.
 */
public class MultilineRadioGroup extends WordWrapView {

    public interface OnLabelSelectedListener<T> {
        void onLabelSelected(BaseRadioButtonLabel<T> label);
    }

    private final boolean multiSelect;
    private final List<BaseRadioButtonLabel> labels = new ArrayList<>();
    private OnLabelSelectedListener listener;

    public MultilineRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MultilineRadioGroup);
        multiSelect = typedArray.getBoolean(R.styleable.MultilineRadioGroup_mrg_multiSelect, false);
        typedArray.recycle();
    }

    public void setLabels(List<? extends BaseRadioButtonLabel> newLabels) {
        // newLabels may be this group's own list (getLabels, then updateLabels): copy it first.
        List<BaseRadioButtonLabel> given = newLabels == null ? null : new ArrayList<BaseRadioButtonLabel>(newLabels);
        labels.clear();
        if (given != null) {
            labels.addAll(given);
        }
        render();
    }

    /** Shows the labels again after their selection was changed from outside. */
    public void updateLabels(List<? extends BaseRadioButtonLabel> newLabels) {
        setLabels(newLabels);
    }

    public void refreshLabels(List<? extends BaseRadioButtonLabel> newLabels) {
        setLabels(newLabels);
    }

    public List<BaseRadioButtonLabel> getLabels() {
        return labels;
    }

    /** The first selected label, or null. */
    public BaseRadioButtonLabel getCheckedLabel() {
        for (BaseRadioButtonLabel label : labels) {
            if (label.isSelect()) {
                return label;
            }
        }
        return null;
    }

    public void clearSelection() {
        for (BaseRadioButtonLabel label : labels) {
            label.setSelect(false);
        }
        render();
    }

    public void setOnCheckChangedListener(OnLabelSelectedListener listener) {
        this.listener = listener;
    }

    @SuppressWarnings("unchecked")
    private void onLabelClick(BaseRadioButtonLabel label) {
        if (!isEnabled()) {
            return;
        }
        if (multiSelect) {
            label.setSelect(!label.isSelect());
        } else {
            for (BaseRadioButtonLabel other : labels) {
                other.setSelect(other == label);
            }
        }
        render();
        if (listener != null) {
            listener.onLabelSelected(label);
        }
    }

    private void render() {
        removeAllViews();
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        for (final BaseRadioButtonLabel label : labels) {
            TextView chip = new TextView(getContext());
            chip.setText(label.getLabel());
            chip.setTextSize(13);
            chip.setGravity(Gravity.CENTER);
            chip.setPadding(pad, pad / 3, pad, pad / 3);
            int color = label.isSelect() ? 0xFF1A9FF2 : 0xFF666666;
            chip.setTextColor(color);
            chip.setSelected(label.isSelect());
            GradientDrawable bg = new GradientDrawable();
            bg.setStroke(1, label.isSelect() ? color : 0xFFDDDDDD);
            bg.setCornerRadius(pad / 3f);
            chip.setBackground(bg);
            chip.setOnClickListener(v -> onLabelClick(label));
            addView(chip);
        }
    }
}
