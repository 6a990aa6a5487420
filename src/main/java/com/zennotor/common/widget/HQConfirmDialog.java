/*
 * Keeps one Activity for building dialogs. showBaseDialog makes a title-less Dialog on it and lets
 * ConfirmDialog.show apply cancelability, a transparent window and the width.
 * showCloseInBottomDialog builds a white rounded card with title and message plus a large white
 * "×" under it. It shows them through showBaseDialog at 0.8 width and then wires the × to dismiss.
 */
package com.zennotor.common.widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Dialog helper bound to one activity: shows a given content view, or a titled help text with a
 * close button under it.
 */
public class HQConfirmDialog {

    /**
     * A Dialog needs an Activity context for its window, and the views here use it too.
     */
    private final Activity activity;

    public HQConfirmDialog(Activity activity) {
        this.activity = activity;
    }

    /** Shows content in a dialog widthRatio of the screen wide and returns the dialog. */
    public Dialog showBaseDialog(View content, boolean cancelable, float widthRatio) {
        Dialog dialog = new Dialog(activity);
        // Has to run before ConfirmDialog.show calls setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return ConfirmDialog.show(dialog, content, cancelable, widthRatio);
    }

    /** Shows title and message in a card, with a close button below the card. */
    public void showCloseInBottomDialog(String title, String message, boolean cancelable) {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        LinearLayout card = new LinearLayout(activity);
        card.setOrientation(LinearLayout.VERTICAL);
        int pad = ConfirmDialog.dp(activity, 20);
        card.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(ConfirmDialog.dp(activity, 8));
        card.setBackground(bg);
        TextView titleView = new TextView(activity);
        titleView.setId(android.R.id.title);
        titleView.setText(title);
        titleView.setTextSize(17);
        titleView.setTextColor(0xFF333333);
        titleView.setGravity(Gravity.CENTER);
        card.addView(titleView);
        TextView messageView = new TextView(activity);
        messageView.setId(android.R.id.message);
        messageView.setText(message);
        messageView.setTextSize(14);
        messageView.setTextColor(0xFF666666);
        messageView.setPadding(0, pad / 2, 0, 0);
        card.addView(messageView);
        // The card fills the root, which show sizes to 80% of the screen width. The close button
        // stays centred below it.
        root.addView(card, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // The window is transparent, so the white × is drawn straight over the dimmed screen
        // beneath the card.
        TextView close = new TextView(activity);
        close.setId(android.R.id.closeButton);
        close.setText("×");
        close.setTextSize(28);
        close.setTextColor(Color.WHITE);
        close.setGravity(Gravity.CENTER);
        // A 48 × 64 dp area gives the × a larger touch target than its glyph.
        root.addView(close, new LinearLayout.LayoutParams(ConfirmDialog.dp(activity, 48), ConfirmDialog.dp(activity, 64)));
        final Dialog dialog = showBaseDialog(root, cancelable, 0.8f);
        // Attached after showing because the lambda needs the returned dialog. When cancelable is
        // false, this button is the only way to close it.
        close.setOnClickListener(v -> dialog.dismiss());
    }
}
