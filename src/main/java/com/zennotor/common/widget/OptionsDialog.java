/*
 * Builds the whole sheet in code: a light-gray vertical container with four white 50dp rows. Only
 * the two option rows get click handlers, and each dismisses the dialog before it notifies the
 * listener. Because the listener field is read at click time, setOnClickListener can be called
 * after construction, even though the dialog is already visible by then.
 */
package com.zennotor.common.widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Bottom sheet with a title, two options and a cancel row. It shows as soon as it is built; a
 * pressed option closes it and reports its position (0 or 1) to the listener.
 */
public class OptionsDialog {

    public interface OnClickListener {
        void onClick(int position, View view);
    }

    private final Dialog dialog;
    private OnClickListener onClickListener;

    public OptionsDialog(Activity activity, String title, String firstOption, String secondOption) {
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFF2F2F2);
        // Position -1 leaves the title row without a click handler; the id lets the title row be
        // found through android.R.id.title.
        addRow(root, title, 0xFF999999, -1).setId(android.R.id.title);
        addRow(root, firstOption, 0xFF333333, 0);
        addRow(root, secondOption, 0xFF333333, 1);
        // Cancel also passes -1, so its only handler is the dismiss set on the next line; the
        // extra top margin sets it apart from the options.
        TextView cancel = addRow(root, "取消", 0xFF333333, -1);
        cancel.setOnClickListener(v -> dialog.dismiss());
        ((LinearLayout.LayoutParams) cancel.getLayoutParams()).topMargin = ConfirmDialog.dp(activity, 8);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(true);
        // The window settings are applied after show(), with getWindow() checked for null. A
        // transparent background, bottom gravity and full width make the dialog sit as a sheet at
        // the screen's bottom.
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private TextView addRow(LinearLayout root, String text, int color, final int position) {
        TextView row = new TextView(root.getContext());
        row.setText(text);
        row.setTextSize(16);
        row.setTextColor(color);
        row.setGravity(Gravity.CENTER);
        row.setBackgroundColor(Color.WHITE);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ConfirmDialog.dp(root.getContext(), 50));
        // This 1px gap lets the 0xFFF2F2F2 root show through as a thin divider between the white
        // rows.
        params.bottomMargin = 1;
        root.addView(row, params);
        // Only positions 0 and 1 become clickable. Dismiss runs before the callback, so the
        // listener always acts on an already closed dialog.
        if (position >= 0) {
            row.setOnClickListener(v -> {
                dialog.dismiss();
                if (onClickListener != null) {
                    onClickListener.onClick(position, v);
                }
            });
        }
        return row;
    }

    public void setOnClickListener(OnClickListener listener) {
        this.onClickListener = listener;
    }
}
